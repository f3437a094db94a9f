package app.photos.search;

import android.content.res.Resources;
import android.view.View;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.ui.DialogUtils;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.search.TrashActionSheetSelected;

/**
 * Serves two buttons of TrashActionSheetSelected. Action 0 confirms moving all to trash (callback
 * 2), and any other value confirms restoring all (callback 3).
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
                trashActionSheetSelected.g0();
                androidx.fragment.app.e_2 activity = trashActionSheetSelected.n();
                Resources resources = trashActionSheetSelected.u();
                AppHelpers companion = App.Companion;
                // Title and message are plural strings chosen by the size of
                // AppHelpers.getErrorsMap(), which is also the format argument. For example, with
                // 3 entries English picks the "other" form and shows 3.
                DialogUtils.showConfirmDialog(activity, resources.getQuantityString(2131886091, AppHelpers.getErrorsMap().size(), Integer.valueOf(AppHelpers.getErrorsMap().size())), trashActionSheetSelected.u().getQuantityString(2131886092, AppHelpers.getErrorsMap().size(), Integer.valueOf(AppHelpers.getErrorsMap().size())), 2132017241, 2132017187, new PhotosRootActionCallback(photosRootVM, 2), 64);
                return;
            default:
                int defaultIndex2 = TrashActionSheetSelected.DEFAULT_INDEX;
                trashActionSheetSelected.g0();
                androidx.fragment.app.e_2 activity2 = trashActionSheetSelected.n();
                Resources resources2 = trashActionSheetSelected.u();
                AppHelpers companion2 = App.Companion;
                // Same dialog layout as action 0 with different strings and button label. Callback
                // 3 runs restoreAllFromTrash on cancel.
                DialogUtils.showConfirmDialog(activity2, resources2.getQuantityString(2131886089, AppHelpers.getErrorsMap().size(), Integer.valueOf(AppHelpers.getErrorsMap().size())), trashActionSheetSelected.u().getQuantityString(2131886090, AppHelpers.getErrorsMap().size(), Integer.valueOf(AppHelpers.getErrorsMap().size())), 2132017210, 2132017187, new PhotosRootActionCallback(photosRootVM, 3), 64);
                return;
        }
    }
}
