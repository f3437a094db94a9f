/*
 * Builds PhotoCleaner instances for Dagger's Factory from six providers: a permission inspector,
 * an inspector from MediaNodeDto to a list of LocalMediaFileDto, a photo library repository, a
 * session manager, a coroutine dispatcher and a logger. The static create wraps the providers, and
 * newInstance takes values that are already resolved. get joins the two by resolving each provider
 * and passing the results to newInstance.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos;

import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.Inspector;
import com.evsatro.sdk.cleaner.impl.cleaners.photos.repository.LibraryPhotoRepository;
import com.evsatro.sdk.cleaner.impl.data.LocalMediaFileDto;
import com.evsatro.sdk.cleaner.impl.data.MediaNodeDto;
import com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspector;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PhotoCleaner_Factory implements Factory {
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<LibraryPhotoRepository> repositoryProvider;
    private final Provider<PermissionInspector> permissionInspectorProvider;
    /**
     * Supplies an Inspector whose validate takes one MediaNodeDto and resumes with a list of
     * LocalMediaFileDto.
     */
    private final Provider<Inspector<MediaNodeDto, List<LocalMediaFileDto>>> nodeValidatorProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    /**
     * The parameters arrive in a different order from the field declarations. create, newInstance
     * and get all follow this parameter order, so reordering one of them needs the same change in
     * the others.
     */
    public PhotoCleaner_Factory(Provider<PermissionInspector> provider, Provider<Inspector<MediaNodeDto, List<LocalMediaFileDto>>> provider2, Provider<LibraryPhotoRepository> provider3, Provider<SessionManager> provider4, Provider<CoroutineDispatcher> provider5, Provider<LoggerWrapper> provider6) {
        this.permissionInspectorProvider = provider;
        this.nodeValidatorProvider = provider2;
        this.repositoryProvider = provider3;
        this.sessionManagerProvider = provider4;
        this.dispatcherProvider = provider5;
        this.loggerProvider = provider6;
    }

    public static PhotoCleaner_Factory create(Provider<PermissionInspector> provider, Provider<Inspector<MediaNodeDto, List<LocalMediaFileDto>>> provider2, Provider<LibraryPhotoRepository> provider3, Provider<SessionManager> provider4, Provider<CoroutineDispatcher> provider5, Provider<LoggerWrapper> provider6) {
        return new PhotoCleaner_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static PhotoCleaner newInstance(PermissionInspector permissionInspector, Inspector<MediaNodeDto, List<LocalMediaFileDto>> inspector, LibraryPhotoRepository libraryPhotoRepository, SessionManager sessionManager, CoroutineDispatcher coroutineDispatcher, LoggerWrapper loggerWrapper) {
        return new PhotoCleaner(permissionInspector, inspector, libraryPhotoRepository, sessionManager, coroutineDispatcher, loggerWrapper);
    }

    @Override
    public PhotoCleaner get() {
        // Each call resolves all six providers and builds a new PhotoCleaner; nothing is cached
        // here.
        return newInstance(this.permissionInspectorProvider.get(), this.nodeValidatorProvider.get(), this.repositoryProvider.get(), this.sessionManagerProvider.get(), this.dispatcherProvider.get(), this.loggerProvider.get());
    }
}
