/*
 * Turns an integer action code into a trash operation that runs when the dialog reports cancel.
 * onConfirm does nothing. Codes 0 and 1 wrap the view model's timeline trash in TrashRestore or
 * TimelineTrashLoad and hand it to the shared PhotosBlockingOperationHandler, while the remaining
 * codes call the view model directly.
 */
package app.photos.search;

import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler;

import app.photos.action.TimelineTrashLoad;
import app.photos.action.TrashRestore;
import app.ui.events.DialogCallback;

public final class PhotosRootActionCallback implements DialogCallback {
    // Selects which view model action onCancel runs
    public final int action;
    public final PhotosRootVM vm;

    public PhotosRootActionCallback(PhotosRootVM photosRootVM, int action) {
        this.action = action;
        this.vm = photosRootVM;
    }

    @Override // app.ui.events.DialogCallback
    public final void onCancel() {
        int action = this.action;
        PhotosRootVM photosRootVM = this.vm;
        switch (action) {
            case 0:
                // Calling getClass on a null view model throws NullPointerException here, before
                // any operation object is built.
                photosRootVM.getClass();
                PhotosBlockingOperationHandler.INSTANCE.load(new TrashRestore(photosRootVM.getTimelineTrash()));
                return;
            case 1:
                photosRootVM.getClass();
                PhotosBlockingOperationHandler.INSTANCE.load(new TimelineTrashLoad(photosRootVM.getTimelineTrash()));
                return;
            // 2 restores the selected items from the trash; every action above 2 deletes them
            // for good.
            case 2:
                photosRootVM.restoreAllFromTrash();
                return;
            default:
                photosRootVM.deleteSelectedFromTrash();
                return;
        }
    }

    @Override // app.ui.events.DialogCallback
    public final void onConfirm() {
    }
}
