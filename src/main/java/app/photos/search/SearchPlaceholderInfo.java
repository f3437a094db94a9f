/*
 * Value that describes a search placeholder by a string resource id, an optional literal string
 * and an icon resource id; equality and hashing cover all three fields.
 */
package app.photos.search;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPlaceholderInfo {
    public final int placeholderStrResId;
    public final String placeholderStr;
    public final int placeholderIconResId;

    // Bit 1 of defaults sets the string resource id to -1, bit 2 sets the string to null.
    public SearchPlaceholderInfo(int placeholderStrResId, int placeholderIconResId, int defaults, String placeholderStr) {
        // For example, (5, 7, 3, "x") sets both bits and gives resource id -1, icon 7 and a null
        // string; with defaults 0 the values pass through unchanged.
        this((defaults & 1) != 0 ? -1 : placeholderStrResId, placeholderIconResId,
                (defaults & 2) != 0 ? null : placeholderStr);
    }

    public SearchPlaceholderInfo(int placeholderStrResId, int placeholderIconResId, String placeholderStr) {
        this.placeholderStrResId = placeholderStrResId;
        this.placeholderStr = placeholderStr;
        this.placeholderIconResId = placeholderIconResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchPlaceholderInfo)) return false;
        SearchPlaceholderInfo info = (SearchPlaceholderInfo) other;

        if (placeholderStrResId != info.placeholderStrResId) return false;
        // The string is compared with a null-aware check, so two null strings count as equal.
        if (!Intrinsics.areEqual(placeholderStr, info.placeholderStr)) return false;
        return placeholderIconResId == info.placeholderIconResId;
    }

    @Override
    public final int hashCode() {
        // With resource id 1, a null string and icon 2 the hash is (1*31+0)*31+2 = 963.
        int result = Integer.hashCode(placeholderStrResId) * 31;
        result = (result + (placeholderStr == null ? 0 : placeholderStr.hashCode())) * 31;
        return Integer.hashCode(placeholderIconResId) + result;
    }

    @Override
    public final String toString() {
        return "SearchPlaceholderInfo(placeholderStrResId=" + placeholderStrResId + ", placeholderStr="
                + placeholderStr + ", placeholderIconResId=" + placeholderIconResId + ")";
    }
}
