/*
 * Holds a bucket's id, path, name and enabled flag in final fields and carries it across a Parcel.
 * writeToParcel and Creator.createFromParcel both use the order id, path, name, flag, and this is
 * also the constructor's parameter order. equals and hashCode cover the same four fields.
 */
package com.evsatro.cloudikephotos.core.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class BucketItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String id;
    private final String path;
    private final boolean isEnabled;
    private final String name;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads the three strings and then the flag as an int, with nonzero meaning enabled,
            // in the order writeToParcel writes them. The values pass straight into the
            // constructor's matching parameters.
            return new BucketItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BucketItem[size];
        }
    }

    /**
     * Note that name comes before isEnabled here, while in the field declarations isEnabled comes
     * first. Only this parameter order matters for the Creator.
     */
    public BucketItem(String id, String path, String name, boolean isEnabled) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.isEnabled = isEnabled;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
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
        if (obj instanceof BucketItem) {
            BucketItem bucketItem = (BucketItem) obj;
            if (Intrinsics.areEqual((Object) this.id, (Object) bucketItem.id) && Intrinsics.areEqual((Object) this.path, (Object) bucketItem.path) && Intrinsics.areEqual((Object) this.name, (Object) bucketItem.name) && this.isEnabled == bucketItem.isEnabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.id;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.path;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.name;
        if (str != null) {
            i = str.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        int enabledHash = this.isEnabled ? 1 : 0;
        return hashCode + enabledHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BucketItem(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", path=");
        stringBuilder.append(this.path);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", isEnabled=");
        stringBuilder.append(this.isEnabled);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.path);
        parcel.writeString(this.name);
        parcel.writeInt(this.isEnabled ? 1 : 0);
    }
}
