/*
 * One listener class serves several controls on the collaborators screen and picks its behaviour
 * from an action code fixed at construction. Code 0 leaves the screen. Code 1 stores the
 * fragment's collaborators in CollaboratorsHolder and then leaves. Code 2 clears the query input.
 * Any other code asks for the contacts permission with a callback bound to the fragment.
 */
package com.evsatro.evsatro.ui.files.share;

import android.view.View;
import android.widget.TextView;

public final class CollaboratorsClickListener implements View.OnClickListener {
    public final int action;
    public final CollaboratorsFragment fragment;

    public CollaboratorsClickListener(CollaboratorsFragment collaboratorsFragment, int action) {
        this.action = action;
        fragment = collaboratorsFragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                {
                    fragment.navigateBackSafely();
                    return;
                }
            case 1:
                {
                    // The list is stored before navigating back, so it is written before the
                    // screen is left.
                    CollaboratorsHolder.update(fragment.collaborators);
                    fragment.navigateBackSafely();
                    return;
                }
            case 2:
                {
                    // Setting an empty editable text clears whatever query was typed.
                    fragment.getBinding().queryInput.setText("", TextView.BufferType.EDITABLE);
                    return;
                }
            // Every code other than 0, 1 and 2 lands here, including negative ones.
            default:
                {
                    CollaboratorsFragment$setupUi$4$1 onGranted = new CollaboratorsFragment$setupUi$4$1(fragment);
                    fragment.runWithPermissions(new String[]{"android.permission.READ_CONTACTS"}, onGranted);
                    return;
                }
        }
    }
}
