package app.binding;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single ViewPager2. The caller supplies the view, and nothing is looked up here.
 */
public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 viewPager;

    public ViewPagerBinding(@NonNull ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public ViewPager2 getRoot() {
        return viewPager;
    }
}
