/*
 * Holds the navigation argument for the cleaner selection screen, a single non-null CleanerType,
 * and rebuilds it from a Bundle. fromBundle falls back to CleanerType.UNKNOWN when the key is
 * absent and rejects a key that is present but null.
 */
package app.selection;

import android.os.Bundle;
import android.os.Parcelable;

import com.evsatro.sdk.cleaner.data.CleanerType;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;
import helpers.BundleHelper;

import java.io.Serializable;

public final class CleanerSelectFragmentArgs implements NavArgs {
    public final CleanerType cleanerType;

    public CleanerSelectFragmentArgs(CleanerType cleanerType) {
        Intrinsics.checkNotNullParameter(cleanerType, "cleanerType");
        this.cleanerType = cleanerType;
    }

    public static final CleanerSelectFragmentArgs fromBundle(Bundle bundle) {
        CleanerType cleanerType;
        // A missing key is not an error: the args default to CleanerType.UNKNOWN.
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, CleanerSelectFragmentArgs.class, "cleanerType")) {
            cleanerType = CleanerType.UNKNOWN;
        } else if (!Parcelable.class.isAssignableFrom(CleanerType.class) && !Serializable.class.isAssignableFrom(CleanerType.class)) {
            throw new UnsupportedOperationException(CleanerType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            // A key present with a null value throws instead of defaulting, since the constructor
            // rejects null.
            cleanerType = (CleanerType) bundle.get("cleanerType");
            if (cleanerType == null) {
                throw new IllegalArgumentException("Argument \"cleanerType\" is marked as non-null but was passed a null value.");
            }
        }
        return new CleanerSelectFragmentArgs(cleanerType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanerSelectFragmentArgs)) {
            return false;
        }
        // Compared with ==, so equality needs the same CleanerType instance. hashCode is built
        // from the same single field.
        return this.cleanerType == ((CleanerSelectFragmentArgs) obj).cleanerType;
    }

    @Override
    public final int hashCode() {
        return this.cleanerType.hashCode();
    }

    @Override
    public final String toString() {
        return "CleanerSelectFragmentArgs(cleanerType=" + this.cleanerType + ')';
    }
}
