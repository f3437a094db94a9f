package app.share.nav;

import android.os.Bundle;
import android.view.View;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.files.share.LinkTypeFragment;
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper;
import com.evsatro.sdk.files.data.SharedLinkItem;
import androidx.navigation.NavController;
import utils.DbCursorUtil;

/**
 * One listener serves the link-type screen. 0 goes back and 1 applies the chosen type. 2, 3 and
 * the default branch only select PUBLIC, PASSWORD_PROTECTED or LIST_OF_USERS.
 */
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
                hc.j_2[] kPropertyArr = LinkTypeFragment.delegatedProperties;
                P7.d_2.l("this$0", this.fragment);
                this.fragment.navigateBackSafely();
                return;
            case 1:
                hc.j_2[] kPropertyArr2 = LinkTypeFragment.delegatedProperties;
                P7.d_2.l("this$0", this.fragment);
                qc.e_2 scope = ShareLinkHelper.scope;
                // Applying relies on a type already chosen through action 2, 3 or the default
                // branch.
                SharedLinkItem.Type type = this.fragment.selectedType;
                P7.d_2.i(type);
                ShareLinkHelper.setType(type);
                ShareLinkHelper.isConfigReset = true;
                // The type screen is left first. PASSWORD_PROTECTED and LIST_OF_USERS then open a
                // follow-up screen that carries the same toolbar subtitle.
                this.fragment.navigateBackSafely();
                SharedLinkItem.Type type2 = this.fragment.selectedType;
                if (type2 == SharedLinkItem.Type.PASSWORD_PROTECTED) {
                    NavController w = DbCursorUtil.findNavController(this.fragment);
                    t3.f_2 navArgsLazy = this.fragment.navArgsLazy;
                    // The key must stay "toolbarSubtitle". The receiving args class throws when it
                    // is missing or null.
                    PasswordProtectedLinkArgs passwordProtectedLinkArgs = new PasswordProtectedLinkArgs(((LinkTypeFragmentArgs) navArgsLazy.getValue()).toolbarSubtitle);
                    Bundle bundle = new Bundle();
                    bundle.putString("toolbarSubtitle", passwordProtectedLinkArgs.toolbarSubtitle);
                    w.navigate(R.id.action_linkTypeFragment_to_linkAccessFragment, bundle, null);
                    return;
                } else if (type2 == SharedLinkItem.Type.LIST_OF_USERS) {
                    NavController w2 = DbCursorUtil.findNavController(this.fragment);
                    t3.f_2 navArgsLazy2 = this.fragment.navArgsLazy;
                    // The subtitle is forwarded unchanged from this screen's own arguments.
                    CollaboratorsFragmentArgs collaboratorsFragmentArgs = new CollaboratorsFragmentArgs(((LinkTypeFragmentArgs) navArgsLazy2.getValue()).toolbarSubtitle);
                    Bundle bundle = new Bundle();
                    bundle.putString("toolbarSubtitle", collaboratorsFragmentArgs.toolbarSubtitle);
                    w2.navigate(R.id.action_linkTypeFragment_to_collaboratorsFragment, bundle, null);
                    return;
                } else {
                    // PUBLIC needs no follow-up screen, so applying ends after going back.
                    return;
                }
            case 2:
                hc.j_2[] kPropertyArr3 = LinkTypeFragment.delegatedProperties;
                P7.d_2.l("this$0", this.fragment);
                this.fragment.selectedType = SharedLinkItem.Type.PUBLIC;
                // Selecting only redraws the icons. ShareLinkHelper is untouched until action 1
                // applies the type.
                this.fragment.updateTypeIcons();
                return;
            case 3:
                hc.j_2[] kPropertyArr4 = LinkTypeFragment.delegatedProperties;
                P7.d_2.l("this$0", this.fragment);
                this.fragment.selectedType = SharedLinkItem.Type.PASSWORD_PROTECTED;
                this.fragment.updateTypeIcons();
                return;
            default:
                hc.j_2[] kPropertyArr5 = LinkTypeFragment.delegatedProperties;
                P7.d_2.l("this$0", this.fragment);
                this.fragment.selectedType = SharedLinkItem.Type.LIST_OF_USERS;
                this.fragment.updateTypeIcons();
                return;
        }
    }
}
