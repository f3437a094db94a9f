/*
 * Exposes the networking objects of the core scope through the NetworkManager interface. The
 * services, the network monitor, and the settings and websocket managers arrive by constructor
 * injection and are returned as they are. All HTTP building pieces, from the client and Retrofit
 * builders to the logging and authentication interceptors, the certificate pin builder and the
 * shared client, come from the NetworkComponentProvider. Being annotated CoreScope, one instance
 * serves the component, so every caller reaches the same service objects.
 */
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
import okhttp3.OkHttpClient
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@CoreScope
internal class NetworkManagerImpl @Inject constructor(
    private val networkComponentProvider: NetworkComponentProvider,
    private val networkMonitor: NetworkMonitor,
    private val settingsManager: NetworkSettingsManager,
    private val webSocketManager: WebSocketManager,
    private val serviceUpload: ServiceUpload,
    private val serviceDocumentWallet: ServiceDocumentWallet,
    private val servicePhotos: ServicePhotos,
    private val servicePhotoTrash: ServicePhotoTrash,
    private val servicePhotoUpload: ServicePhotoUpload,
    private val serviceAccount: ServiceAccount,
    private val serviceFiles: ServiceFiles,
    private val serviceContacts: ServiceContacts,
    private val serviceFamily: ServiceFamily,
    private val serviceUser: ServiceUser,
) : NetworkManager {

    /**
     * Each getter returns the injected instance itself, so repeated calls give the same object and
     * nothing is created here.
     */
    override fun getNetworkMonitor(): NetworkMonitor = networkMonitor
    override fun getSettingsManager(): NetworkSettingsManager = settingsManager
    override fun getWebSocketManager(): WebSocketManager = webSocketManager
    override fun getServiceUpload(): ServiceUpload = serviceUpload
    override fun getServiceDocumentWallet(): ServiceDocumentWallet = serviceDocumentWallet
    override fun getServicePhotos(): ServicePhotos = servicePhotos
    override fun getServicePhotoTrash(): ServicePhotoTrash = servicePhotoTrash
    override fun getServicePhotoUpload(): ServicePhotoUpload = servicePhotoUpload
    override fun getServiceAccount(): ServiceAccount = serviceAccount
    override fun getServiceFiles(): ServiceFiles = serviceFiles
    override fun getServiceContacts(): ServiceContacts = serviceContacts
    override fun getServiceFamily(): ServiceFamily = serviceFamily
    override fun getServiceUser(): ServiceUser = serviceUser

    /**
     * The provider's own flag, the one its roaming interceptor reads, so a caller that sets it
     * changes what later requests do. AtomicBoolean makes a write on one thread visible to reads
     * on others without extra locking.
     */
    override fun isRoamingUploadEnabled(): AtomicBoolean = networkComponentProvider.isRoamingUploadEnabled

    /**
     * Nothing is added to the builder here; what it already holds is decided by the provider.
     */
    override fun createHttpClientBuilder(): OkHttpClient.Builder {
        return networkComponentProvider.createHttpClientBuilder()
    }

    /**
     * The handler goes to the provider unchanged, and this class keeps no reference to the
     * interceptor it returns.
     */
    override fun createHttpLoggingInterceptor(messageHandler: (String) -> Unit): HttpLoggingInterceptor {
        return networkComponentProvider.createHttpLoggingInterceptor(messageHandler)
    }

    override fun createRetrofitBuilder(): Retrofit.Builder {
        return networkComponentProvider.createRetrofitBuilder()
    }

    /**
     * Read from the provider on every call instead of cached, so a caller always gets whatever the
     * provider holds at that moment.
     */
    override fun getAuthenticationInterceptor(): Interceptor {
        return networkComponentProvider.authenticationInterceptor
    }

    /**
     * The result is nullable, so callers must handle the case where the provider holds no pin
     * builder.
     */
    override fun getCertificatePinBuilder(): CertificatePinner.Builder? {
        return networkComponentProvider.certificatePinBuilder
    }

    override fun getOkHttpClient(): OkHttpClient {
        // Returns the provider's client rather than building one, so every caller of this method
        // shares that client's settings and interceptors.
        return networkComponentProvider.okHttpClient
    }
}
