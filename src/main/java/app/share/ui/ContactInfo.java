/*
 * Immutable pair of a contact's phone-or-email string and display name, with value equality over
 * both fields; the constructor rejects null for either.
 */
package app.share.ui;


import kotlin.jvm.internal.Intrinsics;

public final class ContactInfo {
    public final String phoneOrEmail;

    public final String name;

    public ContactInfo(String phoneOrEmail, String name) {
        Intrinsics.checkNotNullParameter(phoneOrEmail, "phoneOrEmail");
        Intrinsics.checkNotNullParameter(name, "name");
        this.phoneOrEmail = phoneOrEmail;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactInfo)) {
            return false;
        }
        ContactInfo contactInfo = (ContactInfo) obj;
        if (!Intrinsics.areEqual(this.phoneOrEmail, contactInfo.phoneOrEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, contactInfo.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the phoneOrEmail hash plus the name hash, so swapping the two
        // strings between objects usually changes the result; both fields are non-null, so no null
        // check is needed.
        return this.name.hashCode() + (this.phoneOrEmail.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContactInfo(phoneOrEmail=");
        sb.append(this.phoneOrEmail);
        sb.append(", name=");
        return sb.append(this.name).append(")").toString();
    }
}
