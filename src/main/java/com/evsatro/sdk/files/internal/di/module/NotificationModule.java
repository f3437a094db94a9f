package com.evsatro.sdk.files.internal.di.module;

import P7.d_2;

import android.content.Context;

import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProviderImpl;
import com.evsatro.sdk.files.internal.di.FilesScope;

/**
 * Scoped with FilesScope, so one NotificationsProviderImpl built from the given Context serves
 * that scope.
 */
public final class NotificationModule {
    @FilesScope
    public final NotificationsProvider provideNotificationProvider(Context context) {
        d_2.l("context", context);
        return new NotificationsProviderImpl(context);
    }
}
