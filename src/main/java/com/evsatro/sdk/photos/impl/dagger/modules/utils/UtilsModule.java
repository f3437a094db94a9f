/*
 * Declares three abstract methods that each take a concrete implementation and return its
 * interface type, all marked PhotosScope.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.utils;

import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepositoryImpl;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.events.EventManager;
import com.evsatro.sdk.photos.impl.events.EventManagerImpl;
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManager;
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManagerImpl;

public interface UtilsModule {
    /**
     * Each of the three methods only widens the static type from implementation to interface; the
     * parameter carries the instance, and no body adds logic.
     */
    @PhotosScope
    EventManager bind_EventManagerImpl_To_EventManager(EventManagerImpl eventManagerImpl);

    @PhotosScope
    PermissionManager bind_PermissionManagerImpl_To_PermissionManager(PermissionManagerImpl permissionManagerImpl);

    @PhotosScope
    PhotosCredentialRepository binds_PhotoCredentialRepositoryImpl_To_PhotoCredentialRepository(PhotosCredentialRepositoryImpl photosCredentialRepositoryImpl);
}
