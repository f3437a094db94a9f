/*
 * Holds the create-link screen's navigation arguments and rebuilds them from a Bundle. Only the
 * toolbar subtitle is required; the two flags default to false and the album to null when their
 * keys are absent. Value equality and hashing cover all four fields.
 */
package app.share.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import helpers.BundleHelper;

import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CreateLinkFragmentArgs implements NavArgs {
    public final AlbumItem albumItem;
    public final boolean editMode;
    public final boolean sharePhotos;
    public final String toolbarSubtitle;

    /**
     * The constructor does not check toolbarSubtitle for null; fromBundle rejects null before
     * calling it, and hashCode relies on it being non-null.
     */
    public CreateLinkFragmentArgs(String toolbarSubtitle, boolean sharePhotos, boolean editMode, AlbumItem albumItem) {
        this.toolbarSubtitle = toolbarSubtitle;
        this.sharePhotos = sharePhotos;
        this.editMode = editMode;
        this.albumItem = albumItem;
    }

    public static final CreateLinkFragmentArgs fromBundle(Bundle bundle) {
        boolean sharePhotos;
        if (!BundleHelper.containsKeyWithClassLoader("bundle", bundle, CreateLinkFragmentArgs.class, "toolbarSubtitle")) {
            throw new IllegalArgumentException("Required argument \"toolbarSubtitle\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("toolbarSubtitle");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"toolbarSubtitle\" is marked as non-null but was passed a null value.");
        }
        if (bundle.containsKey("sharePhotos")) {
            sharePhotos = bundle.getBoolean("sharePhotos");
        } else {
            sharePhotos = false;
        }
        boolean editMode = false;
        if (bundle.containsKey("editMode")) {
            editMode = bundle.getBoolean("editMode");
        }
        // An absent albumItem key yields a null album without the type check below; a present key
        // holding null also ends with a null album.
        if (!bundle.containsKey("albumItem")) {
            return new CreateLinkFragmentArgs(string, sharePhotos, editMode, null);
        }
        // This tests the AlbumItem class itself, not the stored value, so it passes or fails the
        // same way for every bundle; the stored value is then cast, which throws
        // ClassCastException if it is some other type.
        if (!Parcelable.class.isAssignableFrom(AlbumItem.class) && !Serializable.class.isAssignableFrom(AlbumItem.class)) {
            throw new UnsupportedOperationException(AlbumItem.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            return new CreateLinkFragmentArgs(string, sharePhotos, editMode, (AlbumItem) bundle.get("albumItem"));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CreateLinkFragmentArgs)) return false;

        CreateLinkFragmentArgs createLinkFragmentArgs = (CreateLinkFragmentArgs) obj;

        String subtitle = this.toolbarSubtitle;
        if (!Intrinsics.areEqual(subtitle, createLinkFragmentArgs.toolbarSubtitle)) {
            return false;
        }

        // Subtitle, both flags and album must all match; the album comparison treats two nulls as
        // equal.
        if (this.sharePhotos == createLinkFragmentArgs.sharePhotos &&
            this.editMode     == createLinkFragmentArgs.editMode) {
            return Intrinsics.areEqual(this.albumItem, createLinkFragmentArgs.albumItem);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as result * 31 plus its hash, with a null album counting as 0,
        // over the same fields equals compares.
        int result = this.toolbarSubtitle.hashCode() * 31;
        result = (result + Boolean.hashCode(this.sharePhotos)) * 31;
        result = (result + Boolean.hashCode(this.editMode)) * 31;
        AlbumItem albumItem = this.albumItem;
        return result + ((albumItem == null) ? 0 : albumItem.hashCode());
    }

    public final String toString() {
        StringBuilder strBuild = new StringBuilder("CreateLinkFragmentArgs(toolbarSubtitle=");

        strBuild.append(this.toolbarSubtitle);
        strBuild.append(", sharePhotos=");

        strBuild.append(this.sharePhotos);
        strBuild.append(", editMode=");

        strBuild.append(this.editMode);
        strBuild.append(", albumItem=");

        strBuild.append(this.albumItem);
        strBuild.append(")");

        return strBuild.toString();
    }
}
