/*
 * Reports the result of a photo preview load back to the page that started it. A failure logs the
 * error and switches the holder to its fallback, while success only hides the progress bar. Both
 * callbacks leave the image target to Glide's normal handling.
 */
package ui.flashbacks;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class PreviewLoadListener implements RequestListener<Drawable> {
    public final FlashbacksViewHolder holder;

    public PreviewLoadListener(FlashbacksViewHolder flashbacksViewHolder) {
        this.holder = flashbacksViewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> imageTarget, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(imageTarget, "target");
        // The message is logged as null when Glide supplies no exception, and the exception itself
        // is passed as the cause.
        AppUtils.log("FlashbacksVH", "Preview failed to load, e = " + (glideException != null ? glideException.getMessage() : null), glideException);
        FlashbacksViewHolder.showFallback(this.holder);
        // false lets the request go on to its error drawable as usual.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        Intrinsics.checkNotNullParameter(obj, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Only the progress bar changes on success, because the error text was already hidden when
        // the page was bound.
        ProgressBar progressBar = (ProgressBar) this.holder.binding.titleView;
        UiExtensionsKt.setVisible(progressBar, false);
        // false lets the target set the image.
        return false;
    }
}
