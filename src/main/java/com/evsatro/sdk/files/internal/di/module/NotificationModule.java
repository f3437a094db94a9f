/*
 * Supplies the notifications provider by wrapping the Android Context in a
 * NotificationsProviderImpl after rejecting a null Context. The method carries the same FilesScope
 * marker as NetworkModule's base client method.
 */
package com.evsatro.sdk.files.internal.di.module;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProviderImpl;
import com.evsatro.sdk.files.internal.di.FilesScope;

public final class NotificationModule {
    @FilesScope
    public final NotificationsProvider provideNotificationProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NotificationsProviderImpl(context);
    }
}
