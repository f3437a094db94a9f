/*
 * Holds one album's metadata in final fields and carries it between Android components as a
 * Parcelable. writeToParcel and the nested Creator share one fixed field layout, so the read order
 * in createFromParcel must mirror the write order exactly. AlbumType maps lowercase value strings
 * to constants through fromValue, while parcelling stores the constant's name instead. equals and
 * hashCode both cover all twelve fields, which keeps equal albums hashing alike.
 */
package com.evsatro.cloudikephotos.core.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Photo album.
 */
public final class AlbumItem implements Parcelable {
    /**
     * Android finds this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String id;
    private final PhotoItem cover;
    private final long createdAt;
    private final long updatedAt;
    private final String description;
    private final AlbumType type;
    private final String sharedHash;
    private final boolean isSharedForEdit;
    private final String sharedLink;
    private final int photoCount;
    private final long firstPhotoCreatedAt;
    private final long lastPhotoCreatedAt;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object[] newArray(int size) {
            return new AlbumItem[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads in writeToParcel's order: id; a 0/1 flag, with a PhotoItem following only when
            // the flag is nonzero; createdAt and updatedAt; description; the type's constant name;
            // sharedHash; an int that is nonzero for isSharedForEdit; sharedLink; photoCount; then
            // the first and last photo times. Enum.valueOf throws IllegalArgumentException when
            // the stored name matches no constant, so renaming a constant breaks reading any
            // parcel that holds the old name.
            return new AlbumItem(parcel.readString(), parcel.readInt() != 0 ? (PhotoItem) PhotoItem.CREATOR.createFromParcel(parcel) : null, parcel.readLong(), parcel.readLong(), parcel.readString(), (AlbumType) Enum.valueOf(AlbumType.class, parcel.readString()), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readLong());
        }
    }

    /**
     * Each constant pairs with a lowercase value string that fromValue matches against. Parcelling
     * ignores these strings and uses name().
     */
    public enum AlbumType {
        UNKNOWN(""),
        SIMPLE("simple"),
        SMART("smart"),
        SHARED("shared"),
        HIDDEN_SHARED("hidden_shared");

        public static final Companion Companion = new Companion(null);
        private final String value;

        public static final class Companion {
            private Companion() {

            }

            public Companion(DefaultConstructorMarker marker) {

                this();
            }

            public final AlbumType fromValue(String str) {
                Locale locale = Locale.ROOT;
                String lowerCase = str.toLowerCase(locale);
                for (AlbumType albumType : AlbumType.values()) {
                    if (Intrinsics.areEqual((Object) lowerCase, (Object) albumType.getValue())) {
                        return albumType;
                    }
                }
                return UNKNOWN;
            }
        }

