package app.photos.search;

import android.content.res.Resources;
import android.view.View;

import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.search.TrashActionSheetSelected;

/**
 * Serves two buttons of TrashActionSheetSelected. Action 0 confirms restoring the selection (callback
 * 2), and any other value confirms deleting it for good (callback 3).
 */
public final class TrashSelectedActionClickListener implements View.OnClickListener {
    // Selects which of the two sheet buttons this listener serves
    public final int action;
    public final TrashActionSheetSelected selected;
    public final PhotosRootVM vm;

    public TrashSelectedActionClickListener(TrashActionSheetSelected trashActionSheetSelected, PhotosRootVM photosRootVM, int action) {
        this.action = action;
        this.selected = trashActionSheetSelected;
        this.vm = photosRootVM;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        final PhotosRootVM photosRootVM = this.vm;
        final TrashActionSheetSelected trashActionSheetSelected = this.selected;
        switch (action) {
            case 0:
                int defaultIndex = TrashActionSheetSelected.DEFAULT_INDEX;
                trashActionSheetSelected.dismiss();
                androidx.fragment.app.FragmentActivity activity = trashActionSheetSelected.requireActivity();
                Resources resources = trashActionSheetSelected.getResources();
                                // Title and message are plural strings chosen by the size of
                // the selection, which is also the format argument. For example, with
                // 3 entries English picks the "other" form and shows 3.
                DialogHelper.INSTANCE.showTextDialog(activity, resources.getQuantityString(2131886091, photosRootVM.getSelectedPhotos().size(), Integer.valueOf(photosRootVM.getSelectedPhotos().size())), trashActionSheetSelected.getResources().getQuantityString(2131886092, photosRootVM.getSelectedPhotos().size(), Integer.valueOf(photosRootVM.getSelectedPhotos().size())), 2132017241, 2132017187, new PhotosRootActionCallback(photosRootVM, 2), true);
                return;
            default:
                int defaultIndex2 = TrashActionSheetSelected.DEFAULT_INDEX;
                trashActionSheetSelected.dismiss();
                androidx.fragment.app.FragmentActivity activity2 = trashActionSheetSelected.requireActivity();
                Resources resources2 = trashActionSheetSelected.getResources();
                                // Same dialog layout as action 0 with different strings and button label. Callback
                // 3 runs restoreAllFromTrash on cancel.
                DialogHelper.INSTANCE.showTextDialog(activity2, resources2.getQuantityString(2131886089, photosRootVM.getSelectedPhotos().size(), Integer.valueOf(photosRootVM.getSelectedPhotos().size())), trashActionSheetSelected.getResources().getQuantityString(2131886090, photosRootVM.getSelectedPhotos().size(), Integer.valueOf(photosRootVM.getSelectedPhotos().size())), 2132017210, 2132017187, new PhotosRootActionCallback(photosRootVM, 3), true);
                return;
        }
    }
}
