/*
 * Dagger factory for PermissionManagerImpl, holding providers for its two dependencies.
 */
package com.evsatro.sdk.photos.impl.utils.permission;

import android.content.Context;

import com.evsatro.sdk.photos.impl.events.EventManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PermissionManagerImpl_Factory implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<EventManager> eventManagerProvider;

    public PermissionManagerImpl_Factory(
            Provider<Context> contextProvider,
            Provider<EventManager> eventManagerProvider
    ) {
        this.contextProvider = contextProvider;
        this.eventManagerProvider = eventManagerProvider;
    }

    /**
     * Each call asks both providers again and builds a new PermissionManagerImpl, so the factory
     * itself keeps no instance.
     */
    @Override
    public PermissionManagerImpl get() {
        return newInstance(
                contextProvider.get(),
                eventManagerProvider.get()
        );
    }

    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public static PermissionManagerImpl_Factory create(
            Provider<Context> contextProvider,
            Provider<EventManager> eventManagerProvider
    ) {
        return new PermissionManagerImpl_Factory(contextProvider, eventManagerProvider);
    }

    /**
     * Builds directly from values already in hand, bypassing the providers.
     */
    public static PermissionManagerImpl newInstance(
            Context context,
            EventManager eventManager
    ) {
        return new PermissionManagerImpl(context, eventManager);
    }
}
