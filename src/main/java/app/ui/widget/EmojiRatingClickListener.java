package app.ui.widget;

import android.view.View;
import android.widget.ImageView;

import com.evsatro.evsatro.ui.view.EmojiRatingBar;

import P7.d_2;

/**
 * Action picks the icon and status: 0 awful, 1 bad, 2 okay, 3 good. Any other value rates GREAT,
 * so an out-of-range action does not fail.
 */
public final class EmojiRatingClickListener implements View.OnClickListener {
    public final int action;
    public final EmojiRatingBar bar;

    public EmojiRatingClickListener(EmojiRatingBar emojiRatingBar, int action) {
        this.action = action;
        this.bar = emojiRatingBar;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
                d_2.l("this$0", this.bar);
                ImageView imageView = this.bar.awfulIcon;
                d_2.i(imageView);
                // Each branch selects the icon before setting the status. The icon field is read
                // at click time, so it must be assigned before the first click.
                this.bar.select(imageView);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.AWFUL);
                return;
            case 1:
                d_2.l("this$0", this.bar);
                ImageView imageView2 = this.bar.badIcon;
                d_2.i(imageView2);
                this.bar.select(imageView2);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.BAD);
                return;
            case 2:
                d_2.l("this$0", this.bar);
                ImageView imageView3 = this.bar.okayIcon;
                d_2.i(imageView3);
                this.bar.select(imageView3);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.OKAY);
                return;
            case 3:
                d_2.l("this$0", this.bar);
                ImageView imageView4 = this.bar.goodIcon;
                d_2.i(imageView4);
                this.bar.select(imageView4);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.GOOD);
                return;
            default:
                d_2.l("this$0", this.bar);
                ImageView imageView5 = this.bar.greatIcon;
                d_2.i(imageView5);
                this.bar.select(imageView5);
                this.bar.setCurrentRateStatus(EmojiRatingBar.RateStatus.GREAT);
                return;
        }
    }
}
