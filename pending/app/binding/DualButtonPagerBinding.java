/*
 * Bundles two buttons, an InfinitePageIndicator and a ViewPager2 from one layout into a final
 * holder typed as a_2. The constructor only stores its arguments in the order first button, second
 * button, indicator, pager. Both buttons share one type, so swapping them at the call site still
 * compiles.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.evsatro.evsatro.ui.utils.InfinitePageIndicator;

import V3.a_2;

public final class DualButtonPagerBinding implements a_2 {
    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final InfinitePageIndicator pageIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    public DualButtonPagerBinding(@NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
                                  @NonNull InfinitePageIndicator pageIndicator, @NonNull ViewPager2 viewPager) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }
}
