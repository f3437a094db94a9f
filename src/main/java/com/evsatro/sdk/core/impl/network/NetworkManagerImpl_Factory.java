/*
 * Builds NetworkManagerImpl objects for Dagger from fourteen providers. Four cover the network
 * component provider, network monitor, settings manager and WebSocket manager, and ten cover
 * services for upload, document wallet, photos, photo trash, photo upload, account, files,
 * contacts, family and user. The factory keeps the providers unresolved. get() fetches one value
 * from each and passes all fourteen, in a fixed order, to newInstance(), which calls the
 * NetworkManagerImpl constructor. create() is the static way to build the factory itself.
 */
package com.evsatro.sdk.core.impl.network;

import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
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

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkManagerImpl_Factory implements Factory {
    /**
     * The fourteen fields follow the same order as the parameters of the constructor, create(),
     * newInstance() and get(). Every provider has a distinct type argument, so a mismatch between
     * these methods fails to compile rather than silently swapping two dependencies.
     */
    private final Provider<NetworkComponentProvider> networkComponentProvider;
    private final Provider<NetworkMonitor> networkMonitorProvider;
    private final Provider<NetworkSettingsManager> settingsManagerProvider;
    private final Provider<WebSocketManager> webSocketManagerProvider;
    /**
     * The ten service providers follow the four infrastructure ones. Adding a service means adding
     * a field here plus a matching parameter and argument in the constructor, create(),
     * newInstance() and get().
     */
    private final Provider<ServiceUpload> serviceUploadProvider;
    private final Provider<ServiceDocumentWallet> serviceDocumentWalletProvider;
    private final Provider<ServicePhotos> servicePhotosProvider;
    private final Provider<ServicePhotoTrash> servicePhotoTrashProvider;
    private final Provider<ServicePhotoUpload> servicePhotoUploadProvider;
    private final Provider<ServiceAccount> serviceAccountProvider;
    private final Provider<ServiceFiles> serviceFilesProvider;
    private final Provider<ServiceContacts> serviceContactsProvider;
    private final Provider<ServiceFamily> serviceFamilyProvider;
    private final Provider<ServiceUser> serviceUserProvider;

    /**
     * These parameters are only numbered, and their position decides which field each one fills.
     * They must therefore be passed in the order of the field declarations.
     */
    public NetworkManagerImpl_Factory(
            Provider<NetworkComponentProvider> provider,
            Provider<NetworkMonitor> provider2,
            Provider<NetworkSettingsManager> provider3,
            Provider<WebSocketManager> provider4,
            Provider<ServiceUpload> provider5,
            Provider<ServiceDocumentWallet> provider6,
            Provider<ServicePhotos> provider7,
            Provider<ServicePhotoTrash> provider8,
            Provider<ServicePhotoUpload> provider9,
            Provider<ServiceAccount> provider10,
            Provider<ServiceFiles> provider11,
            Provider<ServiceContacts> provider12,
            Provider<ServiceFamily> provider13,
            Provider<ServiceUser> provider14) {
        // The constructor only stores references and calls no provider, so building the factory
        // never constructs a network dependency.
        this.networkComponentProvider = provider;
        this.networkMonitorProvider = provider2;
        this.settingsManagerProvider = provider3;
        this.webSocketManagerProvider = provider4;
        this.serviceUploadProvider = provider5;
        this.serviceDocumentWalletProvider = provider6;
        this.servicePhotosProvider = provider7;
        this.servicePhotoTrashProvider = provider8;
        this.servicePhotoUploadProvider = provider9;
        this.serviceAccountProvider = provider10;
        this.serviceFilesProvider = provider11;
        this.serviceContactsProvider = provider12;
        this.serviceFamilyProvider = provider13;
        this.serviceUserProvider = provider14;
    }

    /**
     * Static entry point that wraps the providers without resolving any of them. It adds no checks
     * of its own, so a null provider is only noticed when get() calls it and throws a
     * NullPointerException.
     */
    public static NetworkManagerImpl_Factory create(
            Provider<NetworkComponentProvider> networkComponentProvider,
            Provider<NetworkMonitor> networkMonitorProvider,
            Provider<NetworkSettingsManager> settingsManagerProvider,
            Provider<WebSocketManager> webSocketManagerProvider,
            Provider<ServiceUpload> serviceUploadProvider,
            Provider<ServiceDocumentWallet> serviceDocumentWalletProvider,
            Provider<ServicePhotos> servicePhotosProvider,
            Provider<ServicePhotoTrash> servicePhotoTrashProvider,
            Provider<ServicePhotoUpload> servicePhotoUploadProvider,
            Provider<ServiceAccount> serviceAccountProvider,
            Provider<ServiceFiles> serviceFilesProvider,
            Provider<ServiceContacts> serviceContactsProvider,
            Provider<ServiceFamily> serviceFamilyProvider,
            Provider<ServiceUser> serviceUserProvider) {
        return new NetworkManagerImpl_Factory(
                networkComponentProvider,
                networkMonitorProvider,
                settingsManagerProvider,
                webSocketManagerProvider,
                serviceUploadProvider,
                serviceDocumentWalletProvider,
                servicePhotosProvider,
                servicePhotoTrashProvider,
                servicePhotoUploadProvider,
                serviceAccountProvider,
                serviceFilesProvider,
                serviceContactsProvider,
                serviceFamilyProvider,
                serviceUserProvider);
    }

    /**
     * Builds a manager from values that are already resolved, bypassing the providers; each call
     * yields a new NetworkManagerImpl.
     */
    public static NetworkManagerImpl newInstance(
            NetworkComponentProvider networkComponentProvider,
            NetworkMonitor networkMonitor,
            NetworkSettingsManager settingsManager,
            WebSocketManager webSocketManager,
            ServiceUpload serviceUpload,
            ServiceDocumentWallet serviceDocumentWallet,
            ServicePhotos servicePhotos,
            ServicePhotoTrash servicePhotoTrash,
            ServicePhotoUpload servicePhotoUpload,
            ServiceAccount serviceAccount,
            ServiceFiles serviceFiles,
            ServiceContacts serviceContacts,
            ServiceFamily serviceFamily,
            ServiceUser serviceUser) {
        return new NetworkManagerImpl(
                networkComponentProvider,
                networkMonitor,
                settingsManager,
                webSocketManager,
                serviceUpload,
                serviceDocumentWallet,
                servicePhotos,
                servicePhotoTrash,
                servicePhotoUpload,
                serviceAccount,
                serviceFiles,
                serviceContacts,
                serviceFamily,
                serviceUser);
    }

    /**
     * Each call asks every provider again and builds a new manager. Whether the services inside
     * are shared between managers depends on how each provider is scoped.
     */
    @Override
    public NetworkManagerImpl get() {
        // Arguments are evaluated left to right, so the network component provider runs first and
        // the user service provider last. If any provider throws, the ones after it are never
        // called and no manager is built.
        return newInstance(
                networkComponentProvider.get(),
                networkMonitorProvider.get(),
                settingsManagerProvider.get(),
                webSocketManagerProvider.get(),
                serviceUploadProvider.get(),
                serviceDocumentWalletProvider.get(),
                servicePhotosProvider.get(),
                servicePhotoTrashProvider.get(),
                servicePhotoUploadProvider.get(),
                serviceAccountProvider.get(),
                serviceFilesProvider.get(),
                serviceContactsProvider.get(),
                serviceFamilyProvider.get(),
                serviceUserProvider.get());
    }
}
