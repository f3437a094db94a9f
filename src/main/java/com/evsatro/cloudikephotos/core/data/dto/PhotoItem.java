/*
 * Holds one media item as an immutable value: backend and user ids, timestamps, description, media
 * type, pixel size, preview and thumbnail URLs, byte size, local path, upload status and a header
 * flag. equals and hashCode both cover all sixteen fields in declaration order, so two items built
 * from the same values are interchangeable. writeToParcel flattens the fields into a Parcel in a
 * fixed order, and PhotoItemCreator rebuilds an item by reading them back in exactly that order.
 * The two nullable Long fields get an int presence flag before their value, and both enums travel
 * as their constant names. MediaType.Companion.fromString turns free text into a MediaType.
 */
package com.evsatro.cloudikephotos.core.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoItem implements Parcelable {
    private final long id;
    private final String backendId;
    /**
     * Boxed and nullable, unlike createdAt; updatedAt is the same, which is why both need the
     * presence flag in writeToParcel.
     */
    private final Long userId;
    private final long createdAt;
    private final Long updatedAt;
    private final String description;
    private final MediaType mediaType;
    private final int width;
    private final int height;
    private final String previewUrl;
    private final String thumbSmallUrl;
    private final String thumbMiddleUrl;
    private final long size;
    private final String localPath;
    private final UploadStatus uploadStatus;
    private final boolean isHeader;
    /**
     * Android finds the static field named CREATOR by reflection to rebuild instances from a
     * Parcel; it is declared raw, so createFromParcel returns Object and callers cast.
     */
    public static final Parcelable.Creator CREATOR = new PhotoItemCreator();

    public final PhotoItem.MediaType getMediaType() {
        return this.mediaType;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getPreviewUrl() {
        return this.previewUrl;
    }

    public final String getThumbSmallUrl() {
        return this.thumbSmallUrl;
    }

    public final String getThumbMiddleUrl() {
        return this.thumbMiddleUrl;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final UploadStatus getUploadStatus() {
        return this.uploadStatus;
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    /**
     * Only mediaType and uploadStatus are rejected when null (Intrinsics throws); writeToParcel
     * depends on this because it calls name() on both. Every other reference argument may be null.
     */
    public PhotoItem(long id, String backendId, Long userId, long createdAt, Long updatedAt, String description, MediaType mediaType, int width, int height, String previewUrl, String thumbSmallUrl, String thumbMiddleUrl, long size, String localPath, UploadStatus uploadStatus, boolean isHeader) {
        Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
        Intrinsics.checkParameterIsNotNull(uploadStatus, "uploadStatus");
        this.id = id;
        this.backendId = backendId;
        this.userId = userId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.description = description;
        this.mediaType = mediaType;
        this.width = width;
        this.height = height;
        this.previewUrl = previewUrl;
        this.thumbSmallUrl = thumbSmallUrl;
        this.thumbMiddleUrl = thumbMiddleUrl;
        this.size = size;
        this.localPath = localPath;
        this.uploadStatus = uploadStatus;
        this.isHeader = isHeader;
    }

    /**
     * Parcels carry this by constant name, so renaming a constant makes valueOf in
     * createFromParcel throw for any parcel that still holds the old name.
     */
    public enum UploadStatus {
        PENDING,
        UPLOADING,
        DONE,
        ERROR
    }

    public enum MediaType {
        PHOTO,
        VIDEO;

        public static final PhotoItem.MediaType.Companion Companion = new PhotoItem.MediaType.Companion(null);

        public static final class Companion {
            // Any value other than "VIDEO" (case-insensitive) is treated as a photo.
            public final PhotoItem.MediaType fromString(String str) {
                Intrinsics.checkParameterIsNotNull(str, "str");
                // Locale.ROOT keeps the upper-casing independent of the device locale. For example
                // "vIdEo" becomes "VIDEO" and maps to VIDEO, while "videos" becomes "VIDEOS",
                // fails the exact match and maps to PHOTO.
                Locale locale = Locale.ROOT;
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ROOT");
                String upperCased = str.toUpperCase(locale);
                Intrinsics.checkExpressionValueIsNotNull(upperCased, "(this as java.lang.String).toUpperCase(locale)");
                return Intrinsics.areEqual((Object) upperCased, (Object) "VIDEO") ? PhotoItem.MediaType.VIDEO : PhotoItem.MediaType.PHOTO;
            }

            private Companion() {
            }

            /**
             * Ignores the marker and delegates to the private constructor; the static Companion
             * field calls it with null.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public final long getId() {
        return this.id;
    }

    public final String getBackendId() {
        return this.backendId;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise every field must match, and
        // Intrinsics.areEqual treats two nulls as equal, so items with null backendId and userId
        // but identical other fields are equal.
        if(this != other) {
            if(other instanceof PhotoItem) {
                PhotoItem item = (PhotoItem)other;
                if(this.id == item.id && Intrinsics.areEqual((Object) this.backendId, (Object) item.backendId) && Intrinsics.areEqual(this.userId, item.userId) && this.createdAt == item.createdAt && Intrinsics.areEqual(this.updatedAt, item.updatedAt) && Intrinsics.areEqual((Object) this.description, (Object) item.description) && Intrinsics.areEqual(this.mediaType, item.mediaType) && this.width == item.width && this.height == item.height && Intrinsics.areEqual((Object) this.previewUrl, (Object) item.previewUrl) && Intrinsics.areEqual((Object) this.thumbSmallUrl, (Object) item.thumbSmallUrl) && Intrinsics.areEqual((Object) this.thumbMiddleUrl, (Object) item.thumbMiddleUrl) && this.size == item.size && Intrinsics.areEqual((Object) this.localPath, (Object) item.localPath) && Intrinsics.areEqual(this.uploadStatus, item.uploadStatus) && this.isHeader == item.isHeader) {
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
        String backendId = this.backendId;
        // Folds the fields in the same order as equals with multiplier 31, letting int overflow
        // wrap. Each long is reduced by XOR-ing its high and low halves: id 0x1_00000001 gives
        // 0x1_00000000, which casts to 0.
        int result = ((int)(id ^ id >>> 32) * 31 + (backendId != null ? backendId.hashCode() : 0)) * 31;
        Long userId = this.userId;
        result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
        long createdAt = this.createdAt;
        Long updatedAt = this.updatedAt;
        result = ((result + (int)(createdAt ^ createdAt >>> 32)) * 31 + (updatedAt != null ? updatedAt.hashCode() : 0)) * 31;
        String description = this.description;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        MediaType mediaType = this.mediaType;
        result = (((result + (mediaType != null ? mediaType.hashCode() : 0)) * 31 + this.width) * 31 + this.height) * 31;
        String previewUrl = this.previewUrl;
        result = (result + (previewUrl != null ? previewUrl.hashCode() : 0)) * 31;
        String thumbSmallUrl = this.thumbSmallUrl;
        result = (result + (thumbSmallUrl != null ? thumbSmallUrl.hashCode() : 0)) * 31;
        String thumbMiddleUrl = this.thumbMiddleUrl;
        result = (result + (thumbMiddleUrl != null ? thumbMiddleUrl.hashCode() : 0)) * 31;
        long size = this.size;
        String localPath = this.localPath;
        result = ((result + (int)(size ^ size >>> 32)) * 31 + (localPath != null ? localPath.hashCode() : 0)) * 31;
        UploadStatus uploadStatus = this.uploadStatus;
        result = (result + (uploadStatus != null ? uploadStatus.hashCode() : 0)) * 31;
        // The boolean is added last as 1 or 0, with no trailing multiply.
        return result + (this.isHeader ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PhotoItem(id=" + this.id + ", backendId=" + this.backendId + ", userId=" + this.userId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", description=" + this.description + ", mediaType=" + this.mediaType + ", width=" + this.width + ", height=" + this.height + ", previewUrl=" + this.previewUrl + ", thumbSmallUrl=" + this.thumbSmallUrl + ", thumbMiddleUrl=" + this.thumbMiddleUrl + ", size=" + this.size + ", localPath=" + this.localPath + ", uploadStatus=" + this.uploadStatus + ", isHeader=" + this.isHeader + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcels carry no field names, so this write order is the contract; inserting, removing
        // or reordering a write here without the same change in createFromParcel shifts every
        // later read.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.id);
        parcel.writeString(this.backendId);
        Long userId = this.userId;
        // A leading int flag marks whether the optional value follows
        if(userId != null) {
            parcel.writeInt(1);
            parcel.writeLong(userId.longValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeLong(this.createdAt);
        Long updatedAt = this.updatedAt;
        // When updatedAt is null only the int 0 is written, and the reader skips its readLong
        // because it sees that 0.
        if(updatedAt != null) {
            parcel.writeInt(1);
            parcel.writeLong(updatedAt.longValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.description);
        // Both enums are written as name() strings and restored through valueOf.
        parcel.writeString(this.mediaType.name());
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.previewUrl);
        parcel.writeString(this.thumbSmallUrl);
        parcel.writeString(this.thumbMiddleUrl);
        parcel.writeLong(this.size);
        parcel.writeString(this.localPath);
        parcel.writeString(this.uploadStatus.name());
        // Written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(this.isHeader?1:0);
    }

    public static final class PhotoItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the reads consume the parcel in write
            // order. Each conditional reads a long only when its flag is nonzero, and valueOf
            // throws if a name is null or unknown.
            return new PhotoItem(in.readLong(), in.readString(), in.readInt() != 0 ? Long.valueOf(in.readLong()) : null, in.readLong(), in.readInt() != 0 ? Long.valueOf(in.readLong()) : null, in.readString(), PhotoItem.MediaType.valueOf(in.readString()), in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readLong(), in.readString(), PhotoItem.UploadStatus.valueOf(in.readString()), in.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PhotoItem[size];
        }
    }
}
