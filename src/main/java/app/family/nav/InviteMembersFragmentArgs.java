/*
 * Navigation arguments for the invite screen: a required non-null link and an optional fromManage
 * flag. fromBundle reads them with validation, and toBundle writes both keys back, so a round trip
 * gives equal arguments.
 */
package app.family.nav;

import android.os.Bundle;

import helpers.BundleHelper;

public final class InviteMembersFragmentArgs implements androidx.navigation.NavArgs {
    public final String link;
    public final boolean fromManage;

    public InviteMembersFragmentArgs(String link, boolean fromManage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(link, "link");
        this.link = link;
        this.fromManage = fromManage;
    }

    public static final InviteMembersFragmentArgs fromBundle(Bundle bundle) {
        String link;
        // link must be present and non-null. Either failure throws IllegalArgumentException before
        // fromManage is read.
        if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, InviteMembersFragmentArgs.class, "link")) {
            link = bundle.getString("link");
            if (link == null) {
                throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue");
        }
        // fromManage defaults to false when absent, so a Bundle holding only link="x" yields ("x",
        // false).
        return new InviteMembersFragmentArgs(link, bundle.containsKey("fromManage") ? bundle.getBoolean("fromManage") : false);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteMembersFragmentArgs)) {
            return false;
        }
        InviteMembersFragmentArgs inviteMembersFragmentArgs = (InviteMembersFragmentArgs) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.link, inviteMembersFragmentArgs.link) && this.fromManage == inviteMembersFragmentArgs.fromManage;
    }

    public int hashCode() {
        // The link's hash times 31 plus the flag's hash. For equal links, true and false hash
        // differently, so the hash follows both fields that equals compares.
        return Boolean.hashCode(this.fromManage) + (this.link.hashCode() * 31);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("link", this.link);
        bundle.putBoolean("fromManage", this.fromManage);
        return bundle;
    }

    public String toString() {
        return "InviteMembersFragmentArgs(link=" + this.link + ", fromManage=" + this.fromManage + ")";
    }
}
