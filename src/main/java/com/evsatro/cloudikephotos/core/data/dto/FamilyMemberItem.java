/*
 * Holds one member's id, name, user id, family id and Role, and carries it across a Parcel. The
 * parcel stores the role by constant name, while Role.Companion.fromValue turns lowercase value
 * strings into constants and falls back to VIEWER. The Creator's read order matches both
 * writeToParcel and the constructor's parameter order, and that order differs from the field
 * declaration order.
 */
package com.evsatro.cloudikephotos.core.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * family member
 */
public final class FamilyMemberItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String familyId;
    private final String id;
    private final String name;
    private final Role role;
    private final long userId;

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object[] newArray(int size) {
            return new FamilyMemberItem[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads id, name, userId, familyId, then the role's constant name. Enum.valueOf throws
            // IllegalArgumentException when the name matches no constant, so renaming a Role
            // constant breaks any parcel that holds the old name.
            return new FamilyMemberItem(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), (Role) Enum.valueOf(Role.class, parcel.readString()));
        }
    }

    /**
     * Each constant pairs with a lowercase value string used only by fromValue. Parcelling uses
     * name().
     */
    public enum Role {
        OWNER("owner"),
        MEMBER("member"),
        VIEWER("viewer");

        public static final Companion Companion = new Companion(null);
        private final String value;

        public static final class Companion {
            private Companion() {

            }

            public Companion(DefaultConstructorMarker marker) {

                this();
            }

            /**
             * Lowercases with Locale.ROOT and scans OWNER, MEMBER and VIEWER in that order. Member
             * becomes member and returns MEMBER, while admin matches nothing and returns VIEWER. A
             * null argument throws NullPointerException at toLowerCase.
             */
            public final Role fromValue(String str) {
                Locale locale = Locale.ROOT;
                String lowerCase = str.toLowerCase(locale);
                for (Role role : Role.values()) {
                    if (Intrinsics.areEqual((Object) lowerCase, (Object) role.getValue())) {
                        return role;
                    }
                }
                return VIEWER;
            }
        }

        private Role(String value) {

            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Stores the arguments as given. role must be non-null before writeToParcel runs, because that
     * method calls role.name().
     */
    public FamilyMemberItem(String id, String name, long userId, String familyId, Role role) {
        this.id = id;
        this.name = name;
        this.userId = userId;
        this.familyId = familyId;
        this.role = role;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getFamilyId() {
        return this.familyId;
    }

    public final Role getRole() {
        return this.role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof FamilyMemberItem)) {
            FamilyMemberItem familyMemberItem = (FamilyMemberItem) obj;
            if ((Intrinsics.areEqual(this.id, familyMemberItem.id) && Intrinsics.areEqual(this.name, familyMemberItem.name)) && this.userId == familyMemberItem.userId && Intrinsics.areEqual(this.familyId, familyMemberItem.familyId) && Intrinsics.areEqual(this.role, familyMemberItem.role)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        String str = this.id;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.name;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.familyId;
        hashCode = (((hashCode + ((int) (this.userId ^ (this.userId >>> 32)))) * 31) + (str != null ? str.hashCode() : 0)) * 31;
        Role role = this.role;
        if (role != null) {
            i = role.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FamilyMemberItem(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", familyId=");
        stringBuilder.append(this.familyId);
        stringBuilder.append(", role=");
        stringBuilder.append(this.role);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeLong(this.userId);
        parcel.writeString(this.familyId);
        parcel.writeString(this.role.name());
    }
}
