/*
 * Routes clicks on the rename screen to the fragment. Id 0 navigates back and any other id saves
 * the changes; the fragment does the work in both cases.
 */
package app.family.nav;

import android.view.View;

import com.evsatro.evsatro.ui.photos.family.FamilyMemberRenameFragment;

// One listener class for the fragment's buttons; id selects the action.
public final class FamilyMemberRenameFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final FamilyMemberRenameFragment fragment;

    public FamilyMemberRenameFragmentClickListener(FamilyMemberRenameFragment familyMemberRenameFragment, int id) {
        this.id = id;
        this.fragment = familyMemberRenameFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.navigateBackSafely();
                return;
            // Every id except 0 saves, so a listener built with 1 or any other value triggers
            // onSaveChanges.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.onSaveChanges();
                return;
        }
    }
}
