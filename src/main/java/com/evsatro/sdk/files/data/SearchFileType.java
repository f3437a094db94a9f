/*
 * Maps each search filter to the type string it carries as backendType, and makes every constant
 * Parcelable by writing only its name. Creator reads that name back with valueOf, so a parcel
 * round-trip yields the same constant while the backend string itself is never written.
 */
package com.evsatro.sdk.files.data;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.enums.EnumEntriesKt;

public enum SearchFileType implements Parcelable {
    FOLDER(""),
    DOCS("document_office"),
    SHEETS("spreadsheet_office"),
    PDF("ebook_adobe"),
    IMAGES("image"),
    AUDIOS("audio"),
    VIDEOS("video"),
    BOOKS("ebook"),
    ARCHIVES("archive");

    public static final Parcelable.Creator<SearchFileType> CREATOR = new Creator();
    private static final kotlin.enums.EnumEntries ENTRIES;
    private final String backendType;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static final class Creator implements Parcelable.Creator<SearchFileType> {
        @Override
        public final SearchFileType createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws IllegalArgumentException when the read name matches no constant and
            // NullPointerException when it is null, so renaming a constant breaks parcels written
            // under the old name.
            return SearchFileType.valueOf(parcel.readString());
        }

        @Override
        public final SearchFileType[] newArray(int i) {
            return new SearchFileType[i];
        }
    }

    SearchFileType(String str) {
        this.backendType = str;
    }

    public static final kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getBackendType() {
        return this.backendType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writing name() rather than the ordinal keeps earlier parcels readable if the constants
        // are reordered.
        parcel.writeString(name());
    }
}
