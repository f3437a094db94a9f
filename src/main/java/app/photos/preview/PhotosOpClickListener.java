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

    /**
     * The dialog's action (positive) button reports onCancel, so the operation runs here: 0
     * deletes the photo from the trash for good, 1 moves it to the trash, any other value restores
     * it from the trash.
     */
    @Override
    public final void onCancel() {
        PhotosOpBaseFragment photosOpBaseFragment = this.fragment;
        switch (this.mode) {
            case 0:
                photosOpBaseFragment.getRootVM().deleteSelectedFromTrash();
                return;
            case 1:
                photosOpBaseFragment.getRootVM().moveAllToTrash();
                return;
            default:
                photosOpBaseFragment.getRootVM().restoreAllFromTrash();
                return;
        }
    }

    @Override
    public final void onConfirm() {
    }
}
