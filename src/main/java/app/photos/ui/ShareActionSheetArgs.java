/*
 * Carries the navigation arguments of the share action sheet. There is a single flag saying
 * whether the header is shown, with value equality so two instances with the same flag compare
 * equal.
 */
package app.photos.ui;

import android.os.Bundle;

import helpers.BundleHelper;
import androidx.navigation.NavArgs;

public final class ShareActionSheetArgs implements NavArgs {
    public final boolean showHeader;

    public static final ShareActionSheetArgs fromBundle(Bundle bundle) {
        boolean showHeader;
        // A missing show_header key gives true, so a bundle without it still shows the header.
        // Only an explicit false stored under that key hides it.
        if (BundleHelper.containsKeyWithClassLoader("bundle", bundle, ShareActionSheetArgs.class, "show_header")) {
            showHeader = bundle.getBoolean("show_header");
        } else {
            showHeader = true;
        }
        return new ShareActionSheetArgs(showHeader);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareActionSheetArgs) || this.showHeader != ((ShareActionSheetArgs) obj).showHeader) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.showHeader);
    }

    @Override
    public final String toString() {
        return "ShareActionSheetArgs(showHeader=" + this.showHeader + ")";
    }

    public ShareActionSheetArgs(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
