/*
 * Creates PermissionInspectorImpl objects for a Dagger graph. get() fetches a Context from its
 * provider and passes it to newInstance, which calls the constructor directly. The factory keeps
 * no instance, so each get() yields a new object.
 */
package com.evsatro.sdk.cleaner.impl.utils.permission;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionInspectorImpl_Factory implements Factory<PermissionInspectorImpl> {
    private final Provider<Context> contextProvider;

    public PermissionInspectorImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PermissionInspectorImpl_Factory create(Provider<Context> contextProvider) {
        return new PermissionInspectorImpl_Factory(contextProvider);
    }

    public static PermissionInspectorImpl newInstance(Context context) {
        return new PermissionInspectorImpl(context);
    }

    @Override // javax.inject.Provider
    public PermissionInspectorImpl get() {
        return newInstance(this.contextProvider.get());
    }
}
