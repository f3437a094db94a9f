package app.files.media;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.request.LoadListener;
import app.ui.target.ImageTarget;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.files.data.FileItem;

/**
 * Glide callback for one preview. It hides the progress bar on either outcome and shows the error
 * text only on failure.
 */
public final class PreviewLoadListener implements LoadListener {
    public final FileItem fileItem;
    public final FilesMediaViewHolder holder;

    public PreviewLoadListener(FilesMediaViewHolder filesMediaViewHolder, FileItem fileItem) {
        this.holder = filesMediaViewHolder;
        this.fileItem = fileItem;
    }

    @Override
    public final void onLoadFailed(GlideException exception, ImageTarget target) {
        // exception may be null, so its message is read conditionally. The preview URL is logged
        // to identify which item failed.
        AppUtils.logError("FilesMediaVH", "Preview failed to load, e = " + (exception != null ? exception.getMessage() : null) + ", preview url = " + this.fileItem.getPreviewUrl(), exception);
        FilesMediaViewHolder filesMediaViewHolder = this.holder;
        UiExtensionsKt.setVisible((AppCompatTextView) filesMediaViewHolder.binding.errorText, true);
        UiExtensionsKt.setVisible((ProgressBar) filesMediaViewHolder.binding.progressBar, false);
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DataSource dataSource) {
        UiExtensionsKt.setVisible((ProgressBar) this.holder.binding.progressBar, false);
    }
}
