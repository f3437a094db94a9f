/*
 * Describes one file as an immutable value: its name, MIME type, byte size, checksum and data URL,
 * with only mimeType and dataUrl exposed through getters. equals and hashCode compare all five
 * fields. writeToParcel writes them in declaration order, and PhotoItemContentCreator reads them
 * back in that same order through the constructor.
 */
package com.evsatro.cloudikephotos.core.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoItemContent implements Parcelable {
    private final String fileName;
    private final String mimeType;
    private final long size;
    private final String checkSum;
    private final String dataUrl;
    public static final Parcelable.Creator CREATOR = new PhotoItemContentCreator();

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getDataUrl() {
        return this.dataUrl;
    }

    /**
     * fileName, mimeType and checkSum must be non-null, or Intrinsics throws. dataUrl may be null.
     */
    public PhotoItemContent(String fileName, String mimeType, long size, String checkSum, String dataUrl) {
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        Intrinsics.checkParameterIsNotNull(mimeType, "mimeType");
        Intrinsics.checkParameterIsNotNull(checkSum, "checkSum");
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.size = size;
        this.checkSum = checkSum;
        this.dataUrl = dataUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof PhotoItemContent) {
                PhotoItemContent content = (PhotoItemContent)other;
                // All five fields must match, and areEqual treats two null dataUrl values as
                // equal.
                if(Intrinsics.areEqual((Object) this.fileName, (Object) content.fileName) && Intrinsics.areEqual((Object) this.mimeType, (Object) content.mimeType) && this.size == content.size && Intrinsics.areEqual((Object) this.checkSum, (Object) content.checkSum) && Intrinsics.areEqual((Object) this.dataUrl, (Object) content.dataUrl)) {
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
        String fileName = this.fileName;
        // Uses the same 31-multiplier fold as equals' field order; the long size is reduced by
        // XOR-ing its two 32-bit halves before it is added.
        int result = (fileName != null ? fileName.hashCode() : 0) * 31;
        String mimeType = this.mimeType;
        result = (result + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
        long size = this.size;
        String checkSum = this.checkSum;
        result = ((result + (int)(size ^ size >>> 32)) * 31 + (checkSum != null ? checkSum.hashCode() : 0)) * 31;
        String dataUrl = this.dataUrl;
        return result + (dataUrl != null ? dataUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PhotoItemContent(fileName=" + this.fileName + ", mimeType=" + this.mimeType + ", size=" + this.size + ", checkSum=" + this.checkSum + ", dataUrl=" + this.dataUrl + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // No field tags are written, so this order must stay identical to the constructor argument
        // order used in createFromParcel.
        parcel.writeString(this.fileName);
        parcel.writeString(this.mimeType);
        parcel.writeLong(this.size);
        parcel.writeString(this.checkSum);
        parcel.writeString(this.dataUrl);
    }

    public static final class PhotoItemContentCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads run left to right, matching the write order. A null read back for fileName,
            // mimeType or checkSum makes the constructor throw, while a null dataUrl round-trips
            // as null.
            return new PhotoItemContent(in.readString(), in.readString(), in.readLong(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a correctly typed PhotoItemContent array, which Parcel uses when it restores
            // arrays of this type.
            return new PhotoItemContent[size];
        }
    }
}
