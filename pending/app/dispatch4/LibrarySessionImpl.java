/*
 * Specialises SessionImplBase without adding behaviour. The constructor passes every argument,
 * unchanged and in order, to the base constructor. getPlayer returns the instance field that the
 * base class holds.
 */
package app.dispatch4;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import platform.TimeSource;
import playback.PlayerHandle;

public final class LibrarySessionImpl extends SessionImplBase {

    public LibrarySessionImpl(
            Context context,
            String id,
            PlayerHandle player,
            PendingIntent sessionActivity,
            ImmutableList customLayout,
            SessionCallback callback,
            Bundle tokenExtras,
            Bundle sessionExtras,
            TimeSource clock,
            boolean ownsCallback,
            boolean isPeriodicPositionUpdateEnabled,
            int mediaButtonPreferences) {
        // The argument order must match SessionImplBase's constructor, because nothing here checks
        // or reorders the values.
        super(context, id, player, sessionActivity, customLayout, callback, tokenExtras, sessionExtras, clock, ownsCallback, isPeriodicPositionUpdateEnabled, mediaButtonPreferences);
    }

    @Override
    public final SessionInstance getPlayer() {
        // Returns whatever the base class stored in instance.
        return instance;
    }
}
