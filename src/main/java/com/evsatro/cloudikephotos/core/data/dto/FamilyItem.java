/*
 * Holds one family record: id, name, owner and shared user ids, an opened flag, two timestamps, an
 * invite hash and an optional invite expiry, and carries it across a Parcel. The Creator reads
 * values in the order writeToParcel writes them and hands them straight to the constructor, so all
 * three orders must agree. equals and hashCode cover all nine fields.
 */
package com.evsatro.cloudikephotos.core.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * family
 */
public final class FamilyItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private String id;
    private String name;
    private long ownerId;
    private boolean isOpened;
    private long sharedUserId;
    private long updatedAt;
    private long createdAt;
    private String inviteHash;
    /**
     * A nullable boxed Long. In a parcel it sits behind a 0/1 presence flag, so null survives the
     * round trip.
     */
    private Long inviteExpiresAt;

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads id, name, ownerId, the opened flag as a nonzero int, then sharedUserId,
            // createdAt, updatedAt and inviteHash. Last comes a presence flag, and a long is read
            // only when that flag is nonzero; otherwise inviteExpiresAt stays null.
            return new FamilyItem(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt() != 0, parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new FamilyItem[size];
        }
    }

    /**
     * createdAt precedes updatedAt in the parameters, the reverse of the field declarations. The
     * Creator depends on this parameter order, because it passes its reads through in write order.
     */
    public FamilyItem(String id, String name, long ownerId, boolean isOpened, long sharedUserId, long createdAt, long updatedAt, String inviteHash, Long inviteExpiresAt) {
        this.id = id;
        this.name = name;
        this.ownerId = ownerId;
        this.isOpened = isOpened;
        this.sharedUserId = sharedUserId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.inviteHash = inviteHash;
        this.inviteExpiresAt = inviteExpiresAt;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final long getSharedUserId() {
        return this.sharedUserId;
    }

    public final String getInviteHash() {
        return this.inviteHash;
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
        if (obj instanceof FamilyItem) {
            FamilyItem familyItem = (FamilyItem) obj;
            if (Intrinsics.areEqual((Object) this.id, (Object) familyItem.id) && Intrinsics.areEqual((Object) this.name, (Object) familyItem.name)) {
                if (this.ownerId == familyItem.ownerId) {
                    if (this.isOpened == familyItem.isOpened) {
                        if (this.sharedUserId == familyItem.sharedUserId) {
                            if ((this.createdAt == familyItem.createdAt) && this.updatedAt == familyItem.updatedAt && Intrinsics.areEqual((Object) this.inviteHash, (Object) familyItem.inviteHash) && Intrinsics.areEqual(this.inviteExpiresAt, familyItem.inviteExpiresAt)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.id;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.name;
        hashCode = (((hashCode + (str != null ? str.hashCode() : 0)) * 31) + ((int) (this.ownerId ^ (this.ownerId >>> 32)))) * 31;
        int openedHash = this.isOpened ? 1 : 0;
        hashCode = (((((hashCode + openedHash) * 31) + ((int) (this.sharedUserId ^ (this.sharedUserId >>> 32)))) * 31) + ((int) (this.createdAt ^ (this.createdAt >>> 32)))) * 31;
        str = this.inviteHash;
        hashCode = (((hashCode + ((int) (this.updatedAt ^ (this.updatedAt >>> 32)))) * 31) + (str != null ? str.hashCode() : 0)) * 31;
        Long expiresAt = this.inviteExpiresAt;
        if (expiresAt != null) {
            i = expiresAt.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FamilyItem(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", ownerId=");
        stringBuilder.append(this.ownerId);
        stringBuilder.append(", isOpened=");
        stringBuilder.append(this.isOpened);
        stringBuilder.append(", sharedUserId=");
        stringBuilder.append(this.sharedUserId);
        stringBuilder.append(", createdAt=");
        stringBuilder.append(this.createdAt);
        stringBuilder.append(", updatedAt=");
        stringBuilder.append(this.updatedAt);
        stringBuilder.append(", inviteHash=");
        stringBuilder.append(this.inviteHash);
        stringBuilder.append(", inviteExpiresAt=");
        stringBuilder.append(this.inviteExpiresAt);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeLong(this.ownerId);
        parcel.writeInt(this.isOpened ? 1 : 0);
        parcel.writeLong(this.sharedUserId);
        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.updatedAt);
        parcel.writeString(this.inviteHash);
        Long expiresAt = this.inviteExpiresAt;
        // After the 1 flag and the value, the early return keeps the trailing 0 flag from also
        // being written, which would add an extra int to the parcel.
        if (expiresAt != null) {
            parcel.writeInt(1);
            parcel.writeLong(expiresAt.longValue());
            return;
        }
        parcel.writeInt(0);
    }
}
