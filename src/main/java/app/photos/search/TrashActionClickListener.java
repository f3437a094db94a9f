/*
 * Serves two buttons of TrashActionSheet. Each click dismisses the sheet, then shows a text dialog
 * built from a title, a message and two button string resources. The dialog is wired to a
 * PhotosRootActionCallback: action 0 gets callback 0, which runs a TrashRestore, and any other
 * action gets callback 1, which runs a TimelineTrashLoad. That work starts from the callback's
 * onCancel.
 */
package app.photos.search;

import android.view.View;

import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.search.TrashActionSheet;

public final class TrashActionClickListener implements View.OnClickListener {
    // Selects which of the two sheet buttons this listener serves
    public final int action;
    public final TrashActionSheet sheet;
    public final PhotosRootVM vm;

    public TrashActionClickListener(TrashActionSheet trashActionSheet, PhotosRootVM photosRootVM, int action) {
        this.action = action;
        this.sheet = trashActionSheet;
        this.vm = photosRootVM;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        final PhotosRootVM photosRootVM = this.vm;
        final TrashActionSheet trashActionSheet = this.sheet;
        switch (action) {
            case 0:
                int zero = TrashActionSheet.ZERO;
                // The dialog is built from the sheet after dismiss. requireActivity throws
                // IllegalStateException if the sheet is no longer attached to an activity.
                trashActionSheet.dismiss();
                DialogHelper.INSTANCE.showTextDialog(trashActionSheet.requireActivity(), trashActionSheet.getString(2132017918), trashActionSheet.getString(2132017243), 2132017275, 2132017187, new PhotosRootActionCallback(photosRootVM, 0), true);
                return;
            default:
                int zero2 = TrashActionSheet.ZERO;
                trashActionSheet.dismiss();
                // Same steps as case 0, but with different title, message and button strings, and
                // with callback 1.
                DialogHelper.INSTANCE.showTextDialog(trashActionSheet.requireActivity(), trashActionSheet.getString(2132017890), trashActionSheet.getString(2132017191), 2132017276, 2132017187, new PhotosRootActionCallback(photosRootVM, 1), true);
                return;
        }
    }
}
