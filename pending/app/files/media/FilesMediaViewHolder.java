package app.files.media;

import android.widget.FrameLayout;

import app.binding.PhotoItemBinding;
import app.ui.listeners.BaseViewHolder;

/**
 * Holder for one photo page. Its item view is the binding's root, cast to FrameLayout.
 */
public final class FilesMediaViewHolder extends BaseViewHolder {
    public final PhotoItemBinding binding;

    public FilesMediaViewHolder(PhotoItemBinding photoItemBinding) {
        super((FrameLayout) photoItemBinding.rootView);
        this.binding = photoItemBinding;
    }
}
