/*
 * Carries the toolbar subtitle that the link access screen receives through navigation, and reads
 * it back out of a Bundle. fromBundle throws IllegalArgumentException when the key is absent or
 * holds null, so a caller gets either a complete object or an exception.
 */
package app.share.nav;

import android.os.Bundle;

import helpers.BundleHelper;

public final class LinkAccessFragmentArgs implements androidx.navigation.NavArgs {
    public final String toolbarSubtitle;

    public LinkAccessFragmentArgs(String str) {
        this.toolbarSubtitle = str;
    }

    public static final LinkAccessFragmentArgs fromBundle(Bundle bundle) {
        // false when the bundle does not hold the argument
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, LinkAccessFragmentArgs.class, "toolbarSubtitle")) {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("toolbarSubtitle");
        if (string != null) {
            return new LinkAccessFragmentArgs(string);
        } else {
            throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but was passed a null value.");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // areEqual accepts null on either side, so equality also works for instances built
            // directly with a null subtitle.
            return (obj instanceof LinkAccessFragmentArgs) && kotlin.jvm.internal.Intrinsics.areEqual(this.toolbarSubtitle, ((LinkAccessFragmentArgs) obj).toolbarSubtitle);
        }
        return true;
    }

    public int hashCode() {
        return this.toolbarSubtitle.hashCode();
    }

    public String toString() {
        // For subtitle "Docs" this yields LinkAccessFragmentArgs(toolbarSubtitle=Docs).
        return new StringBuilder("LinkAccessFragmentArgs(toolbarSubtitle=").append(this.toolbarSubtitle).append(")").toString();
    }
}
