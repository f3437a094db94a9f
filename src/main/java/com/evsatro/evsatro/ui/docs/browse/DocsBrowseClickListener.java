/*
 * Handles taps on the browse screen's buttons, choosing the action from the id given at
 * construction. Id 0 goes back, and ids 2 and 3 both open the fragment's menu. Id 1 opens an
 * action sheet for the current document type, and every other id opens an action sheet for the
 * selected documents; both sheets are wired to follow-up actions on the fragment.
 */
package com.evsatro.evsatro.ui.docs.browse;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evsatro.evsatro.ui.docs.types.DocsTypesSelectedActionSheet;

public final class DocsBrowseClickListener implements View.OnClickListener {
    public final int actionId;
    public final DocsBrowseFragment fragment;

    public DocsBrowseClickListener(DocsBrowseFragment docsBrowseFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = docsBrowseFragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        DocsBrowseFragment docsBrowseFragment = this.fragment;
        switch (actionId) {
            case 0:
                docsBrowseFragment.onBackClicked();
                return;
            case 1: {
                FragmentActivity activity = docsBrowseFragment.getActivity();
                // A fragment that is no longer attached has no activity, and then the tap does
                // nothing.
                if (activity != null) {
                    DocsTypesSelectedActionSheet sheet = new DocsTypesSelectedActionSheet();
                    Bundle bundle = new Bundle();
                    // The current type is passed to the sheet under the argument key "type".
                    bundle.putParcelable("type", docsBrowseFragment.getDocumentType());
                    sheet.setArguments(bundle);
                    sheet.show(activity.getSupportFragmentManager(), "DocsTypesSelectedActionSheet");
                    // Delete the type (asks first), or rename it.
                    sheet.setOnConfirmListener(new FolderDeleteConfirmAction(activity, docsBrowseFragment));
                    sheet.setOnCancelListener(new FolderRenameAction(docsBrowseFragment));
                }
                return;
            }
            case 2:
                docsBrowseFragment.onMenuClicked();
                return;
            case 3:
                docsBrowseFragment.onMenuClicked();
                return;
            // Any id outside 0 to 3 lands here.
            default: {
                FragmentActivity activity = docsBrowseFragment.getActivity();
                if (activity != null) {
                    DocsSelectedActionSheet sheet = new DocsSelectedActionSheet();
                    // Unlike the type sheet, this one gets no arguments, and its two actions are
                    // attached after it is shown.
                    sheet.show(activity.getSupportFragmentManager(), "DocsSelectedActionSheet");
                    // Delete the selected documents, or download them to a folder on the device.
                    sheet.setOnPrimaryAction(new SelectedDeleteAction(docsBrowseFragment));
                    sheet.setOnSecondaryAction(new SelectedPickMediaAction(docsBrowseFragment));
                }
                return;
            }
        }
    }
}
