package app.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import V3.a_2;

/**
 * Wraps a single ScrollView. The caller supplies the view, and nothing is looked up here.
 */
public final class ScrollViewBinding implements a_2 {
    @NonNull
    public final ScrollView scrollView;

    public ScrollViewBinding(@NonNull ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
