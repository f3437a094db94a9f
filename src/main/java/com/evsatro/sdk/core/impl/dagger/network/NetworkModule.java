/*
 * Maps each network interface to its implementation class for Dagger. The bindings cover the
 * network manager, monitor, websocket manager and settings manager, along with the account,
 * contacts, document wallet, family, files, photo and user services. Every binding except
 * WebSocketManager is marked CoreScope, so those instances are cached per scoped component. Anyone
 * who requests an interface gets the matching Impl class.
 */
package com.evsatro.sdk.core.impl.dagger.network;

import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.impl.network.NetworkManagerImpl;
import com.evsatro.sdk.core.impl.network.monitor.NetworkMonitorImpl;
import com.evsatro.sdk.core.impl.network.services.account.ServiceAccountImpl;
import com.evsatro.sdk.core.impl.network.services.contacts.ServiceContactsImpl;
import com.evsatro.sdk.core.impl.network.services.documentwallet.ServiceDocumentWalletImpl;
import com.evsatro.sdk.core.impl.network.services.family.ServiceFamilyImpl;
import com.evsatro.sdk.core.impl.network.services.files.ServiceFilesImpl;
import com.evsatro.sdk.core.impl.network.services.photos.photos.ServicePhotosImpl;
import com.evsatro.sdk.core.impl.network.services.photos.trash.ServicePhotoTrashImpl;
import com.evsatro.sdk.core.impl.network.services.photos.upload.ServicePhotoUploadImpl;
import com.evsatro.sdk.core.impl.network.services.user.ServiceUserImpl;
import com.evsatro.sdk.core.impl.network.settings.NetworkSettingsManagerImpl;
import com.evsatro.sdk.core.impl.network.websocket.WebSocketManagerImpl;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.network.monitor.NetworkMonitor;
import com.evsatro.sdk.core.network.services.account.ServiceAccount;
import com.evsatro.sdk.core.network.services.contacts.ServiceContacts;
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.network.services.files.ServiceFiles;
import com.evsatro.sdk.core.network.services.photos.ServicePhotoTrash;
import com.evsatro.sdk.core.network.services.photos.ServicePhotoUpload;
import com.evsatro.sdk.core.network.services.photos.ServicePhotos;
import com.evsatro.sdk.core.network.services.user.ServiceUser;
import com.evsatro.sdk.core.network.settings.NetworkSettingsManager;
import com.evsatro.sdk.core.network.websocket.WebSocketManager;

import dagger.Binds;
import dagger.Module;

@Module
public interface NetworkModule {
    /**
     * Scoped like most bindings here, so NetworkManager resolves to one cached NetworkManagerImpl
     * per CoreScope component.
     */
    @CoreScope
    @Binds NetworkManager binds_NetorkManagerImpl_To_NetworkManager(NetworkManagerImpl networkManager);

    @CoreScope
    @Binds
    NetworkMonitor binds_NetorkMonitorImpl_To_NetworkMonitor(NetworkMonitorImpl networkMonitor);

    /**
     * The only binding in this module without CoreScope, so nothing is cached here. Each request
     * resolves WebSocketManagerImpl again, unless that class carries a scope of its own.
     */
    @Binds
    WebSocketManager binds_WebSocketManager_To_WebsocketManager(WebSocketManagerImpl manager);

    /**
     * From here on, each service binding maps one public service interface to its Impl under
     * CoreScope, so each service is shared within the scoped component.
     */
    @CoreScope
    @Binds
    ServiceAccount binds_ServiceAccountImpl_To_ServiceAccount(ServiceAccountImpl service);

    @CoreScope
    @Binds
    ServiceContacts binds_ServiceContactsImpl_To_ServiceContacts(ServiceContactsImpl service);

    @CoreScope
    @Binds
    ServiceDocumentWallet binds_ServiceDocumentWalletImpl_To_ServiceDocumentWallet(ServiceDocumentWalletImpl service);

    @CoreScope
    @Binds
    ServiceFamily binds_ServiceFamilyImpl_To_ServiceFamily(ServiceFamilyImpl service);

    @CoreScope @Binds
    ServiceFiles binds_ServiceFilesImpl_To_ServiceFiles(ServiceFilesImpl service);

    /**
     * The three photo interfaces share one package but bind to Impl classes in separate trash,
     * photos and upload packages.
     */
    @CoreScope
    @Binds
    ServicePhotoTrash binds_ServicePhotoTrashImpl_To_ServicePhotoTrash(ServicePhotoTrashImpl service);

    @CoreScope
    @Binds
    ServicePhotos binds_ServicePhotosImpl_To_ServicePhotos(ServicePhotosImpl service);

    @CoreScope
    @Binds
    ServicePhotoUpload binds_ServicePhotoUploadImpl_To_ServicePhotoUpload(ServicePhotoUploadImpl service);

    @CoreScope
    @Binds
    ServiceUser binds_ServiceUserImpl_To_ServiceUser(ServiceUserImpl service);

    /**
     * Scoped like the services above, so the settings manager is shared within a CoreScope
     * component.
     */
    @CoreScope
    @Binds NetworkSettingsManager binds_NetworkSettingsManagerImpl_To_NetworkSettinsManager(NetworkSettingsManagerImpl manager);
}
