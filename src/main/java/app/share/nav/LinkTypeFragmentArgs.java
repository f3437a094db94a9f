/*
 * Holds the toolbar subtitle passed as the link type screen's navigation argument, and rebuilds it
 * from a Bundle. fromBundle throws IllegalArgumentException when the value is missing or null.
 * Equality, hash and string form use only that subtitle.
 */
package app.share.nav;

import android.os.Bundle;

import helpers.BundleHelper;

public final class LinkTypeFragmentArgs implements androidx.navigation.NavArgs {
    public final String toolbarSubtitle;

    public LinkTypeFragmentArgs(String str) {
        this.toolbarSubtitle = str;
    }

    public static final LinkTypeFragmentArgs fromBundle(Bundle bundle) {
        // false when the bundle does not hold the argument
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, LinkTypeFragmentArgs.class, "toolbarSubtitle")) {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not have an android:defaultValue");
        }
        // getString returns null both for a missing key and for a stored null. The key check above
        // handles the first case, and this check rejects the second.
        String string = bundle.getString("toolbarSubtitle");
        if (string != null) {
            return new LinkTypeFragmentArgs(string);
        } else {
            throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but was passed a null value.");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LinkTypeFragmentArgs) && kotlin.jvm.internal.Intrinsics.areEqual(this.toolbarSubtitle, ((LinkTypeFragmentArgs) obj).toolbarSubtitle);
        }
        // When both sides are the same reference, the method returns true before any type or field
        // comparison.
        return true;
    }

    public int hashCode() {
        return this.toolbarSubtitle.hashCode();
    }

    public String toString() {
        return new StringBuilder("LinkTypeFragmentArgs(toolbarSubtitle=").append(this.toolbarSubtitle).append(")").toString();
    }
}
