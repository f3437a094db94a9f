/*
 * Specializes the photo picker for adding photos to a family: leaving the screen hands on any
 * selection, and cancelling resets the file count.
 */
package com.evsatro.evsatro.ui.photos.family;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.evsatro.ui.NavActivityVM;
import com.evsatro.evsatro.ui.photos.albums.picker.PickerFragment;
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;

import app.family.nav.FamilyNotCreated;

import app.photos.action.SelectionState;

public final class AddPhotosToFamilyFragment extends PickerFragment {
    @Override
    public final void navigateBack() {
        // With a selection and the session still FamilyNotCreated, a SelectionState operation is
        // submitted; with a selection in any other session state, the root view model archives all
        // media. With nothing selected neither happens, and every path ends with
        // navigateBackSafely.
        if (Intrinsics.areEqual(PhotosHelper.INSTANCE.getSessionStateFlow().getValue(), FamilyNotCreated.INSTANCE) && getSelectedItems().size() > 0) {
            PhotosBlockingOperationHandler.INSTANCE.handleCoroutineOperation(new SelectionState(true, false, 2));
        } else if (getSelectedItems().size() > 0) {
            getRootVM().archiveAllMedia();
        }
        navigateBackSafely();
    }

    @Override
    public final void cancelSelection() {
        NavActivityVM navActivityViewModel = getNavActivityViewModel();
        // The count is reset to 1 before the parent's cancelSelection runs.
        navActivityViewModel.getFileCountState().setValue(1);
        super.cancelSelection();
    }
}
