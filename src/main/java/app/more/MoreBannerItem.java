/*
 * Immutable value for one More-screen banner: title, subtitle, image resource and BannerType.
 * Equality and hashing cover all four fields, so two items built from the same values compare
 * equal.
 */
package app.more;

import kotlin.jvm.internal.Intrinsics;


public final class MoreBannerItem {
    /**
     * The kinds of banner on the More screen; analyticsName is sent with the banner click event.
     */
    public enum BannerType {
        UPGRADE_YOUR_PLAN("upgrade_your_plan"),
        SECURITY("security"),
        IMPORT("import");

        public final String analyticsName;

        BannerType(String analyticsName) {
            this.analyticsName = analyticsName;
        }
    }

    public final String title;
    public final String subtitle;
    public final int imageRes;
    public final BannerType type;

    public MoreBannerItem(String title, String subtitle, int imageRes, BannerType type) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageRes = imageRes;
        this.type = type;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoreBannerItem)) {
            return false;
        }
        MoreBannerItem moreBannerItem = (MoreBannerItem) obj;
        // Strings compare null-safely; type compares by identity, which is enough for enum
        // constants.
        if (!Intrinsics.areEqual(this.title, moreBannerItem.title) || !Intrinsics.areEqual(this.subtitle, moreBannerItem.subtitle) || this.imageRes != moreBannerItem.imageRes || this.type != moreBannerItem.type) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // title must be non-null here, while a null subtitle counts as 0. With title hash t,
        // subtitle hash s and imageRes r, the result is ((t*31+s)*31+r)*31 plus type's hash.
        return this.type.hashCode() + ((this.title.hashCode() * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31 + Integer.hashCode(this.imageRes)) * 31;
    }

    public final String toString() {
        return "MoreBanner(title=" + this.title + ", subtitle=" + this.subtitle + ", imageRes=" + this.imageRes + ", type=" + this.type + ")";
    }
}
