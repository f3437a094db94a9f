/*
 * Holds one View of any type as both its public field and the ViewBinding root returned by
 * getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlainViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public PlainViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
