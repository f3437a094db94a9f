/*
 * Glide request listener for a preview page's image. A failed load logs the photo item with the
 * Glide error, using a separate message when the underlying cause is an HTTP 401, and then hands
 * the page to PreviewViewHolder.showReadyState. A successful load only hides the page's progress
 * bar. Both callbacks return false, so Glide still carries out its usual handling of the target.
 */
package app.photos.preview;

import com.bumptech.glide.request.RequestListener;

import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import com.bumptech.glide.request.target.Target;
import android.graphics.drawable.Drawable;

public final class PreviewLoadListener implements RequestListener<Drawable> {
    public final PhotoItem photoItem;
    public final PreviewViewHolder viewHolder;

    public PreviewLoadListener(PhotoItem photoItem, PreviewViewHolder previewViewHolder) {
        this.photoItem = photoItem;
        this.viewHolder = previewViewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        PhotoItem photoItem = this.photoItem;
        if (glideException != null) {
            // Writes each root cause under this tag before the combined error is logged below.
            glideException.logRootCauses("Preview failed in PreviewVH");
            Throwable cause = glideException.getCause();
            // A null cause falls through to the plain message. Only an HttpException with status
            // 401 gets the unauthorized wording; other status codes and exception types do not.
            if (cause != null) {
                if (cause instanceof HttpException && ((HttpException) cause).getStatusCode() == 401) {
                    // Request headers carry credentials and are left out of the log
                    AppUtils.logError("PreviewVH", "Preview failed to load for photoItem = " + photoItem + " (unauthorized)", glideException);
                } else {
                    AppUtils.logError("PreviewVH", "Preview failed to load for photoItem = " + photoItem, glideException);
                }
            } else {
                AppUtils.logError("PreviewVH", "Preview failed to load for photoItem = " + photoItem, glideException);
            }
        } else {
            // With no exception object available, only the message is logged.
            AppUtils.logError("PreviewVH", "Preview failed to load for photoItem = " + photoItem, null);
        }
        // Hides the progress and shows dateView, but only while the page root is shown.
        PreviewViewHolder.showReadyState(this.viewHolder);
        // false leaves the error placeholder to Glide.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Only the progress is hidden here; unlike the failure path, dateView is left as it is.
        UiExtensionsKt.setVisible((ProgressBar) this.viewHolder.binding.titleView, false);
        // false lets Glide put the image into the view.
        return false;
    }
}
