/*
 * Routes clicks on the invite screen to navigation, sharing or copying, all driven by the
 * fragment's navigation arguments. Ids 0 and 3 both go to the manage-family screen. Id 1 shares
 * the invite link with a subject string, and id 2 copies the link and shows a success toast. Any
 * other id opens the invites screen. The share, copy and invites actions give haptic feedback
 * first.
 */
package app.family.nav;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.ClientUtils;
import com.evsatro.evsatro.ui.ToastHelper;
import com.evsatro.evsatro.ui.photos.family.InviteMembersFragment;

// One listener class for the fragment's buttons; id selects the action.
public final class InviteMembersFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final InviteMembersFragment fragment;

    public InviteMembersFragmentClickListener(InviteMembersFragment inviteMembersFragment, int id) {
        this.id = id;
        this.fragment = inviteMembersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // No arguments are passed to the manage-family destination.
                this.fragment.navigateOnceSafely(R.id.manageFamilyFragment, null);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                InviteMembersFragmentArgs shareArgs = this.fragment.getNavArgsDelegate();
                String subject = this.fragment.getString(R.string.family_share_invite_subject);
                // The link comes from the nav arguments, so sharing and copying use the link the
                // screen was opened with.
                this.fragment.shareText(shareArgs.link, subject);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                ClientUtils.copyToClipboard(this.fragment.requireContext(), this.fragment.getNavArgsDelegate().link);
                ToastHelper.INSTANCE.showSuccessShort(this.fragment.getActivity(), this.fragment.getString(R.string.link_copied_to_clipboard));
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.navigateOnceSafely(R.id.manageFamilyFragment, null);
                return;
            // Any id outside 0 to 3 lands here.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                InviteMembersFragmentArgs inviteMembersFragmentArgs = this.fragment.getNavArgsDelegate();
                Bundle bundle = new Bundle();
                // fromManage is forwarded under backToManage, the key that
                // SendInviteFragmentArgs.fromBundle reads and treats as false when absent.
                bundle.putBoolean("backToManage", inviteMembersFragmentArgs.fromManage);
                this.fragment.navigateOnceSafely(R.id.nav_invites, bundle);
                return;
        }
    }
}
