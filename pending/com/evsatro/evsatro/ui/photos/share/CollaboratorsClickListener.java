/*
 * One listener class serves several buttons on the collaborators screen. The action code given at
 * construction decides, on every click, which fragment operation runs. Code 0 leaves the screen.
 * Code 1 hands the fragment's collaborator list to ShareLinkHelper and then leaves. Code 2 empties
 * the search field. Any other code requests the contacts-reading permission, with a callback bound
 * to the fragment.
 */
package com.evsatro.evsatro.ui.photos.share;

import android.view.View;
import android.widget.TextView;

import reflect.KProperty;

import kotlinx.coroutines.flow.q_2;

import checks.Intrinsics;

public final class CollaboratorsClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Every value other than 0, 1 and 2 falls to the permission-request
     * branch.
     */
    public final int action;
    public final CollaboratorsFragment fragment;

    public CollaboratorsClickListener(CollaboratorsFragment collaboratorsFragment, int action) {
        this.action = action;
        this.fragment = collaboratorsFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CollaboratorsFragment collaboratorsFragment = this.fragment;
        switch (action) {
            case 0: {
                KProperty[] delegatedProperties = CollaboratorsFragment.$$delegatedProperties;
                // Throws if the fragment is null, so each branch runs only with a fragment
                // present.
                Intrinsics.checkNotNullParameter("this$0", collaboratorsFragment);
                collaboratorsFragment.navigateBackSafely();
                return;
            }
            case 1: {
                KProperty[] delegatedProperties = CollaboratorsFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter("this$0", collaboratorsFragment);
                q_2 configState = ShareLinkHelper.configState;
                // Unlike code 0, this branch stores the fragment's current collaborator list in
                // ShareLinkHelper before going back.
                ShareLinkHelper.setCollaborators(collaboratorsFragment.collaborators);
                collaboratorsFragment.navigateBackSafely();
                return;
            }
            case 2: {
                KProperty[] delegatedProperties = CollaboratorsFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter("this$0", collaboratorsFragment);
                // Replaces the query with an empty editable buffer, so the field stays editable
                // after being cleared.
                collaboratorsFragment.getBinding().searchInput.setText("", TextView.BufferType.EDITABLE);
                return;
            }
            default: {
                KProperty[] delegatedProperties = CollaboratorsFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter("this$0", collaboratorsFragment);
                // The callback is built around the fragment, so the permission result can reach
                // it. The request names only the contacts-reading permission.
                CollaboratorsFragment$setupUi$4$1 collaboratorsFragment$setupUi$4$1 = new CollaboratorsFragment$setupUi$4$1(collaboratorsFragment);
                collaboratorsFragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, collaboratorsFragment$setupUi$4$1);
                return;
            }
        }
    }
}
