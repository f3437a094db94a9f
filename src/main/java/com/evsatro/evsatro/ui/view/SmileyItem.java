/*
 * Pairs an image view with the rating status it stands for, with value equality over both fields.
 */
package com.evsatro.evsatro.ui.view;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

public final class SmileyItem {

    public final ImageView image;
    public final EmojiRatingBar.RateStatus status;

    public SmileyItem(ImageView imageView, EmojiRatingBar.RateStatus rateStatus) {
        image = imageView;
        status = rateStatus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SmileyItem)) {
            return false;
        }
        SmileyItem item = (SmileyItem) other;
        // Intrinsics.areEqual treats two null images as equal and does not throw on null.
        if (!Intrinsics.areEqual(this.image, item.image)) {
            return false;
        }
        // Statuses are compared by reference.
        return this.status == item.status;
    }

    @Override
    public final int hashCode() {
        // Gives 31 * image hash + status hash; unlike equals, this needs both fields to be
        // non-null.
        int imageHash = this.image.hashCode() * 31;
        return this.status.hashCode() + imageHash;
    }

    @Override
    public final String toString() {
        return "Smiley(image=" + this.image + ", status=" + this.status + ")";
    }
}
