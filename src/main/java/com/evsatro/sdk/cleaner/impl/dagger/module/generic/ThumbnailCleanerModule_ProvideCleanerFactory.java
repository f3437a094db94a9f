/*
 * Supplies the CleanerType-to-Cleaner map entry built by ThumbnailCleanerModule to a Dagger graph.
 * Unlike the APK and download factories, it takes no Context. Only the permission inspector,
 * session manager, dispatcher and logger are pulled, in that order, on each get(). The static
 * provideCleaner calls the module with them and stops a null entry before it is returned. No
 * result is cached between calls.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module.generic;

import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.data.CleanerType;
import com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspector;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ThumbnailCleanerModule_ProvideCleanerFactory implements Factory<Map.Entry<CleanerType, Cleaner>> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    /**
     * A direct reference, since the entry comes from calling provideCleaner on this one module
     * instance.
     */
    private final ThumbnailCleanerModule module;
    private final Provider<PermissionInspector> permissionInspectorProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    /**
     * Stores the module and four providers without calling any of them. Values are fetched only
     * when get() runs.
     */
    public ThumbnailCleanerModule_ProvideCleanerFactory(ThumbnailCleanerModule module, Provider<PermissionInspector> permissionInspectorProvider, Provider<SessionManager> sessionManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.permissionInspectorProvider = permissionInspectorProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Same effect as the constructor. Its argument order must match the constructor's, not the
     * alphabetical order of the fields.
     */
    public static ThumbnailCleanerModule_ProvideCleanerFactory create(ThumbnailCleanerModule module, Provider<PermissionInspector> permissionInspectorProvider, Provider<SessionManager> sessionManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new ThumbnailCleanerModule_ProvideCleanerFactory(module, permissionInspectorProvider, sessionManagerProvider, dispatcherProvider, loggerProvider);
    }

    /**
     * Static so the entry can be built without a factory instance.
     */
    public static Map.Entry<CleanerType, Cleaner> provideCleaner(ThumbnailCleanerModule instance, PermissionInspector permissionInspector, SessionManager sessionManager, CoroutineDispatcher dispatcher, LoggerWrapper loggerWrapper) {
        // The module method takes no Context, so the parameter list has four values where the
        // other two factories pass five.
        Map.Entry<CleanerType, Cleaner> entry = instance.provideCleaner(permissionInspector, sessionManager, dispatcher, loggerWrapper);
        // The entry passes through Preconditions.checkNotNull before being returned.
        Preconditions.checkNotNull(entry);
        return entry;
    }

    @Override // javax.inject.Provider
    public Map.Entry<CleanerType, Cleaner> get() {
        // All four providers are queried afresh on each call, so per-call providers lead to new
        // dependencies for every entry.
        return provideCleaner(this.module, this.permissionInspectorProvider.get(), this.sessionManagerProvider.get(), this.dispatcherProvider.get(), this.loggerProvider.get());
    }
}
