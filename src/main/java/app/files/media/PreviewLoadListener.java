/*
 * Glide callbacks for one FilesMediaViewHolder's preview image. Either outcome hides the progress
 * bar, and a failure also logs the error with the file's preview URL and shows the text view.
 */
package app.files.media;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.files.data.FileItem;

public final class PreviewLoadListener implements RequestListener<Drawable> {
    public final FileItem fileItem;
    public final FilesMediaViewHolder holder;

    /**
     * Created per request, pairing the holder with the item whose preview URL is logged on
     * failure.
     */
    public PreviewLoadListener(FilesMediaViewHolder filesMediaViewHolder, FileItem fileItem) {
        this.holder = filesMediaViewHolder;
        this.fileItem = fileItem;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The exception may be null, in which case the message reads "e = null"; the exception
        // itself is still passed as the third argument.
        AppUtils.logError("FilesMediaVH", "Preview failed to load, e = " + (exception != null ? exception.getMessage() : null) + ", preview url = " + this.fileItem.getPreviewUrl(), exception);
        FilesMediaViewHolder filesMediaViewHolder = this.holder;
        // The casts assume secondView is a ProgressBar and thirdView an AppCompatTextView; any
        // other view type throws ClassCastException.
        UiExtensionsKt.setVisible((AppCompatTextView) filesMediaViewHolder.binding.thirdView, true);
        UiExtensionsKt.setVisible((ProgressBar) filesMediaViewHolder.binding.secondView, false);
        // Glide still shows its error placeholder, if any.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        UiExtensionsKt.setVisible((ProgressBar) this.holder.binding.secondView, false);
        // Glide still puts the image into its view.
        return false;
    }
}
