/*
 * Handles the two link-option clicks on the create-link screen: index 0 gives keyboard-tap
 * feedback and opens the enable-share-link destination, and any other index opens the contacts
 * dialog without haptic feedback. Both navigate through the fragment's NavController and forward
 * the toolbar subtitle from its navigation arguments under the toolbarSubtitle key.
 */
package app.share.ui;

import androidx.navigation.fragment.NavHostFragment;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.photos.share.CreateLinkFragment;

import kotlin.Pair;

public final class LinkOptionClickListener implements View.OnClickListener {
    public final int index;
    public final CreateLinkFragment fragment;

    public LinkOptionClickListener(CreateLinkFragment createLinkFragment, int index) {
        this.index = index;
        this.fragment = createLinkFragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        CreateLinkFragment createLinkFragment = this.fragment;
        switch (i) {
            case 0:
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

                int enableShareLink = R.id.action_go_enable_share_link;

                // The extras Bundle is built fresh on every click, so the subtitle reflects the
                // fragment's arguments at that moment; the navigation options argument is null.
                NavHostFragment.findNavController(createLinkFragment).navigate(enableShareLink,
                        BundleKt.bundleOf(new Pair<>("toolbarSubtitle", createLinkFragment.getNavArgs().toolbarSubtitle)),
                        null);
                return;
            default:
                NavController navController = NavHostFragment.findNavController(createLinkFragment);

                int contactsDialog = R.id.action_go_contacts_dialog;
                navController.navigate(contactsDialog,
                        BundleKt.bundleOf(new Pair<>("toolbarSubtitle", createLinkFragment.getNavArgs().toolbarSubtitle)),
                        null);
                return;
        }
    }
}
