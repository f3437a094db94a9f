/*
 * Holds the one required argument for a navigation destination, a toolbar subtitle string, and
 * rebuilds it from a Bundle. fromBundle checks that the key is present, then rejects a null value,
 * and each failure throws IllegalArgumentException with its own message. The constructor also
 * rejects null, so every instance holds a non-null subtitle. Equality, hashing and the text form
 * all come from that single field.
 */
package app.share.ui;

import android.os.Bundle;

import helpers.BundleHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class CreatePasswordFragmentArgs implements NavArgs {
    public final String toolbarSubtitle;

    public CreatePasswordFragmentArgs(String toolbarSubtitle) {
        Intrinsics.checkNotNullParameter(toolbarSubtitle, "toolbarSubtitle");
        this.toolbarSubtitle = toolbarSubtitle;
    }

    public static final CreatePasswordFragmentArgs fromBundle(Bundle bundle) {
        // The key is checked before it is read because getString returns null both for a missing
        // key and for a stored null. Checking first lets the two failures report different
        // messages.
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, CreatePasswordFragmentArgs.class, "toolbarSubtitle")) {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not have an android:defaultValue");
        } else {
            String string = bundle.getString("toolbarSubtitle");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but was passed a null value.");
            } else {
                return new CreatePasswordFragmentArgs(string);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CreatePasswordFragmentArgs)) {
            return false;
        } else {
            CreatePasswordFragmentArgs args = (CreatePasswordFragmentArgs) other;
            // Two instances are equal exactly when their subtitles are equal strings.
            return Intrinsics.areEqual(this.toolbarSubtitle, args.toolbarSubtitle) ? true : false;
        }
    }

    @Override
    public final int hashCode() {
        // No null guard is needed here because the constructor rejects a null subtitle.
        return this.toolbarSubtitle.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CreatePasswordFragmentArgs(toolbarSubtitle=");
        return builder.append(this.toolbarSubtitle).append(")").toString();
    }
}
