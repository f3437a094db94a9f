/*
 * Holds the single navigation argument passed to the edit password screen, a toolbar subtitle
 * string, and rebuilds it from a Bundle with fromBundle. Equality, hashing and the string form all
 * depend only on that subtitle.
 */
package app.share.nav;

import android.os.Bundle;

import helpers.BundleHelper;

public final class EditPasswordFragmentArgs implements androidx.navigation.NavArgs {
    public final String toolbarSubtitle;

    public EditPasswordFragmentArgs(String str) {
        this.toolbarSubtitle = str;
    }

    public static final EditPasswordFragmentArgs fromBundle(Bundle bundle) {
        // false when the bundle does not hold the argument
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, EditPasswordFragmentArgs.class, "toolbarSubtitle")) {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not have an android:defaultValue");
        }
        // A key that exists but maps to null is rejected below, so every instance returned by
        // fromBundle holds a non-null subtitle.
        String string = bundle.getString("toolbarSubtitle");
        if (string != null) {
            return new EditPasswordFragmentArgs(string);
        } else {
            throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but was passed a null value.");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof EditPasswordFragmentArgs) && kotlin.jvm.internal.Intrinsics.areEqual(this.toolbarSubtitle, ((EditPasswordFragmentArgs) obj).toolbarSubtitle);
        }
        return true;
    }

    public int hashCode() {
        // Two instances with subtitle "Photos" are equal and share this hash; a null passed
        // straight to the constructor makes this call throw.
        return this.toolbarSubtitle.hashCode();
    }

    public String toString() {
        return new StringBuilder("EditPasswordFragmentArgs(toolbarSubtitle=").append(this.toolbarSubtitle).append(")").toString();
    }
}
