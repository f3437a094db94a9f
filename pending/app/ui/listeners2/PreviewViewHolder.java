package app.ui.listeners2;

import android.widget.FrameLayout;

import androidx.lifecycle.z_2;

import app.binding.MultiTypeBinding;

/**
 * Its root view is binding.frame; lifecycleOwner, binder and clickHandler are set after
 * construction and may still be null.
 */
public final class PreviewViewHolder extends E3.F0_2 {
    public z_2 lifecycleOwner;
    public it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener binder;
    public final MultiTypeBinding binding;
    public kotlin.jvm.functions.Function1 clickHandler;

    public PreviewViewHolder(MultiTypeBinding multiTypeBinding) {
        super((FrameLayout) multiTypeBinding.frame);
        this.binding = multiTypeBinding;
    }
}
