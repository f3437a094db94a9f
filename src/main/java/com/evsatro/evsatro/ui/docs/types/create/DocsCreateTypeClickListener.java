/*
 * Runs one of three click actions for the type-creation fragment, chosen by the action code fixed
 * at construction. Code 0 opens an add-action sheet and connects its folder, upload and scan
 * callbacks to the fragment. Code 1 clears the temp scan folders and the shared selected-URI list,
 * then navigates back. Any other code saves the changes. Each branch first checks that the
 * fragment field is not null.
 */
package com.evsatro.evsatro.ui.docs.types.create;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evsatro.evsatro.ui.docs.browse.DocsAddActionSheet;
import com.evsatro.evsatro.ui.docs.scanner.ScanTempFoldersKt;

import kotlin.Unit;

public final class DocsCreateTypeClickListener implements View.OnClickListener {
    public final DocsCreateTypeFragment fragment;
    /**
     * Picks the branch in onClick: 0, 1, or any other value, which saves.
     */
    public final int action;


    public DocsCreateTypeClickListener(DocsCreateTypeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                DocsCreateTypeFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                FragmentActivity activity = this$0.getActivity();
                // Without an attached activity there is no fragment manager to show the sheet, so
                // the click does nothing.
                if (activity != null) {
                    DocsAddActionSheet scanSheet = new DocsAddActionSheet();
                    scanSheet.show(activity.getSupportFragmentManager(), "DocsCreateTypeFragment");
                    // Photos from the gallery, files, or a scan: they join the new type's files.
                    scanSheet.setOnCreateFolderAction(new AddActionSheetPickFolder(this$0));
                    scanSheet.setOnUploadAction(new AddActionSheetPickFiles(this$0));
                    // The scan callback is a Kotlin function value, so it returns Unit. It passes
                    // null to scanDocument.
                    scanSheet.setOnScanAction(() -> {
                        this$0.getNavFragment().scanDocument(null);
                        return Unit.INSTANCE;
                    });
                }
                return;
            }
            case 1: {
                DocsCreateTypeFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The selected URIs sit in the fragment's companion, so they outlive this
                // fragment. They are cleared before leaving so that a later visit does not start
                // with this session's picks.
                ScanTempFoldersKt.clearTempFolders();
                DocsCreateTypeFragment.Companion.getSelectedUris().clear();
                this$0.navigateBackSafely();
                return;
            }
            default: {
                DocsCreateTypeFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.onSaveChanges();
                return;
            }
        }
    }
}
