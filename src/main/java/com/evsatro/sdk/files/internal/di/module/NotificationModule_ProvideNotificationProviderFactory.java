/*
 * Supplies a NotificationsProvider to the dependency graph: get() reads a Context from the
 * injected provider and passes it, with the stored module, to the static helper. That helper
 * delegates to the module and rejects a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationModule_ProvideNotificationProviderFactory implements Factory {
    private final NotificationModule module;
    /**
     * Only the Provider is kept, and a Context is read from it anew on each get(), so the factory
     * itself never holds a Context between calls.
     */
    private final Provider<Context> contextProvider;

    public NotificationModule_ProvideNotificationProviderFactory(NotificationModule notificationModule, Provider<Context> provider) {
        this.module = notificationModule;
        this.contextProvider = provider;
    }

    public static NotificationModule_ProvideNotificationProviderFactory create(NotificationModule notificationModule, Provider<Context> provider) {
        return new NotificationModule_ProvideNotificationProviderFactory(notificationModule, provider);
    }

    /**
     * Static entry point that needs no factory instance. The module's result is passed to Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static NotificationsProvider provideNotificationProvider(NotificationModule notificationModule, Context context) {
        NotificationsProvider provideNotificationProvider = notificationModule.provideNotificationProvider(context);
        Preconditions.checkNotNullFromProvides(provideNotificationProvider);
        return provideNotificationProvider;
    }

    @Override
    public NotificationsProvider get() {
        // Nothing is cached here: each call invokes the module again, and this factory keeps no
        // result between calls.
        return provideNotificationProvider(this.module, this.contextProvider.get());
    }
}
