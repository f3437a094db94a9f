/*
 * Navigation arguments for the move destination: one required FileListType, restored from a Bundle
 * and compared by value.
 */
package app.files;

import android.os.Bundle;
import android.os.Parcelable;

import com.evsatro.sdk.files.data.FileListType;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import helpers.BundleHelper;

import androidx.navigation.NavArgs;

public final class MoveToFragmentArgs implements NavArgs {
    public final FileListType listType;

    public MoveToFragmentArgs(FileListType fileListType) {
        Intrinsics.checkNotNullParameter(fileListType, "listType");
        this.listType = fileListType;
    }

    /**
     * An absent key falls back to FileListType.DEFAULT; a key mapped to null raises
     * IllegalArgumentException, and a FileListType that is neither Parcelable nor Serializable
     * raises UnsupportedOperationException whenever the key is present.
     */
    public static final MoveToFragmentArgs fromBundle(Bundle bundle) {
        FileListType fileListType;
        Object obj;
        if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, MoveToFragmentArgs.class, "listType")) {
            if (Parcelable.class.isAssignableFrom(FileListType.class) || Serializable.class.isAssignableFrom(FileListType.class)) {
                obj = bundle.get("listType");
                if (obj == null) {
                    throw new IllegalArgumentException("Argument \"listType\" is marked as non-null but was passed a null value.");
                }
                fileListType = (FileListType) obj;
            } else {
                throw new UnsupportedOperationException(FileListType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            fileListType = FileListType.DEFAULT;
        }
        return new MoveToFragmentArgs(fileListType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality uses == on listType, so it needs the very same FileListType object, consistent
        // with hashCode delegating to it.
        return (obj instanceof MoveToFragmentArgs) && this.listType == ((MoveToFragmentArgs) obj).listType;
    }

    @Override
    public final int hashCode() {
        return this.listType.hashCode();
    }

    @Override
    public final String toString() {
        return "MoveToFragmentArgs(listType=" + this.listType + ")";
    }
}
