/*
 * Navigation arguments for the family member action sheet, holding one required non-null
 * FamilyMember under the key "item". fromBundle rebuilds them from a Bundle and rejects a missing
 * or null entry with IllegalArgumentException. Equality and hashing follow the member alone.
 */
package app.family.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.evsatro.sdk.photos.family.FamilyMember;

import java.io.Serializable;

import helpers.BundleHelper;

public final class FamilyMemberActionSheetArgs implements androidx.navigation.NavArgs {
    public final FamilyMember item;

    public FamilyMemberActionSheetArgs(FamilyMember familyMember) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(familyMember, "item");
        this.item = familyMember;
    }

    public static final FamilyMemberActionSheetArgs fromBundle(Bundle bundle) {
        // The presence check runs first, so a Bundle without "item" fails with the
        // missing-argument message rather than the null-value one.
        if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, FamilyMemberActionSheetArgs.class, "item")) {
            // The type check is made on the FamilyMember class, not on the stored value, so it
            // either passes on every call or fails on every call.
            if (Parcelable.class.isAssignableFrom(FamilyMember.class) || Serializable.class.isAssignableFrom(FamilyMember.class)) {
                FamilyMember familyMember = (FamilyMember) bundle.get("item");
                if (familyMember != null) {
                    return new FamilyMemberActionSheetArgs(familyMember);
                }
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
        return (obj instanceof FamilyMemberActionSheetArgs) && kotlin.jvm.internal.Intrinsics.areEqual(this.item, ((FamilyMemberActionSheetArgs) obj).item);
    }

    public int hashCode() {
        return this.item.hashCode();
    }

    public String toString() {
        return "FamilyMemberActionSheetArgs(item=" + this.item + ")";
    }
}