        private AlbumType(String value) {

            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Stores every argument as given, without checks. type must be non-null by the time
     * writeToParcel runs, because that method calls type.name().
     */
    public AlbumItem(String id, PhotoItem cover, long createdAt, long updatedAt, String description, AlbumType type, String sharedHash, boolean isSharedForEdit, String sharedLink, int photoCount, long firstPhotoCreatedAt, long lastPhotoCreatedAt) {
        this.id = id;
        this.cover = cover;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.description = description;
        this.type = type;
        this.sharedHash = sharedHash;
        this.isSharedForEdit = isSharedForEdit;
        this.sharedLink = sharedLink;
        this.photoCount = photoCount;
        this.firstPhotoCreatedAt = firstPhotoCreatedAt;
        this.lastPhotoCreatedAt = lastPhotoCreatedAt;
    }

    public final String getId() {
        return this.id;
    }

    public final PhotoItem getCover() {
        return this.cover;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final AlbumType getType() {
        return this.type;
    }

    public final boolean isSharedForEdit() {
        return this.isSharedForEdit;
    }

    public final String getSharedLink() {
        return this.sharedLink;
    }

    public final int getPhotoCount() {
        return this.photoCount;
    }

    public final long getFirstPhotoCreatedAt() {
        return this.firstPhotoCreatedAt;
    }

    public final long getLastPhotoCreatedAt() {
        return this.lastPhotoCreatedAt;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AlbumItem) {
            AlbumItem albumItem = (AlbumItem) obj;
            if (Intrinsics.areEqual((Object) this.id, (Object) albumItem.id) && Intrinsics.areEqual((Object) this.cover, (Object) albumItem.cover)) {
                if (this.createdAt == albumItem.createdAt) {
                    if ((this.updatedAt == albumItem.updatedAt) && Intrinsics.areEqual((Object) this.description, (Object) albumItem.description) && Intrinsics.areEqual((Object) this.type, (Object) albumItem.type) && Intrinsics.areEqual((Object) this.sharedHash, (Object) albumItem.sharedHash)) {
                        if (this.isSharedForEdit == albumItem.isSharedForEdit) {
                            if (Intrinsics.areEqual((Object) this.sharedLink, (Object) albumItem.sharedLink)) {
                                if (this.photoCount == albumItem.photoCount) {
                                    if (this.firstPhotoCreatedAt == albumItem.firstPhotoCreatedAt) {
                                        if (this.lastPhotoCreatedAt == albumItem.lastPhotoCreatedAt) {
                                            return true;
                                        }
                                    }
                                }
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
        PhotoItem photoItem = this.cover;
        hashCode = (hashCode + (photoItem != null ? photoItem.hashCode() : 0)) * 31;
        hashCode = (((hashCode + ((int) (this.createdAt ^ (this.createdAt >>> 32)))) * 31) + ((int) (this.updatedAt ^ (this.updatedAt >>> 32)))) * 31;
        str = this.description;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        AlbumType albumType = this.type;
        hashCode = (hashCode + (albumType != null ? albumType.hashCode() : 0)) * 31;
        str = this.sharedHash;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.isSharedForEdit ? 1 : 0)) * 31;
        str = this.sharedLink;
        if (str != null) {
            i = str.hashCode();
        }
        hashCode = (((hashCode + i) * 31) + this.photoCount) * 31;
        return ((hashCode + ((int) (this.firstPhotoCreatedAt ^ (this.firstPhotoCreatedAt >>> 32)))) * 31) + ((int) (this.lastPhotoCreatedAt ^ (this.lastPhotoCreatedAt >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AlbumItem(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", cover=");
        stringBuilder.append(this.cover);
        stringBuilder.append(", createdAt=");
        stringBuilder.append(this.createdAt);
        stringBuilder.append(", updatedAt=");
        stringBuilder.append(this.updatedAt);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", sharedHash=");
        stringBuilder.append(this.sharedHash);
        stringBuilder.append(", isSharedForEdit=");
        stringBuilder.append(this.isSharedForEdit);
        stringBuilder.append(", sharedLink=");
        stringBuilder.append(this.sharedLink);
        stringBuilder.append(", photoCount=");
        stringBuilder.append(this.photoCount);
        stringBuilder.append(", firstPhotoCreatedAt=");
        stringBuilder.append(this.firstPhotoCreatedAt);
        stringBuilder.append(", lastPhotoCreatedAt=");
        stringBuilder.append(this.lastPhotoCreatedAt);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        PhotoItem photoItem = this.cover;
        int sharedForEdit = 0;
        // The nullable cover is preceded by a 1/0 presence flag, so the reader knows whether a
        // PhotoItem follows. The cover then writes itself with flags 0.
        if (photoItem != null) {
            parcel.writeInt(1);
            photoItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.updatedAt);
        parcel.writeString(this.description);
        // The type goes out as its constant name, for example SHARED rather than shared, to match
        // Enum.valueOf in the Creator.
        parcel.writeString(this.type.name());
        parcel.writeString(this.sharedHash);
        // The boolean travels as an int, 1 for true and 0 for false, because the Creator reads it
        // back as readInt() != 0.
        if (this.isSharedForEdit) {
            sharedForEdit = 1;
        }
        parcel.writeInt(sharedForEdit);
        parcel.writeString(this.sharedLink);
        parcel.writeInt(this.photoCount);
        parcel.writeLong(this.firstPhotoCreatedAt);
        parcel.writeLong(this.lastPhotoCreatedAt);
    }
}
