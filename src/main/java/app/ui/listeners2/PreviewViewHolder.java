package app.ui.listeners2;

import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import app.binding.MultiTypeBinding;

/**
 * Its root view is binding.container; lifecycleOwner, binder and clickHandler are set after
 * construction and may still be null.
 */
public final class PreviewViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public LifecycleOwner lifecycleOwner;
    public it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener binder;
    public final MultiTypeBinding binding;
    public kotlin.jvm.functions.Function1 clickHandler;

    public PreviewViewHolder(MultiTypeBinding multiTypeBinding) {
        super((FrameLayout) multiTypeBinding.container);
        this.binding = multiTypeBinding;
    }
}
