package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evsatro.evsatro.ui.view.SquareFrameLayout;

/**
 * Views of a document cell (layout item_docs_browse), as DocsBrowseAdapter looks them up: the
 * preview inside its content frame, the upload progress and the selection check box and overlay.
 */
public final class ItemDocsBrowseBinding implements ViewBinding {
    @NonNull
    public final SquareFrameLayout rootView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatImageView preview;
    /** The frame around the preview; selection pads it. */
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final View progressView;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View overlay;

    public ItemDocsBrowseBinding(@NonNull SquareFrameLayout rootView, @NonNull AppCompatCheckBox checkBox,
            @NonNull AppCompatImageView preview, @NonNull FrameLayout contentView, @NonNull View progressView,
            @NonNull FrameLayout progressLayout, @NonNull ProgressBar progressBar, @NonNull View overlay) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.preview = preview;
        this.contentView = contentView;
        this.progressView = progressView;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }
}
