/*
 * Immutable Parcelable value holding seven upload settings: five boolean flags, a float battery
 * threshold and an int retry count. Copies build new instances, either from all seven values or
 * through a bit mask that keeps chosen fields of an existing config. equals, hashCode and toString
 * cover every field. writeToParcel and ParcelCreator must keep the same field order for a round
 * trip to restore an equal value. The companion's getDefault returns an all-off config.
 */
package com.evsatro.cloudikephotos.core.upload;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UploadConfig implements Parcelable {

    public static final Companion Companion = new Companion(null);
    /**
     * Creator that Parcelable requires in order to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    private final boolean isAutoUploadEnabled;
    private final boolean is3gUploadEnabled;
    private final boolean isRoamingUploadEnabled;
    private final float minBatteryLevel;
    private final boolean isVideoUploadEnabled;
    private final boolean isPhotosFirst;
    private final int maxRetryCount;

    public UploadConfig(boolean isAutoUploadEnabled, boolean is3gUploadEnabled,
                        boolean isRoamingUploadEnabled, float minBatteryLevel,
                        boolean isVideoUploadEnabled, boolean isPhotosFirst,
                        int maxRetryCount
    ) {
        super();
        this.isAutoUploadEnabled = isAutoUploadEnabled;
        this.is3gUploadEnabled = is3gUploadEnabled;
        this.isRoamingUploadEnabled = isRoamingUploadEnabled;
        this.minBatteryLevel = minBatteryLevel;
        this.isVideoUploadEnabled = isVideoUploadEnabled;
        this.isPhotosFirst = isPhotosFirst;
        this.maxRetryCount = maxRetryCount;
    }

    public final boolean isAutoUploadEnabled() {
        return isAutoUploadEnabled;
    }

    public final boolean is3gUploadEnabled() {
        return is3gUploadEnabled;
    }

    public final boolean isRoamingUploadEnabled() {
        return isRoamingUploadEnabled;
    }

    public final float getMinBatteryLevel() {
        return minBatteryLevel;
    }

    public final boolean isVideoUploadEnabled() {
        return isVideoUploadEnabled;
    }

    public final boolean isPhotosFirst() {
        return isPhotosFirst;
    }

    public final int getMaxRetryCount() {
        return maxRetryCount;
    }

    // Each set bit in mask keeps the corresponding value of the given config
    public static UploadConfig copy(UploadConfig config,
                                    boolean isAutoUploadEnabled, boolean is3gUploadEnabled, boolean isRoamingUploadEnabled, float minBatteryLevel,
                                    boolean isVideoUploadEnabled, boolean isPhotosFirst, int maxRetryCount,
                                    int mask, Object obj
    ) {
        // Example: mask 65 (1 + 64) keeps isAutoUploadEnabled and maxRetryCount from config and
        // takes the other five values from the arguments; mask 0 uses all arguments, and mask 127
        // reproduces config.
        return config.copy(
                (mask & 1) != 0 ? config.isAutoUploadEnabled : isAutoUploadEnabled,
                (mask & 2) != 0 ? config.is3gUploadEnabled : is3gUploadEnabled,
                (mask & 4) != 0 ? config.isRoamingUploadEnabled : isRoamingUploadEnabled,
                (mask & 8) != 0 ? config.minBatteryLevel : minBatteryLevel,
                (mask & 16) != 0 ? config.isVideoUploadEnabled : isVideoUploadEnabled,
                (mask & 32) != 0 ? config.isPhotosFirst : isPhotosFirst,
                (mask & 64) != 0 ? config.maxRetryCount : maxRetryCount
        );
    }

    public final UploadConfig copy(boolean isAutoUploadEnabled, boolean is3gUploadEnabled,
                                   boolean isRoamingUploadEnabled, float minBatteryLevel,
                                   boolean isVideoUploadEnabled, boolean isPhotosFirst,
                                   int maxRetryCount)
    {
        // Always returns a new instance; the receiver's own fields are not consulted, since all
        // seven values come from the arguments.
        return new UploadConfig(isAutoUploadEnabled, is3gUploadEnabled,
                isRoamingUploadEnabled, minBatteryLevel,
                isVideoUploadEnabled, isPhotosFirst,
                maxRetryCount);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        // Identity short-circuits to true; otherwise every field must match, with Float.compare
        // making NaN equal to NaN and 0.0 unequal to -0.0, which agrees with the floatToIntBits
        // value used in hashCode.
        if (this != object) {
            if (object instanceof UploadConfig) {
                UploadConfig config = (UploadConfig) object;
                if (this.isAutoUploadEnabled == config.isAutoUploadEnabled &&
                        this.is3gUploadEnabled == config.is3gUploadEnabled &&
                        this.isRoamingUploadEnabled == config.isRoamingUploadEnabled &&
                        Float.compare(this.minBatteryLevel, config.minBatteryLevel) == 0 &&
                        this.isVideoUploadEnabled == config.isVideoUploadEnabled &&
                        this.isPhotosFirst == config.isPhotosFirst &&
                        this.maxRetryCount == config.maxRetryCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as hash * 31 + value, with booleans counted as 1
        // or 0. Example: the default config hashes to 0, and one that differs only by
        // maxRetryCount = 3 hashes to 3.
        int counter = this.isAutoUploadEnabled ? 1 : 0;
        int hash = counter * 31;

        counter = this.is3gUploadEnabled ? 1 : 0;
        hash = (hash + counter) * 31;

        counter = this.isRoamingUploadEnabled ? 1 : 0;
        // The battery level enters by its bit pattern, so values that Float.compare treats as
        // equal also hash alike.
        hash = ((hash + counter) * 31 + Float.floatToIntBits(this.minBatteryLevel)) * 31;

        counter = this.isVideoUploadEnabled ? 1 : 0;
        hash = (hash + counter) * 31;

        counter = this.isPhotosFirst ? 1 : 0;

        return (hash + counter) * 31 + this.maxRetryCount;
    }

    @Override
    public String toString() {
        return "UploadConfig(isAutoUploadEnabled=" + this.isAutoUploadEnabled + ", is3gUploadEnabled=" + this.is3gUploadEnabled +
                ", isRoamingUploadEnabled=" + this.isRoamingUploadEnabled + ", minBatteryLevel=" + this.minBatteryLevel +
                ", isVideoUploadEnabled=" + this.isVideoUploadEnabled + ", isPhotosFirst=" + this.isPhotosFirst +
                ", maxRetryCount=" + this.maxRetryCount + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Booleans are written as 1 or 0, in the exact order createFromParcel reads them;
        // reordering either side corrupts every field after the change.
        parcel.writeInt(this.isAutoUploadEnabled ? 1 : 0);
        parcel.writeInt(this.is3gUploadEnabled ? 1 : 0);
        parcel.writeInt(this.isRoamingUploadEnabled ? 1 : 0);
        parcel.writeFloat(this.minBatteryLevel);
        parcel.writeInt(this.isVideoUploadEnabled ? 1 : 0);
        parcel.writeInt(this.isPhotosFirst ? 1 : 0);
        parcel.writeInt(this.maxRetryCount);
    }

    public static final class ParcelCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order; any
            // nonzero int counts as true.
            return new UploadConfig(in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readFloat(), in.readInt() != 0, in.readInt() != 0, in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UploadConfig[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a fresh all-disabled config on each call: every flag false, a battery threshold
         * of 0 and no retries.
         */
        public final UploadConfig getDefault() {
            return new UploadConfig(false, false, false,
                    0.00F, false, false,
                            0);
        }
    }
}
