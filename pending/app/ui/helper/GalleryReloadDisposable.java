/*
 * Logs that reloading of the local gallery was disposed, then sets the shared
 * PhotosHelper.localGalleryJob field to null.
 */
package app.ui.helper;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;

public final class GalleryReloadDisposable implements sb.a_2 {
    @Override
    public final void run() {
        AppUtils.logInfo("PhotosHelper", "Reloading of local gallery is disposed");
        PhotosHelper.localGalleryJob = null;
    }
}
