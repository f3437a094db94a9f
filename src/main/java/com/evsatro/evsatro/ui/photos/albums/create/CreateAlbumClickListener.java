/*
 * Routes clicks from the album-creation screen to CreateAlbumFragment, with the actionId chosen at
 * construction selecting the branch. Action 0 adds photos. In family mode it navigates to a
 * picker. Otherwise it resumes whichever step the CreateAlbumVM flags mark as pending, or opens an
 * AddPhotosActionSheet when none is pending. Action 1 leaves the screen, and any other value calls
 * createAlbum.
 */
package com.evsatro.evsatro.ui.photos.albums.create;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.evsatro.evsatro.ui.photos.family.AddPhotosActionSheet;

import app.picker.PickerFragmentArgs;


public final class CreateAlbumClickListener implements View.OnClickListener {
    public final int actionId;
    public final CreateAlbumFragment fragment;

    public CreateAlbumClickListener(CreateAlbumFragment fragment, int index) {

        this.actionId = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CreateAlbumFragment createAlbumFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(createAlbumFragment, "this$0");
                if (createAlbumFragment.isFamilyModeActive()) {
                    createAlbumFragment.setAddPhotosOnStart(true);
                    NavController navController = NavHostFragment.findNavController(createAlbumFragment);
                    String title = createAlbumFragment.getString(2132017177);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    // The picker gets the looked-up string as its title and true as its second
                    // argument, packed into a Bundle for the navigation call.
                    Bundle args = new PickerFragmentArgs(title, true).toBundle();
                    navController.navigate(2131362602, args, null);
                } else {
                    // With no items in the adapter, all three pending flags are cleared, so an
                    // empty album always reaches the action sheet below.
                    if (createAlbumFragment.getAdapter().getItems().isEmpty()) {
                        createAlbumFragment.getViewModel().devicePickPending = false;
                        createAlbumFragment.getViewModel().importDialogPending = false;
                        createAlbumFragment.getViewModel().renameDialogPending = false;
                    }
                    // Only one step runs per click, checked in this order: device pick, then
                    // import dialog, then rename dialog; for example, with importDialogPending and
                    // renameDialogPending both true, only showImportDialog runs.
                    if (createAlbumFragment.getViewModel().devicePickPending) {
                        createAlbumFragment.pickDeviceItems();
                    } else if (createAlbumFragment.getViewModel().importDialogPending) {
                        createAlbumFragment.showImportDialog();
                    } else if (createAlbumFragment.getViewModel().renameDialogPending) {
                        createAlbumFragment.showRenameDialog();
                    } else {
                        AddPhotosActionSheet addPhotosActionSheet = new AddPhotosActionSheet();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("add_from_family_arg", true);
                        addPhotosActionSheet.setArguments(bundle);
                        addPhotosActionSheet.show(createAlbumFragment.requireActivity().getSupportFragmentManager(), "AddPhotosActionSheet");
                        // The three choice callbacks are attached after show(): camera maps to the
                        // rename-dialog action, gallery to the import-dialog action and family to
                        // the device-pick action.
                        addPhotosActionSheet.setOnCameraSelected(new ShowRenameDialogAction(createAlbumFragment));
                        addPhotosActionSheet.setOnGallerySelected(new ShowImportDialogAction(createAlbumFragment));
                        addPhotosActionSheet.setOnFamilySelected(new PickDeviceItemsAction(createAlbumFragment));
                    }
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(createAlbumFragment, "this$0");
                // The lazy value decides between navigating to a fixed destination and going back
                // to the previous screen.
                Boolean clearBackStack = createAlbumFragment.getClearBackStackLazy().getValue();
                if (clearBackStack) {
                    NavHostFragment.findNavController(createAlbumFragment).navigate(2131361889, null, null);
                } else {
                    createAlbumFragment.navigateBackSafely();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(createAlbumFragment, "this$0");
                createAlbumFragment.createAlbum();
                break;
        }
    }
}
