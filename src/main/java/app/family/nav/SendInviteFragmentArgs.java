/*
 * Navigation arguments for the send-invite screen, holding one optional backToManage flag.
 */
package app.family.nav;

import android.os.Bundle;

import helpers.BundleHelper;

public final class SendInviteFragmentArgs implements androidx.navigation.NavArgs {
    public final boolean backToManage;

    public SendInviteFragmentArgs(boolean backToManage) {
        this.backToManage = backToManage;
    }

    public static final SendInviteFragmentArgs fromBundle(Bundle bundle) {
        // A Bundle without the key yields false, so fromBundle never throws for a missing flag;
        // with backToManage=true it yields true.
        return new SendInviteFragmentArgs(BundleHelper.containsKeyWithClassLoader("bundle", bundle, SendInviteFragmentArgs.class, "backToManage") ? bundle.getBoolean("backToManage") : false);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SendInviteFragmentArgs) && this.backToManage == ((SendInviteFragmentArgs) obj).backToManage;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.backToManage);
    }

    public String toString() {
        return "SendInviteFragmentArgs(backToManage=" + this.backToManage + ")";
    }
}
