/*
 * Holds one user account as an immutable value: id, name, role, locale settings, an active flag,
 * tenant id, several timestamps, and quota and storage sizes. Only quotaSize and storageSize have
 * getters. equals, hashCode and toString cover all sixteen fields. writeToParcel flattens them in
 * declaration order, and UserItemCreator passes the reads straight into the constructor in that
 * same order. Every numeric field is a primitive long, so unlike PhotoItem no presence flags are
 * needed in the parcel.
 */
package com.evsatro.cloudikephotos.core.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserItem implements Parcelable {
    /**
     * The ids, timestamps and sizes are primitive longs and can never be null; the parcel writes
     * each one as a bare long.
     */
    private final long id;
    private final String name;
    private final String role;
    private final long createdAt;
    private final long updatedAt;
    private final String language;
    private final String timeZone;
    private final String region;
    private final boolean isActive;
    private final long lastLoginAt;
    private final long lastActivityAt;
    private final long deletedAt;
    private final long contentDeletedAt;
    private final long tenantId;
    private final long quotaSize;
    private final long storageSize;
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator CREATOR = new UserItemCreator();

    public final long getQuotaSize() {
        return this.quotaSize;
    }

    public final long getStorageSize() {
        return this.storageSize;
    }

    /**
     * name, role, language, timeZone and region are rejected when null via Intrinsics; every other
     * parameter is a primitive.
     */
    public UserItem(long id, String name, String role, long createdAt, long updatedAt, String language, String timeZone, String region, boolean isActive, long lastLoginAt, long lastActivityAt, long deletedAt, long contentDeletedAt, long tenantId, long quotaSize, long storageSize) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(timeZone, "timeZone");
        Intrinsics.checkParameterIsNotNull(region, "region");
        this.id = id;
        this.name = name;
        this.role = role;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.language = language;
        this.timeZone = timeZone;
        this.region = region;
        this.isActive = isActive;
        this.lastLoginAt = lastLoginAt;
        this.lastActivityAt = lastActivityAt;
        this.deletedAt = deletedAt;
        this.contentDeletedAt = contentDeletedAt;
        this.tenantId = tenantId;
        this.quotaSize = quotaSize;
        this.storageSize = storageSize;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static Companion field
         * is created through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof UserItem) {
                UserItem item = (UserItem)other;
                // After the identity check, this requires every one of the sixteen fields to
                // match. The five strings go through areEqual and the rest are compared with ==.
                if(this.id == item.id && Intrinsics.areEqual((Object) this.name, (Object) item.name) && Intrinsics.areEqual((Object) this.role, (Object) item.role) && this.createdAt == item.createdAt && this.updatedAt == item.updatedAt && Intrinsics.areEqual((Object) this.language, (Object) item.language) && Intrinsics.areEqual((Object) this.timeZone, (Object) item.timeZone) && Intrinsics.areEqual((Object) this.region, (Object) item.region) && this.isActive == item.isActive && this.lastLoginAt == item.lastLoginAt && this.lastActivityAt == item.lastActivityAt && this.deletedAt == item.deletedAt && this.contentDeletedAt == item.contentDeletedAt && this.tenantId == item.tenantId && this.quotaSize == item.quotaSize && this.storageSize == item.storageSize) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long id = this.id;
        String name = this.name;
        // Folds the fields with multiplier 31 in equals order, letting int overflow wrap. Each
        // long contributes the XOR of its two halves, and null strings contribute 0.
        int result = ((int)(id ^ id >>> 32) * 31 + (name != null ? name.hashCode() : 0)) * 31;
        String role = this.role;
        result = (result + (role != null ? role.hashCode() : 0)) * 31;
        long createdAt = this.createdAt;
        long updatedAt = this.updatedAt;
        String language = this.language;
        result = (((result + (int)(createdAt ^ createdAt >>> 32)) * 31 + (int)(updatedAt ^ updatedAt >>> 32)) * 31 + (language != null ? language.hashCode() : 0)) * 31;
        String timeZone = this.timeZone;
        result = (result + (timeZone != null ? timeZone.hashCode() : 0)) * 31;
        String region = this.region;
        result = (result + (region != null ? region.hashCode() : 0)) * 31;
        // The active flag adds 1 or 0 before the next multiply.
        result = (result + (this.isActive ? 1 : 0)) * 31;
        long lastLoginAt = this.lastLoginAt;
        long lastActivityAt = this.lastActivityAt;
        long deletedAt = this.deletedAt;
        long contentDeletedAt = this.contentDeletedAt;
        long tenantId = this.tenantId;
        long quotaSize = this.quotaSize;
        long storageSize = this.storageSize;
        // Adds the last seven longs in declaration order. Different values can fold alike:
        // quotaSize -1 XOR-ed with its unsigned upper half 0xFFFFFFFF gives 0xFFFFFFFF00000000,
        // which casts to 0, the same as quotaSize 0.
        return ((((((result + (int)(lastLoginAt ^ lastLoginAt >>> 32)) * 31 + (int)(lastActivityAt ^ lastActivityAt >>> 32)) * 31 + (int)(deletedAt ^ deletedAt >>> 32)) * 31 + (int)(contentDeletedAt ^ contentDeletedAt >>> 32)) * 31 + (int)(tenantId ^ tenantId >>> 32)) * 31 + (int)(quotaSize ^ quotaSize >>> 32)) * 31 + (int)(storageSize ^ storageSize >>> 32);
    }

    @Override
    public String toString() {
        return "UserItem(id=" + this.id + ", name=" + this.name + ", role=" + this.role + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", language=" + this.language + ", timeZone=" + this.timeZone + ", region=" + this.region + ", isActive=" + this.isActive + ", lastLoginAt=" + this.lastLoginAt + ", lastActivityAt=" + this.lastActivityAt + ", deletedAt=" + this.deletedAt + ", contentDeletedAt=" + this.contentDeletedAt + ", tenantId=" + this.tenantId + ", quotaSize=" + this.quotaSize + ", storageSize=" + this.storageSize + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write sequence is the parcel format; it must stay in step with the argument order
        // in createFromParcel, because a Parcel has no field names.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.role);
        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.updatedAt);
        parcel.writeString(this.language);
        parcel.writeString(this.timeZone);
        parcel.writeString(this.region);
        // isActive is written as 1 or 0; the reader maps any nonzero int back to true.
        parcel.writeInt(this.isActive?1:0);
        parcel.writeLong(this.lastLoginAt);
        parcel.writeLong(this.lastActivityAt);
        parcel.writeLong(this.deletedAt);
        parcel.writeLong(this.contentDeletedAt);
        parcel.writeLong(this.tenantId);
        parcel.writeLong(this.quotaSize);
        parcel.writeLong(this.storageSize);
    }

    public static final class UserItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so each read consumes the next value in write
            // order. If any of the five string reads returns null, the constructor throws.
            return new UserItem(in.readLong(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            // Supplies a correctly typed UserItem array for Parcel when it restores arrays of this
            // type.
            return new UserItem[size];
        }
    }
}
