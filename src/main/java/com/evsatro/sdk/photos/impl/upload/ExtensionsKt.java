/*
 * Provides shorthand reads of upload settings from an UploaderConfigurator and a helper that pairs
 * two upload states. Each settings helper takes the current value of the configurator's state flow
 * at call time, casts it to UploaderConfiguration and returns one field, so callers get a snapshot
 * and are not told of later changes. A null receiver fails the non-null check before the flow is
 * touched.
 */
package com.evsatro.sdk.photos.impl.upload;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.photos.impl.upload.database.data.UploadStatesToSwitch;
import com.evsatro.sdk.photos.upload.data.UploadState;
import com.evsatro.sdk.photos.upload.data.UploaderConfiguration;

public final class ExtensionsKt {
    public static final boolean isAutoUploadEnabled(UploaderConfigurator uploaderConfigurator) {
        Intrinsics.checkNotNullParameter(uploaderConfigurator, "<this>");
        // Reads the value once; two helpers called in a row may see different configurations if
        // the flow changes between them.
        return ((UploaderConfiguration) uploaderConfigurator.getStateFlow().getValue()).isAutoUploadEnabled();
    }

    public static final boolean isCellularUploadEnabled(UploaderConfigurator uploaderConfigurator) {
        Intrinsics.checkNotNullParameter(uploaderConfigurator, "<this>");
        return ((UploaderConfiguration) uploaderConfigurator.getStateFlow().getValue()).isCellularUploadEnabled();
    }

    public static final boolean isRoamingUploadEnabled(UploaderConfigurator uploaderConfigurator) {
        Intrinsics.checkNotNullParameter(uploaderConfigurator, "<this>");
        return ((UploaderConfiguration) uploaderConfigurator.getStateFlow().getValue()).isRoamingUploadEnabled();
    }

    public static final boolean isVideoUploadEnabled(UploaderConfigurator uploaderConfigurator) {
        Intrinsics.checkNotNullParameter(uploaderConfigurator, "<this>");
        // Reads isAutoUploadVideoEnabled from the configuration.
        return ((UploaderConfiguration) uploaderConfigurator.getStateFlow().getValue()).isAutoUploadVideoEnabled();
    }

    public static final int maxRetryCount(UploaderConfigurator uploaderConfigurator) {
        Intrinsics.checkNotNullParameter(uploaderConfigurator, "<this>");
        // Returned as stored; no bounds are applied here.
        return ((UploaderConfiguration) uploaderConfigurator.getStateFlow().getValue()).getMaxRetryCount();
    }

    public static final float minBatteryLevel(UploaderConfigurator uploaderConfigurator) {
        Intrinsics.checkNotNullParameter(uploaderConfigurator, "<this>");
        // Returned as a float exactly as held by the configuration.
        return ((UploaderConfiguration) uploaderConfigurator.getStateFlow().getValue()).getMinBatteryLevel();
    }

    /**
     * The receiver becomes the first state and the argument the second, so toSwitchPair(a, b)
     * differs from toSwitchPair(b, a).
     */
    public static final <A extends UploadState, B extends UploadState> UploadStatesToSwitch toSwitchPair(A state, B that) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        Intrinsics.checkNotNullParameter(that, "that");
        return new UploadStatesToSwitch(state, that);
    }

    public static final float videoUploadPriority(UploaderConfigurator uploaderConfigurator) {
        Intrinsics.checkNotNullParameter(uploaderConfigurator, "<this>");
        // Returned as stored, with no scaling or default.
        return ((UploaderConfiguration) uploaderConfigurator.getStateFlow().getValue()).getVideoUploadPriority();
    }
}
