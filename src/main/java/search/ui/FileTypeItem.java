/*
 * Immutable value describing one file-type tile: its icon resource, its display title and the
 * SearchFileType it filters by. It has field-by-field equality, hashing and a readable toString.
 */
package search.ui;

import com.evsatro.sdk.files.data.SearchFileType;


import kotlin.jvm.internal.Intrinsics;

public final class FileTypeItem {
    public final int iconRes;
    public final String title;
    public final SearchFileType type;

    public FileTypeItem(int iconRes, String title, SearchFileType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileTypeItem)) {
            return false;
        }
        FileTypeItem fileTypeItem = (FileTypeItem) obj;
        // title is compared through Intrinsics.areEqual, which accepts nulls; the enum type is
        // compared by identity.
        return this.iconRes == fileTypeItem.iconRes && Intrinsics.areEqual(this.title, fileTypeItem.title) && this.type == fileTypeItem.type;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode() + (Integer.hashCode(this.iconRes) * 31 + this.title.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "FileTypeItem(icon=" + this.iconRes + ", title=" + this.title + ", type=" + this.type + ")";
    }
}
