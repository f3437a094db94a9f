/*
 * Contract for the SDK's network layer: HTTP client and Retrofit builders, the shared
 * OkHttpClient, logging and authentication interceptors, network monitoring, settings, the
 * WebSocket manager and typed service interfaces for photos, users, accounts, family, contacts,
 * uploads, files and the document wallet.
 */
package com.evsatro.sdk.core.network;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.evsatro.sdk.core.network.monitor.NetworkMonitor;
import com.evsatro.sdk.core.network.services.account.ServiceAccount;
import com.evsatro.sdk.core.network.services.contacts.ServiceContacts;
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.network.services.files.ServiceFiles;
import com.evsatro.sdk.core.network.services.photos.ServicePhotoTrash;
import com.evsatro.sdk.core.network.services.photos.ServicePhotoUpload;
import com.evsatro.sdk.core.network.services.photos.ServicePhotos;
import com.evsatro.sdk.core.network.services.upload.ServiceUpload;
import com.evsatro.sdk.core.network.services.user.ServiceUser;
import com.evsatro.sdk.core.network.settings.NetworkSettingsManager;
import com.evsatro.sdk.core.network.websocket.WebSocketManager;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.CertificatePinner;

public interface NetworkManager {

    /**
     * Returns a CertificatePinner builder, so callers can add pins before building.
     */
    CertificatePinner.Builder getCertificatePinBuilder();

    OkHttpClient.Builder createHttpClientBuilder();

    OkHttpClient getOkHttpClient();

    Retrofit.Builder createRetrofitBuilder();

    /**
     * onMessage is a Kotlin function taking each message String and returning Unit, so Java
     * callers must return Unit.INSTANCE from it.
     */
    HttpLoggingInterceptor createHttpLoggingInterceptor(Function1<? super String, Unit> onMessage);

    Interceptor getAuthenticationInterceptor();

    NetworkMonitor getNetworkMonitor();

    NetworkSettingsManager getSettingsManager();

    WebSocketManager getWebSocketManager();

    /**
     * Returns a mutable AtomicBoolean rather than a boolean, so callers can read or set the
     * roaming-upload flag on the returned object atomically across threads.
     */
    AtomicBoolean isRoamingUploadEnabled();

    ServicePhotos getServicePhotos();

    ServicePhotoUpload getServicePhotoUpload();

    ServicePhotoTrash getServicePhotoTrash();

    ServiceUser getServiceUser();

    ServiceAccount getServiceAccount();

    ServiceDocumentWallet getServiceDocumentWallet();

    ServiceFamily getServiceFamily();

    ServiceContacts getServiceContacts();

    ServiceUpload getServiceUpload();

    ServiceFiles getServiceFiles();


}
