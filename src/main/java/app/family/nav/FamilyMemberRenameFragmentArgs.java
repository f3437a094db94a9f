/*
 * Navigation arguments for the member rename screen, holding one required non-null FamilyMember
 * under the key "item". fromBundle checks, in order, that the key is present, that FamilyMember is
 * Parcelable or Serializable, and that the stored value is non-null. It throws at the first check
 * that fails. Equality and hashing follow the member.
 */
package app.family.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.evsatro.sdk.photos.family.FamilyMember;

import java.io.Serializable;

import helpers.BundleHelper;

public final class FamilyMemberRenameFragmentArgs implements androidx.navigation.NavArgs {
    public final FamilyMember item;

    public FamilyMemberRenameFragmentArgs(FamilyMember familyMember) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(familyMember, "item");
        this.item = familyMember;
    }

    public static final FamilyMemberRenameFragmentArgs fromBundle(Bundle bundle) {
        // A missing key throws before any value is read, with the message that no default value
        // exists.
        if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, FamilyMemberRenameFragmentArgs.class, "item")) {
            if (Parcelable.class.isAssignableFrom(FamilyMember.class) || Serializable.class.isAssignableFrom(FamilyMember.class)) {
                FamilyMember familyMember = (FamilyMember) bundle.get("item");
                if (familyMember != null) {
                    return new FamilyMemberRenameFragmentArgs(familyMember);
                }
                // Reached when the key exists but maps to null, for example after
                // putParcelable("item", null).
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(FamilyMember.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FamilyMemberRenameFragmentArgs) && kotlin.jvm.internal.Intrinsics.areEqual(this.item, ((FamilyMemberRenameFragmentArgs) obj).item);
    }

    public int hashCode() {
        // The hash equals the member's hash, matching equals, which compares only item.
        return this.item.hashCode();
    }

    public String toString() {
        return "FamilyMemberRenameFragmentArgs(item=" + this.item + ")";
    }
}
