/*
 * Makes the onboarding pager wrap around. Once scrolling settles on the first page it jumps,
 * without animation, to the second-to-last page; once it settles on the last page it jumps to page
 * 1. Every page selection logs an analytics event, and selecting position 5 restyles the button.
 */
package app.ui.events;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import app.auth.listeners.AnalyticsHolder;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.MainActivity;

import java.util.List;

public final class OnboardingPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final MainActivity activity;
    public final AppCompatButton button;
    public final ViewPager2 viewPager;

    public OnboardingPageChangeCallback(ViewPager2 viewPager, MainActivity activity, AppCompatButton button) {
        this.viewPager = viewPager;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ViewPager2 viewPager2;
        MainActivity weakActivity;
        // Jumps wait for SCROLL_STATE_IDLE so they never cut into a swipe in progress.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            viewPager2 = this.viewPager;
            if (viewPager2.getCurrentItem() == 0) {
                weakActivity = this.activity;
                List pages = weakActivity.getPagerAdapter().getItems();
                // With 7 pages, settling on 0 moves to 5 and settling on 6 moves to 1. Passing
                // false makes the jump instant.
                viewPager2.setCurrentItem(pages.size() - 2, false);
                weakActivity.getPagerAdapter().notifyDataSetChanged();
            } else {
                weakActivity = this.activity;
                List pages = weakActivity.getPagerAdapter().getItems();
                if (viewPager2.getCurrentItem() == pages.size() - 1) {
                    viewPager2.setCurrentItem(1, false);
                    weakActivity.getPagerAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // This also fires for the instant jumps made above, so each wrap-around logs one more
        // swipe event.
        AnalyticsHolder.INSTANCE.logEvent("onboarding_page_swipe", null);
        // Position 5 is a fixed number, not tied to the page count. A null button skips the
        // restyle.
        if (position == 5 && this.button != null) {
            this.button.setBackgroundResource(2131231654);
            this.button.setTextColor(AppUtils.getColor(
                    this.activity, 2131099782
            ));
        }
    }
}
