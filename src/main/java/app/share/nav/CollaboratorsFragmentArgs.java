/*
 * Navigation arguments carrying one required, non-null toolbarSubtitle. fromBundle rebuilds them
 * from a Bundle and rejects bad input with IllegalArgumentException. Equality, hash and text form
 * all depend only on that string.
 */
package app.share.nav;

import android.os.Bundle;

import helpers.BundleHelper;

public final class CollaboratorsFragmentArgs implements androidx.navigation.NavArgs {
    public final String toolbarSubtitle;

    public CollaboratorsFragmentArgs(String toolbarSubtitle) {
        this.toolbarSubtitle = toolbarSubtitle;
    }

    public static final CollaboratorsFragmentArgs fromBundle(Bundle bundle) {
        // A missing key and a key that is present but maps to null fail with different messages.
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, CollaboratorsFragmentArgs.class, "toolbarSubtitle")) {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not " +
                    "have an android:defaultValue");
        }

        String subtitle = bundle.getString("toolbarSubtitle");
        if (subtitle == null) {
            throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but was " +
                    "passed a null value.");
        }
        return new CollaboratorsFragmentArgs(subtitle);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CollaboratorsFragmentArgs)) {
            return false;
        } else {
            CollaboratorsFragmentArgs other = (CollaboratorsFragmentArgs) o;
            return kotlin.jvm.internal.Intrinsics.areEqual(this.toolbarSubtitle, other.toolbarSubtitle);
        }
    }

    @Override
    public final int hashCode() {
        // Dereferences toolbarSubtitle, so it must be non-null, which fromBundle guarantees. Equal
        // subtitles give equal hashes, matching equals.
        return this.toolbarSubtitle.hashCode();
    }

    @Override
    public final String toString() {
        // A subtitle of Docs prints as CollaboratorsFragmentArgs(toolbarSubtitle=Docs).
        StringBuilder builder = new StringBuilder("CollaboratorsFragmentArgs(toolbarSubtitle=");
        return builder.append(this.toolbarSubtitle).append(")").toString();
    }
}
