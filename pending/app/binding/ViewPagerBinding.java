package app.binding;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import V3.a_2;

/**
 * Wraps a single ViewPager2. The caller supplies the view, and nothing is looked up here.
 */
public final class ViewPagerBinding implements a_2 {
    @NonNull
    public final ViewPager2 viewPager;

    public ViewPagerBinding(@NonNull ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
