/*
 * Supplies the CleanerType-to-Cleaner map entry built by ApkCleanerModule to a Dagger graph. Five
 * Providers are held until get() is called. Each call then pulls a fresh value from every one of
 * them, in the order context, permission inspector, session manager, dispatcher, logger, and hands
 * them with the module to the static provideCleaner. That method calls the module and stops a null
 * entry before it is returned. Nothing is cached here, so every get() calls the module again.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module.generic;

import android.content.Context;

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

public final class ApkCleanerModule_ProvideCleanerFactory implements Factory<Map.Entry<CleanerType, Cleaner>> {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    /**
     * Held directly rather than through a Provider, since provideCleaner is an instance method of
     * this one module.
     */
    private final ApkCleanerModule module;
    private final Provider<PermissionInspector> permissionInspectorProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    /**
     * Only stores references and calls no provider here, so dependencies are resolved later, once
     * per get().
     */
    public ApkCleanerModule_ProvideCleanerFactory(ApkCleanerModule module, Provider<Context> contextProvider, Provider<PermissionInspector> permissionInspectorProvider, Provider<SessionManager> sessionManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.permissionInspectorProvider = permissionInspectorProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Does the same as the constructor. Arguments must follow the constructor's order, which
     * differs from the alphabetical order of the field declarations.
     */
    public static ApkCleanerModule_ProvideCleanerFactory create(ApkCleanerModule module, Provider<Context> contextProvider, Provider<PermissionInspector> permissionInspectorProvider, Provider<SessionManager> sessionManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new ApkCleanerModule_ProvideCleanerFactory(module, contextProvider, permissionInspectorProvider, sessionManagerProvider, dispatcherProvider, loggerProvider);
    }

    /**
     * Static so the entry can be built without a factory instance. The dispatcher is passed
     * through unchanged.
     */
    public static Map.Entry<CleanerType, Cleaner> provideCleaner(ApkCleanerModule instance, Context context, PermissionInspector permissionInspector, SessionManager sessionManager, CoroutineDispatcher dispatcher, LoggerWrapper loggerWrapper) {
        // Each argument has a distinct type, so passing them in the wrong order fails to compile
        // rather than silently mixing up dependencies.
        Map.Entry<CleanerType, Cleaner> entry = instance.provideCleaner(context, permissionInspector, sessionManager, dispatcher, loggerWrapper);
        // The module's result goes through Preconditions.checkNotNull before it is handed out.
        Preconditions.checkNotNull(entry);
        return entry;
    }

    @Override // javax.inject.Provider
    public Map.Entry<CleanerType, Cleaner> get() {
        return provideCleaner(this.module, this.contextProvider.get(), this.permissionInspectorProvider.get(), this.sessionManagerProvider.get(), this.dispatcherProvider.get(), this.loggerProvider.get());
    }
}
