/*
 * Navigation arguments holding a required FileItem, a FileListType that defaults to DEFAULT, and
 * two flags that default to false. fromBundle reads and checks them, toBundle writes the same four
 * keys back, and equals, hashCode and toString give the class value semantics over all four
 * fields.
 */
package app.files.media;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

import com.evsatro.sdk.files.data.FileItem;
import com.evsatro.sdk.files.data.FileListType;

import java.io.Serializable;

public final class FilesMediaFragmentArgs implements NavArgs {
    public final FileItem fileItem;
    public final boolean isRootDir;
    public final boolean isSearchMode;
    public final FileListType listType;

    public FilesMediaFragmentArgs(FileItem fileItem, FileListType listType, boolean isSearchMode, boolean isRootDir) {
        this.fileItem = fileItem;
        this.listType = listType;
        this.isSearchMode = isSearchMode;
        this.isRootDir = isRootDir;
    }

    /**
     * Keys are checked in order and each failure throws. An absent or null fileItem gives
     * IllegalArgumentException, and so does a listType key that is present but null. A type that
     * is neither Parcelable nor Serializable gives UnsupportedOperationException.
     */
    public static final FilesMediaFragmentArgs fromBundle(Bundle bundle) {
        boolean isSearchMode;
        // Bundle.get must unparcel FileItem, an app class, so the bundle needs this class's loader
        // instead of its default one.
        bundle.setClassLoader(FilesMediaFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fileItem")) {
            if (Parcelable.class.isAssignableFrom(FileItem.class) || Serializable.class.isAssignableFrom(FileItem.class)) {
                FileItem fileItem = (FileItem) bundle.get("fileItem");
                if (fileItem != null) {
                    FileListType fileListType = FileListType.DEFAULT;
                    // An absent key keeps DEFAULT; only an explicit null is rejected.
                    if (bundle.containsKey("listType")) {
                        if (Parcelable.class.isAssignableFrom(FileListType.class) || Serializable.class.isAssignableFrom(FileListType.class)) {
                            FileListType fileListType2 = (FileListType) bundle.get("listType");
                            if (fileListType2 != null) {
                                fileListType = fileListType2;
                            } else {
                                throw new IllegalArgumentException("Argument \"listType\" is marked as non-null but was passed a null value.");
                            }
                        } else {
                            throw new UnsupportedOperationException(FileListType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                        }
                    }
                    FileListType fileListType3 = fileListType;
                    if (bundle.containsKey("isSearchMode")) {
                        isSearchMode = bundle.getBoolean("isSearchMode");
                    } else {
                        isSearchMode = false;
                    }
                    // Absent flags read as false, so a bundle holding only fileItem gives (item,
                    // DEFAULT, false, false).
                    return new FilesMediaFragmentArgs(fileItem, fileListType3, isSearchMode, bundle.containsKey("isRootDir") ? bundle.getBoolean("isRootDir") : false);
                }
                throw new IllegalArgumentException("Argument \"fileItem\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(FileItem.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        throw new IllegalArgumentException("Required argument \"fileItem\" is missing and does not have an android:defaultValue");
    }

    /**
     * The bundle fromBundle reads: the same keys, the item as a Parcelable and the list type as
     * an enum.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("fileItem", this.fileItem);
        bundle.putSerializable("listType", this.listType);
        bundle.putBoolean("isSearchMode", this.isSearchMode);
        bundle.putBoolean("isRootDir", this.isRootDir);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilesMediaFragmentArgs)) {
            return false;
        }
        FilesMediaFragmentArgs filesMediaFragmentArgs = (FilesMediaFragmentArgs) obj;
        // listType is compared by reference, and fileItem through equals with nulls allowed.
        if (!Intrinsics.areEqual(this.fileItem, filesMediaFragmentArgs.fileItem) || this.listType != filesMediaFragmentArgs.listType || this.isSearchMode != filesMediaFragmentArgs.isSearchMode || this.isRootDir != filesMediaFragmentArgs.isRootDir) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Expands to ((fileItem.hashCode() * 31 + listType.hashCode()) * 31 + hash(isSearchMode))
        // * 31 + hash(isRootDir). Boolean.hashCode gives 1231 for true and 1237 for false, so with
        // both flags false the result is ((f * 31 + l) * 31 + 1237) * 31 + 1237. Unlike equals, it
        // needs fileItem and listType to be non-null; fromBundle ensures this, but the constructor
        // does not check it.
        return Boolean.hashCode(this.isRootDir) + ((this.listType.hashCode() + (this.fileItem.hashCode() * 31)) * 31 + Boolean.hashCode(this.isSearchMode)) * 31;
    }

    @Override
    public final String toString() {
        return "FilesMediaFragmentArgs(fileItem=" + this.fileItem + ", listType=" + this.listType + ", isSearchMode=" + this.isSearchMode + ", isRootDir=" + this.isRootDir + ")";
    }
}
