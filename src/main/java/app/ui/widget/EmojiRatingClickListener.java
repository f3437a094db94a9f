/*
 * Handles taps on the five icons of an EmojiRatingBar. The action code set at construction names
 * which icon a listener stands for. Each branch fetches that icon from the bar, requires it to be
 * non-null, marks it selected and then stores the matching rating status: 0 awful, 1 bad, 2 okay,
 * 3 good, and any other value great.
 */
package app.ui.widget;

import android.view.View;
import android.widget.ImageView;

import com.evsatro.evsatro.ui.view.EmojiRatingBar;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiRatingClickListener implements View.OnClickListener {
    public final int action;
    public final EmojiRatingBar bar;

    public EmojiRatingClickListener(EmojiRatingBar emojiRatingBar, int action) {
        this.action = action;
        this.bar = emojiRatingBar;
    }

    /**
     * The tapped view is not used; the icon always comes from the bar, so a listener acts the same
     * whichever view it is attached to.
     */
    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                ImageView imageView = this.bar.awfulIcon;
                // The icon fields can be null, and checkNotNull throws a NullPointerException
                // before select or the status change run, leaving the bar unchanged.
                Intrinsics.checkNotNull(imageView);
                // Selection is applied before the status is stored, and this order repeats in
                // every branch.
                this.bar.select(imageView);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.AWFUL);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                ImageView imageView2 = this.bar.badIcon;
                Intrinsics.checkNotNull(imageView2);
                this.bar.select(imageView2);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.BAD);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                ImageView imageView3 = this.bar.okayIcon;
                Intrinsics.checkNotNull(imageView3);
                this.bar.select(imageView3);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.OKAY);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                ImageView imageView4 = this.bar.goodIcon;
                Intrinsics.checkNotNull(imageView4);
                this.bar.select(imageView4);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.GOOD);
                return;
            // Any action outside 0 to 3, negative values included, selects the great icon.
            default:
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                ImageView imageView5 = this.bar.greatIcon;
                Intrinsics.checkNotNull(imageView5);
                this.bar.select(imageView5);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.GREAT);
                return;
        }
    }
}
