/*
 * Wraps the toolbar subtitle that the link expiration screen receives as a navigation argument,
 * and builds it from a Bundle. Instances are compared, hashed and printed by that one string
 * alone.
 */
package app.share.nav;

import android.os.Bundle;

import helpers.BundleHelper;

public final class LinkExpirationFragmentArgs implements androidx.navigation.NavArgs {
    public final String toolbarSubtitle;

    public LinkExpirationFragmentArgs(String str) {
        this.toolbarSubtitle = str;
    }

    /**
     * Two checks run in order: the key must be present, then its value must be non-null. Either
     * failure throws IllegalArgumentException with its own message.
     */
    public static final LinkExpirationFragmentArgs fromBundle(Bundle bundle) {
        // false when the bundle does not hold the argument
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, LinkExpirationFragmentArgs.class, "toolbarSubtitle")) {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("toolbarSubtitle");
        if (string != null) {
            return new LinkExpirationFragmentArgs(string);
        } else {
            throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but was passed a null value.");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LinkExpirationFragmentArgs) && kotlin.jvm.internal.Intrinsics.areEqual(this.toolbarSubtitle, ((LinkExpirationFragmentArgs) obj).toolbarSubtitle);
        }
        return true;
    }

    public int hashCode() {
        // Hashing only the subtitle keeps this consistent with equals, which compares only that
        // field.
        return this.toolbarSubtitle.hashCode();
    }

    public String toString() {
        return new StringBuilder("LinkExpirationFragmentArgs(toolbarSubtitle=").append(this.toolbarSubtitle).append(")").toString();
    }
}
