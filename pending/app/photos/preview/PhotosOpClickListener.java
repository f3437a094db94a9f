package app.photos.preview;

import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment;
import com.evsatro.evsatro.ui.photos.preview.PreviewFragment;

import app.ui.events.DialogCallback;

/**
 * mode 0 confirms a delete, 1 a restore, and any other value a removal, each through the root view
 * model. Cancelling changes nothing.
 */
public final class PhotosOpClickListener implements DialogCallback {
    public final int mode;
    public final PreviewFragment fragment;

    public PhotosOpClickListener(PreviewFragment previewFragment, int i) {
        this.mode = i;
        this.fragment = previewFragment;
    }

    @Override
    public final void onConfirm() {
        PhotosOpBaseFragment photosOpBaseFragment = this.fragment;
        switch (this.mode) {
            case 0:
                photosOpBaseFragment.getRootVM().onDeleteConfirmed();
                return;
            case 1:
                photosOpBaseFragment.getRootVM().onRestoreConfirmed();
                return;
            default:
                photosOpBaseFragment.getRootVM().onRemoveConfirmed();
                return;
        }
    }

    @Override
    public final void onCancel() {
    }
}
