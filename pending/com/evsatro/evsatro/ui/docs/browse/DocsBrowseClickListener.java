package com.evsatro.evsatro.ui.docs.browse;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.e_2;

import com.evsatro.evsatro.ui.docs.types.DocsTypesSelectedActionSheet;

/**
 * One listener class serves several buttons; actionId chooses the action.
 */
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
        // 0 goes back, 1 opens the folder sheet, 2 and 3 both open the menu, and any other value
        // opens the selected-items sheet.
        switch (actionId) {
            case 0:
                docsBrowseFragment.onBackClicked();
                return;
            case 1: {
                e_2 activity = docsBrowseFragment.getActivity();
                // With no activity attached, no sheet is shown.
                if (activity != null) {
                    DocsTypesSelectedActionSheet sheet = new DocsTypesSelectedActionSheet();
                    Bundle bundle = new Bundle();
                    // The sheet receives the fragment's current type under the key "type".
                    bundle.putParcelable("type", docsBrowseFragment.getType());
                    sheet.setArguments(bundle);
                    sheet.show(activity.R0.k(), "DocsTypesSelectedActionSheet");
                    sheet.primaryAction = new DocsBrowseFragment$showFolderActionSheet$1$1(activity, docsBrowseFragment);
                    sheet.secondaryAction = new DocsBrowseFragment$showFolderActionSheet$1$2(docsBrowseFragment);
                }
                return;
            }
            case 2:
                docsBrowseFragment.onMenuClicked();
                return;
            case 3:
                docsBrowseFragment.onMenuClicked();
                return;
            default: {
                e_2 activity = docsBrowseFragment.getActivity();
                if (activity != null) {
                    DocsSelectedActionSheet sheet = new DocsSelectedActionSheet();
                    sheet.show(activity.R0.k(), "DocsSelectedActionSheet");
                    sheet.primaryAction = new DocsBrowseFragment$showSelectedActionSheet$1$1(docsBrowseFragment);
                    sheet.secondaryAction = new DocsBrowseFragment$showSelectedActionSheet$1$2(docsBrowseFragment);
                }
                return;
            }
        }
    }
}
