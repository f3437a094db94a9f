/*
 * Carries the album action sheet's navigation arguments, a title and a myPublicLinksMode flag.
 * fromBundle rebuilds them from a Bundle, and instances compare by value, so two with equal fields
 * are equal and hash alike.
 */
package app.albums.ui;

import android.os.Bundle;

import helpers.BundleHelper;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class AlbumsActionSheetArgs
implements NavArgs {
    public final String title;
    public final boolean myPublicLinksMode;

    public AlbumsActionSheetArgs(String title, boolean myPublicLinksMode) {
        this.title = title;
        this.myPublicLinksMode = myPublicLinksMode;
    }

    public static final AlbumsActionSheetArgs fromBundle(Bundle bundle) {
        // A missing title key gives an empty string; a present key can still give null, which
        // equals and hashCode both accept.
        String title = BundleHelper.containsKeyWithClassLoader("bundle", bundle, AlbumsActionSheetArgs.class, "title") ? bundle.getString("title") : "";
        // A missing flag defaults to false.
        boolean myPublicLinksMode = bundle.containsKey("myPublicLinksMode") ? bundle.getBoolean("myPublicLinksMode") : false;
        return new AlbumsActionSheetArgs(title, myPublicLinksMode);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AlbumsActionSheetArgs)) {
            return false;
        }
        AlbumsActionSheetArgs other = (AlbumsActionSheetArgs)object;
        // Kotlin's areEqual treats two null titles as equal.
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (this.myPublicLinksMode != other.myPublicLinksMode) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int titleHash;
        String title = this.title;
        if (title == null) {
            titleHash = 0;
        } else {
            titleHash = title.hashCode();
        }
        // Example: a null title with the flag true gives 0 * 31 + 1231 = 1231.
        return Boolean.hashCode(this.myPublicLinksMode) + titleHash * 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AlbumsActionSheetArgs(title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", myPublicLinksMode=");
        stringBuilder.append(this.myPublicLinksMode);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
