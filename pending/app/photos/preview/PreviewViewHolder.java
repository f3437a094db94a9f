package app.photos.preview;

import app.binding.PhotoItemBinding;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

/**
 * surfaceView and mediaPlayer start null and are assigned from outside. surfaceCallback is built
 * with this holder at construction.
 */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public SurfaceView surfaceView;
    public MediaPlayer mediaPlayer;
    public final PhotoItemBinding binding;
    public final PreviewSurfaceCallback surfaceCallback = new PreviewSurfaceCallback(this);

    public PreviewViewHolder(PhotoItemBinding photoItemBinding) {
        super((FrameLayout) photoItemBinding.root);
        this.binding = photoItemBinding;
    }

    // Hides the progress and shows the text view while the item is on screen
    public static final void showReadyState(PreviewViewHolder previewViewHolder) {
        // Does nothing unless the root view is on screen, so a holder that is not shown keeps its
        // progress state.
        if (((FrameLayout) previewViewHolder.binding.root).isShown()) {
            PhotoItemBinding binding = previewViewHolder.binding;
            UiExtensionsKt.setVisible((ProgressBar) binding.titleView, false);
            UiExtensionsKt.setVisible((AppCompatTextView) binding.dateView, true);
        }
    }
}
