/*
 * Wraps one ScrollView as the whole binding, exposing it both as a public field and as the root
 * from getRoot.
 */
package app.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ScrollViewBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;

    public ScrollViewBinding(@NonNull ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public ScrollView getRoot() {
        return scrollView;
    }
}
