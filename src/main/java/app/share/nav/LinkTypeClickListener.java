/*
 * Handles clicks on the link type screen, choosing behaviour by the action number it was built
 * with. Actions 2 and 3, and any value other than 0 to 3, only record a type in the fragment's
 * selectedType and refresh its icons. Action 1 commits that choice to ShareLinkHelper, leaves the
 * screen, and for two of the types opens a follow-up screen with the same toolbar subtitle. Action
 * 0 just goes back.
 */
package app.share.nav;

import android.os.Bundle;
import android.view.View;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.files.share.LinkTypeFragment;
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper;
import com.evsatro.sdk.files.data.SharedLinkItem;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class LinkTypeClickListener implements View.OnClickListener {
    public final int action;
    public final LinkTypeFragment fragment;

    public LinkTypeClickListener(LinkTypeFragment linkTypeFragment, int i) {
        this.action = i;
        this.fragment = linkTypeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.navigateBackSafely();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Saving needs an earlier selection: if selectedType is still null, checkNotNull
                // throws before anything is stored.
                SharedLinkItem.Type type = this.fragment.selectedType;
                kotlin.jvm.internal.Intrinsics.checkNotNull(type);
                ShareLinkHelper.INSTANCE.setType(type);
                // The type and the reset flag are stored in ShareLinkHelper before any navigation,
                // so both are set whichever branch runs below.
                ShareLinkHelper.INSTANCE.setConfigReset(true);
                this.fragment.navigateBackSafely();
                SharedLinkItem.Type type2 = this.fragment.selectedType;
                // PASSWORD_PROTECTED and LIST_OF_USERS each open a further screen; PUBLIC, or any
                // other type, ends here after the back navigation.
                if (type2 == SharedLinkItem.Type.PASSWORD_PROTECTED) {
                    NavController w = NavHostFragment.findNavController(this.fragment);
                    // The subtitle is copied from this fragment's own nav args into a new Bundle
                    // under the key toolbarSubtitle, which is the key the Args classes' fromBundle
                    // methods read.
                    CreatePasswordFragmentArgs passwordProtectedLinkArgs = new CreatePasswordFragmentArgs(this.fragment.getNavArgs().toolbarSubtitle);
                    Bundle bundle = new Bundle();
                    bundle.putString("toolbarSubtitle", passwordProtectedLinkArgs.toolbarSubtitle);
                    w.navigate(R.id.action_linkTypeFragment_to_linkAccessFragment, bundle, null);
                    return;
                } else if (type2 == SharedLinkItem.Type.LIST_OF_USERS) {
                    NavController w2 = NavHostFragment.findNavController(this.fragment);
                    CollaboratorsFragmentArgs collaboratorsFragmentArgs = new CollaboratorsFragmentArgs(this.fragment.getNavArgs().toolbarSubtitle);
                    Bundle bundle = new Bundle();
                    bundle.putString("toolbarSubtitle", collaboratorsFragmentArgs.toolbarSubtitle);
                    w2.navigate(R.id.action_linkTypeFragment_to_collaboratorsFragment, bundle, null);
                    return;
                } else {
                    return;
                }
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Selection clicks change only the fragment state and its icons; nothing reaches
                // ShareLinkHelper until the save click.
                this.fragment.selectedType = SharedLinkItem.Type.PUBLIC;
                this.fragment.updateTypeIcons();
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.selectedType = SharedLinkItem.Type.PASSWORD_PROTECTED;
                this.fragment.updateTypeIcons();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.selectedType = SharedLinkItem.Type.LIST_OF_USERS;
                this.fragment.updateTypeIcons();
                return;
        }
    }
}
