/*
 * Exposes single services held by the core NetworkManager and CryptoManager as separate
 * photos-scoped dependencies, so photos code can ask for one service instead of the whole manager.
 * Each method only forwards to a getter and adds no logic of its own. The factories in this
 * package call these methods and reject a null result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.crypto.ChecksumCalculator;
import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.network.services.photos.ServicePhotoUpload;
import com.evsatro.sdk.core.network.services.photos.ServicePhotos;
import com.evsatro.sdk.core.network.services.user.ServiceUser;
import com.evsatro.sdk.core.network.websocket.WebSocketManager;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;

public final class CoreModule {
    /**
     * Nothing is built here, so whether each call returns the same object depends entirely on the
     * manager's getter.
     */
    @PhotosScope
    public final ServiceFamily provideNetworkServiceFamily(NetworkManager networkManager) {
        return networkManager.getServiceFamily();
    }

    @PhotosScope
    public final ServiceUser provideUserService(NetworkManager networkManager) {
        return networkManager.getServiceUser();
    }

    @PhotosScope
    public final ServicePhotos providePhotosService(NetworkManager networkManager) {
        return networkManager.getServicePhotos();
    }

    @PhotosScope
    public final ServicePhotoUpload providePhotoUploadService(NetworkManager networkManager) {
        return networkManager.getServicePhotoUpload();
    }

    /**
     * This is the only method that reads from CryptoManager; every other method takes the
     * NetworkManager.
     */
    @PhotosScope
    public final ChecksumCalculator provideChecksumCalculator(CryptoManager cryptoManager) {
        return cryptoManager.getChecksumCalculator();
    }

    @PhotosScope
    public final WebSocketManager provideWebSocketManager(NetworkManager networkManager) {
        return networkManager.getWebSocketManager();
    }

}
