/*
 * Wraps a single View of any type as the root of a ViewBinding, storing it in a public final field
 * that getRoot also returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlainContentBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public PlainContentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
