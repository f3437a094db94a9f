/*
 * Wraps one inflated preview-page binding so that both the adapter and the load listener can reach
 * its views. The static showFallback switches that page to its error state and is shared by
 * FlashbacksAdapter and PreviewLoadListener.
 */
package ui.flashbacks;


import com.evsatro.evsatro.databinding.ItemPreviewPageBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class FlashbacksViewHolder extends RecyclerView.ViewHolder {
    public final ItemPreviewPageBinding binding;

    public FlashbacksViewHolder(ItemPreviewPageBinding photoItemBinding) {
        super(photoItemBinding.getRoot());
        this.binding = photoItemBinding;
    }

    // Hides the progress and shows the error text, only while the item is on screen
    public static final void showFallback(FlashbacksViewHolder flashbacksViewHolder) {
        // isShown is false when the root or any ancestor is not visible, or when the root is not
        // attached to a window, so a page that is not shown keeps its current views.
        if (flashbacksViewHolder.binding.getRoot().isShown()) {
            ItemPreviewPageBinding photoItemBinding = flashbacksViewHolder.binding;
            ProgressBar progressBar = (ProgressBar) photoItemBinding.titleView;
            UiExtensionsKt.setVisible(progressBar, false);
            AppCompatTextView appCompatTextView = (AppCompatTextView) photoItemBinding.dateView;
            UiExtensionsKt.setVisible(appCompatTextView, true);
        }
    }
}
