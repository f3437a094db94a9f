/*
 * RecyclerView holder over a PhotoItemBinding whose root view must be a FrameLayout, or the
 * constructor's cast throws ClassCastException.
 */
package app.files.media;

import android.widget.FrameLayout;

import app.binding.PhotoItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class FilesMediaViewHolder extends RecyclerView.ViewHolder {
    public final PhotoItemBinding binding;

    public FilesMediaViewHolder(PhotoItemBinding photoItemBinding) {
        super((FrameLayout) photoItemBinding.rootView);
        this.binding = photoItemBinding;
    }
}
