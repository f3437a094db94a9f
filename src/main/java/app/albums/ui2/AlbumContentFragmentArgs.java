/*
 * Holds the album content screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle reads each key only if it is present, so a missing key yields false, null or 0.
 * equals, hashCode and toString all cover the five fields, so two argument objects are equal
 * exactly when every field matches.
 */
package app.albums.ui2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumContentFragmentArgs implements NavArgs {
    public final boolean flashbacksMode;
    public final boolean sharedLinkMode;
    public final String albumId;
    public final int maxLength;
    /**
     * No ordering between minLength and maxLength is enforced here, and both are 0 when absent
     * from the bundle.
     */
    public final int minLength;

    /**
     * Parameter order differs from field order: albumId, maxLength, minLength, then the two mode
     * flags.
     */
    public AlbumContentFragmentArgs(String albumId, int maxLength, int minLength, boolean flashbacksMode, boolean sharedLinkMode) {
        this.flashbacksMode = flashbacksMode;
        this.sharedLinkMode = sharedLinkMode;
        this.albumId = albumId;
        this.maxLength = maxLength;
        this.minLength = minLength;
    }

    public static final AlbumContentFragmentArgs fromBundle(Bundle bundle) {
        // Sets the class loader before reading, so values in the bundle unmarshal with this
        // class's loader.
        bundle.setClassLoader(AlbumContentFragmentArgs.class.getClassLoader());
        boolean flashbacksMode = bundle.containsKey("flashbacksMode") ? bundle.getBoolean("flashbacksMode") : false;
        boolean sharedLinkMode = bundle.containsKey("sharedLinkMode") ? bundle.getBoolean("sharedLinkMode") : false;
        // albumId is null when the key is missing, so callers must handle the absence of an id.
        String albumId = bundle.containsKey("albumId") ? bundle.getString("albumId") : null;
        int maxLength = bundle.containsKey("maxLength") ? bundle.getInt("maxLength") : 0;
        int minLength = bundle.containsKey("minLength") ? bundle.getInt("minLength") : 0;
        return new AlbumContentFragmentArgs(albumId, maxLength, minLength, flashbacksMode, sharedLinkMode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumContentFragmentArgs)) {
            return false;
        }
        AlbumContentFragmentArgs albumContentFragmentArgs = (AlbumContentFragmentArgs) obj;
        if (this.flashbacksMode != albumContentFragmentArgs.flashbacksMode) {
            return false;
        }
        if (this.sharedLinkMode != albumContentFragmentArgs.sharedLinkMode) {
            return false;
        }
        // Intrinsics.areEqual treats two null ids as equal, matching hashCode's 0 for a null id.
        if (!Intrinsics.areEqual(this.albumId, albumContentFragmentArgs.albumId)) {
            return false;
        }
        if (this.maxLength != albumContentFragmentArgs.maxLength) {
            return false;
        }
        return this.minLength == albumContentFragmentArgs.minLength;
    }

    @Override
    public final int hashCode() {
        // Hashes the fields with a multiplier of 31, in the same order as equals. For example,
        // with both flags false, a null id and both lengths 0, Boolean.hashCode(false) is 1237.
        // The steps are then 38347, 1227104, 38040224, and finally 1179246944.
        int result = Boolean.hashCode(this.flashbacksMode) * 31;
        result = (result + Boolean.hashCode(this.sharedLinkMode)) * 31;
        String str = this.albumId;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        result = (result + Integer.hashCode(this.maxLength)) * 31;
        return Integer.hashCode(this.minLength) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AlbumContentFragmentArgs(flashbacksMode=");
        sb.append(this.flashbacksMode);
        sb.append(", sharedLinkMode=");
        sb.append(this.sharedLinkMode);
        sb.append(", albumId=");
        sb.append(this.albumId);
        sb.append(", maxLength=");
        sb.append(this.maxLength);
        sb.append(", minLength=");
        sb.append(this.minLength);
        sb.append(")");
        return sb.toString();
    }
}
