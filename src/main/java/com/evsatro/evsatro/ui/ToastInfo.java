/*
 * Immutable value describing one toast: its category, display time in milliseconds, image
 * resource, title, optional subtitle and optional call-to-action, with equality, hashing and text
 * built from all six fields.
 */
package com.evsatro.evsatro.ui;

public final /* data */ class ToastInfo {
    public final Toasts.Category category;
    public final long durationMs;
    public final int imgResId;
    public final String title;
    public final String subtitle;
    public final kotlin.jvm.functions.Function0 cta;

    // Applies the default duration and subtitle for the arguments flagged in the mask.
    public ToastInfo(Toasts.Category category, long durationMs, int imgResId, String title, String subtitle, int defaultsMask) {
        // Bit 0x2 replaces durationMs with 2000, and bit 0x10 replaces subtitle with null; other
        // bits have no effect. For example, a mask of 0x12 gives a 2000 ms toast with no subtitle
        // whatever was passed, while a mask of 0 keeps both arguments. This form never sets a
        // call-to-action.
        this(category, (defaultsMask & 2) != 0 ? 2000L : durationMs, imgResId, title, (defaultsMask & 0x10) != 0 ? null : subtitle, null);
    }

    public ToastInfo(Toasts.Category category, long durationMs, int imgResId, String title, String subtitle, kotlin.jvm.functions.Function0 cta) {
        this.category = category;
        this.durationMs = durationMs;
        this.imgResId = imgResId;
        this.title = title;
        this.subtitle = subtitle;
        this.cta = cta;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToastInfo)) {
            return false;
        }
        ToastInfo toastInfo = (ToastInfo) other;
        // Toasts are equal only when all six fields match. The call-to-action is compared with its
        // own equals, so two distinct lambda objects make otherwise identical toasts differ.
        if (this.category != toastInfo.category || this.durationMs != toastInfo.durationMs || this.imgResId != toastInfo.imgResId || !kotlin.jvm.internal.Intrinsics.areEqual(this.title, toastInfo.title) || !kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, toastInfo.subtitle) || !kotlin.jvm.internal.Intrinsics.areEqual(this.cta, toastInfo.cta)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as in equals, with a multiplier of 31, so equal
        // toasts hash alike. A null subtitle or call-to-action adds 0.
        int hash = this.category.hashCode() * 31;
        hash = (hash + Long.hashCode(this.durationMs)) * 31;
        hash = (hash + Integer.hashCode(this.imgResId)) * 31;
        hash = (hash + this.title.hashCode()) * 31;
        String subtitle = this.subtitle;
        hash = (hash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        kotlin.jvm.functions.Function0 cta = this.cta;
        return hash + (cta != null ? cta.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ToastInfo(category=" + this.category + ", durationMs=" + this.durationMs + ", imgResId=" + this.imgResId + ", title=" + this.title + ", subtitle=" + this.subtitle + ", cta=" + this.cta + ")";
    }
}
