/*
 * Navigation arguments for joining a family, holding one link read from the Bundle key "link".
 */
package app.family.nav;

import android.os.Bundle;

import helpers.BundleHelper;


public final class JoinFamilyFragmentArgs implements androidx.navigation.NavArgs {
    public final String link;

    /**
     * Unlike the other argument classes here, the constructor has no null check; the non-null rule
     * is enforced only in fromBundle.
     */
    public JoinFamilyFragmentArgs(String link) {
        this.link = link;
    }

    public static final JoinFamilyFragmentArgs fromBundle(Bundle bundle) {
        // A missing key raises the missing-argument error and a null value raises the null-value
        // error, both as IllegalArgumentException.
        if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, JoinFamilyFragmentArgs.class, "link")) {
            String string = bundle.getString("link");
            if (string != null) {
                return new JoinFamilyFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof JoinFamilyFragmentArgs) && kotlin.jvm.internal.Intrinsics.areEqual(this.link, ((JoinFamilyFragmentArgs) obj).link);
    }

    public int hashCode() {
        // The hash is just the link's hash, consistent with equals, which compares only link.
        return this.link.hashCode();
    }

    public String toString() {
        return new StringBuilder("JoinFamilyFragmentArgs(link=").append(this.link).append(")").toString();
    }
}
