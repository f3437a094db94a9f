package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import V3.a_2;

/**
 * Wraps only the root view. No child views are looked up.
 */
public final class PlainViewBinding implements a_2 {
    @NonNull
    public final View rootView;

    public PlainViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }
}
