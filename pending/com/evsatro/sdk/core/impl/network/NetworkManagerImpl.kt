package com.evsatro.sdk.core.impl.network

import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.monitor.NetworkMonitor
import com.evsatro.sdk.core.network.services.account.ServiceAccount
import com.evsatro.sdk.core.network.services.contacts.ServiceContacts
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet
import com.evsatro.sdk.core.network.services.family.ServiceFamily
import com.evsatro.sdk.core.network.services.files.ServiceFiles
import com.evsatro.sdk.core.network.services.photos.ServicePhotoTrash
import com.evsatro.sdk.core.network.services.photos.ServicePhotoUpload
import com.evsatro.sdk.core.network.services.photos.ServicePhotos
import com.evsatro.sdk.core.network.services.upload.ServiceUpload
import com.evsatro.sdk.core.network.services.user.ServiceUser
import com.evsatro.sdk.core.network.settings.NetworkSettingsManager
import com.evsatro.sdk.core.network.websocket.WebSocketManager
import xc.A_2
import xc.B_2
import xc.g_2
import okhttp3.Interceptor
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@CoreScope
internal class NetworkManagerImpl @Inject constructor(
    private val networkComponentProvider: NetworkComponentProvider,
    override val networkMonitor: NetworkMonitor,
    override val settingsManager: NetworkSettingsManager,
    override val webSocketManager: WebSocketManager,
    override val serviceUpload: ServiceUpload,
    override val serviceDocumentWallet: ServiceDocumentWallet,
    override val servicePhotos: ServicePhotos,
    override val servicePhotoTrash: ServicePhotoTrash,
    override val servicePhotoUpload: ServicePhotoUpload,
    override val serviceAccount: ServiceAccount,
    override val serviceFiles: ServiceFiles,
    override val serviceContacts: ServiceContacts,
    override val serviceFamily: ServiceFamily,
    override val serviceUser: ServiceUser,
) : NetworkManager {

    /**
     * Starts false. The reference is a val, so callers change the flag in place. AtomicBoolean
     * makes a write on one thread visible to reads on others without extra locking.
     */
    override val isRoamingUploadEnabled: AtomicBoolean = AtomicBoolean(false)

    /**
     * These create and get methods cache nothing here. Each call goes straight to
     * networkComponentProvider, which alone decides whether it returns a new or a shared object.
     */
    override fun createHttpClientBuilder(): A_2 {
        return networkComponentProvider.createHttpClientBuilder()
    }

    override fun createHttpLoggingInterceptor(messageHandler: (String) -> Unit): HttpLoggingInterceptor {
        return networkComponentProvider.createHttpLoggingInterceptor(messageHandler)
    }

    override fun createRetrofitBuilder(): Retrofit.Builder {
        return networkComponentProvider.createRetrofitBuilder()
    }

    override fun getAuthenticationInterceptor(): Interceptor {
        return networkComponentProvider.getAuthenticationInterceptor()
    }

    override fun getCertificatePinBuilder(): g_2 {
        return networkComponentProvider.getCertificatePinBuilder()
    }

    override fun getOkHttpClient(): B_2 {
        return networkComponentProvider.getOkHttpClient()
    }
}
