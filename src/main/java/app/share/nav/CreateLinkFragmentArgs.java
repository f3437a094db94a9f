/*
 * Navigation arguments for the link screen: a required non-null toolbarSubtitle, an editMode flag
 * that defaults to false, and an optional FileItem that defaults to null. fromBundle reads the two
 * optional values first and the subtitle last, so a bundle lacking the subtitle fails only after
 * those reads. equals, hashCode and toString cover all three fields.
 */
package app.share.nav;

import android.os.Bundle;
import android.os.Parcelable;

import helpers.BundleHelper;

import com.evsatro.sdk.files.data.FileItem;

import java.io.Serializable;

public final class CreateLinkFragmentArgs implements androidx.navigation.NavArgs {
    public final String toolbarSubtitle;
    public final boolean editMode;
    public final FileItem fileItem;

    public CreateLinkFragmentArgs(String toolbarSubtitle, boolean editMode, FileItem fileItem) {
        this.toolbarSubtitle = toolbarSubtitle;
        this.editMode = editMode;
        this.fileItem = fileItem;
    }

    public static final CreateLinkFragmentArgs fromBundle(Bundle bundle) {
        boolean editMode;
        FileItem item;
        // Only this key's presence goes through BundleHelper; the other two keys use
        // Bundle.containsKey directly.
        boolean hasEditMode = BundleHelper.containsKeyWithClassLoader("bundle", bundle, CreateLinkFragmentArgs.class, "editMode");

        if (hasEditMode) {
            editMode = bundle.getBoolean("editMode");
        } else {
            editMode = false;
        }

        if (bundle.containsKey("fileItem")) {
            Class parcelableClass = Parcelable.class;
            Class serializableClass = Serializable.class;

            // The check is on the FileItem class itself, so it gives the same answer on every
            // call. It runs only when the key is present.
            if (!parcelableClass.isAssignableFrom(FileItem.class) && !serializableClass.isAssignableFrom(FileItem.class)) {
                StringBuilder message = new StringBuilder();
                String className = FileItem.class.getName();
                throw new UnsupportedOperationException(message.append(className).append(" must " +
                        "implement Parcelable or Serializable or must be an Enum.").toString());
            }
            // The stored value is cast without further checks, so a value of another type throws
            // ClassCastException.
            item = (FileItem) bundle.get("fileItem");
        } else {
            item = null;
        }

        if (bundle.containsKey("toolbarSubtitle")) {

            String subtitle = bundle.getString("toolbarSubtitle");
            // A key that is present but maps to null gets a different message from a missing key.
            if (subtitle == null) {
                throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but " +
                        "was passed a null value.");
            }
            return new CreateLinkFragmentArgs(subtitle, editMode, item);
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does " +
                    "not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CreateLinkFragmentArgs)) {
            return false;
        } else {
            CreateLinkFragmentArgs other = (CreateLinkFragmentArgs) o;
            return kotlin.jvm.internal.Intrinsics.areEqual(this.toolbarSubtitle, other.toolbarSubtitle) && this.editMode == other
                    .editMode && kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, other.fileItem);
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 combine. With subtitle a (hash 97), editMode true
        // (Boolean.hashCode 1231) and no fileItem, the result is (97*31 + 1231)*31 + 0 = (3007 +
        // 1231)*31 = 131378.
        int subtitleHash = this.toolbarSubtitle.hashCode() * 31;
        int combinedHash = (subtitleHash + Boolean.hashCode(this.editMode)) * 31;
        FileItem item = this.fileItem;
        int itemHash;
        // A null fileItem hashes as 0, matching areEqual, which treats two nulls as equal.
        if (item == null) {
            itemHash = 0;
        } else {
            itemHash = item.hashCode();
        }
        return combinedHash + itemHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CreateLinkFragmentArgs" + "(toolbarSubtitle=");
        String subtitle = this.toolbarSubtitle;
        builder.append(subtitle).append(", editMode=").append(this.editMode).append(", fileItem=");
        return builder.append(this.fileItem).append(")").toString();
    }
}
