/*
 * Carries the navigation arguments of the flashbacks screen: a required array of flashback ids
 * plus an optional album id and description. fromBundle checks the bundle and builds the args, and
 * equals, hashCode and toString cover all three fields.
 */
package ui.flashbacks;

import android.os.Bundle;

import java.util.Arrays;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;
import helpers.BundleHelper;

public final class FlashbacksFragmentArgs implements NavArgs {
    public final String[] flashbackIds;
    public final String albumId;
    public final String albumDescription;

    /**
     * The constructor takes albumId, albumDescription and then the ids array, an order unlike the
     * field order. Only the array is checked for null.
     */
    public FlashbacksFragmentArgs(String str, String str2, String[] strArr) {
        Intrinsics.checkNotNullParameter(strArr, "flashbackIds");
        this.flashbackIds = strArr;
        this.albumId = str;
        this.albumDescription = str2;
    }

    public static final FlashbacksFragmentArgs fromBundle(Bundle bundle) {
        String str;
        // The ids key is mandatory: a missing key and a null array each throw
        // IllegalArgumentException, each with its own message.
        if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, FlashbacksFragmentArgs.class, "flashbackIds")) {
            String[] stringArray = bundle.getStringArray("flashbackIds");
            if (stringArray != null) {
                // albumId and albumDescription default to null when their keys are absent.
                if (bundle.containsKey("albumId")) {
                    str = bundle.getString("albumId");
                } else {
                    str = null;
                }
                String str2 = null;
                if (bundle.containsKey("albumDescription")) {
                    str2 = bundle.getString("albumDescription");
                }
                return new FlashbacksFragmentArgs(str, str2, stringArray);
            }
            throw new IllegalArgumentException("Argument \"flashbackIds\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"flashbackIds\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlashbacksFragmentArgs)) {
            return false;
        }
        FlashbacksFragmentArgs flashbacksFragmentArgs = (FlashbacksFragmentArgs) obj;
        // Fields are compared in declaration order with a null-aware equals, and the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(this.flashbackIds, flashbacksFragmentArgs.flashbackIds) || !Intrinsics.areEqual(this.albumId, flashbacksFragmentArgs.albumId) || !Intrinsics.areEqual(this.albumDescription, flashbacksFragmentArgs.albumDescription)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with multiplier 31, with nulls counting as 0. Example: an ids
        // hash h with no album id and no description gives h*961.
        int hashCode = Arrays.hashCode(this.flashbackIds) * 31;
        int i6 = 0;
        String str = this.albumId;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.albumDescription;
        if (str2 != null) {
            i6 = str2.hashCode();
        }
        return hashCode2 + i6;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the ids themselves, for example flashbackIds=[a, b], rather than
        // the array reference.
        StringBuilder builder = new StringBuilder("FlashbacksFragmentArgs(flashbackIds=").append(Arrays.toString(this.flashbackIds)).append(", albumId=");
        builder.append(this.albumId);
        builder.append(", albumDescription=");
        return builder.append(this.albumDescription).append(")").toString();
    }
}
