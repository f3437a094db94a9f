/*
 * Navigation arguments holding one required non-null toolbarSubtitle, rebuilt from a Bundle by
 * fromBundle. fromBundle throws IllegalArgumentException when the key is absent or maps to null.
 * Equality and hashing use that string alone.
 */
package app.share.nav;

import android.os.Bundle;

import helpers.BundleHelper;

public final class CreatePasswordFragmentArgs implements androidx.navigation.NavArgs {
    public final String toolbarSubtitle;

    public CreatePasswordFragmentArgs(String toolbarSubtitle) {
        this.toolbarSubtitle = toolbarSubtitle;
    }

    public static final CreatePasswordFragmentArgs fromBundle(Bundle bundle) {
        // Presence goes through BundleHelper. An absent key is rejected before getString, so the
        // null check below only catches a key stored with a null value.
        boolean hasSubtitle = BundleHelper.containsKeyWithClassLoader("bundle", bundle,
                CreatePasswordFragmentArgs.class, "toolbarSubtitle");
        if (!hasSubtitle) {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not have an android:defaultValue");
        }

        String subtitle = bundle.getString("toolbarSubtitle");
        if (subtitle == null) {
            throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as " +
                    "non-null but was passed a null value.");
        }
        return new CreatePasswordFragmentArgs(subtitle);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CreatePasswordFragmentArgs)) {
            return false;
        } else {
            CreatePasswordFragmentArgs other = (CreatePasswordFragmentArgs) o;
            // areEqual is null-safe, so two equal subtitles compare equal, including two nulls.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.toolbarSubtitle, other.toolbarSubtitle);
        }
    }

    @Override
    public final int hashCode() {
        // Requires toolbarSubtitle to be non-null, which fromBundle guarantees.
        return this.toolbarSubtitle.hashCode();
    }

    @Override
    public final String toString() {
        // A subtitle of Photos gives CreatePasswordFragmentArgs(toolbarSubtitle=Photos).
        StringBuilder builder = new StringBuilder("CreatePasswordFragmentArgs(toolbarSubtitle=");
        return builder.append(this.toolbarSubtitle).append(")").toString();
    }
}
