/*
 * Builds NotificationsProviderImpl from a single Context provider, resolving the Context each time
 * get() runs.
 */
package com.evsatro.sdk.files.internal.core.notifications;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationsProviderImpl_Factory implements Factory<NotificationsProviderImpl> {
    private final Provider<Context> contextProvider;

    public NotificationsProviderImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * The Context is fetched at this point, not when the factory was created.
     */
    @Override
    public NotificationsProviderImpl get() {
        return newInstance(this.contextProvider.get());
    }

    public static NotificationsProviderImpl_Factory create(Provider<Context> contextProvider) {
        return new NotificationsProviderImpl_Factory(contextProvider);
    }

    /**
     * Each call creates a new NotificationsProviderImpl, since the factory caches nothing between
     * calls.
     */
    public static NotificationsProviderImpl newInstance(Context context) {
        return new NotificationsProviderImpl(context);
    }
}
