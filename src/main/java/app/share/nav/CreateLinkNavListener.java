/*
 * Click handler for CreateLinkFragment that opens one of two destinations chosen by type. It
 * passes the fragment's toolbarSubtitle in the bundle under the key toolbarSubtitle.
 */
package app.share.nav;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import com.evsatro.evsatro.ui.files.share.CreateLinkFragment;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;

public final class CreateLinkNavListener implements View.OnClickListener {
    public final int type;
    public final CreateLinkFragment fragment;

    public CreateLinkNavListener(CreateLinkFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        CreateLinkFragment fragment = this.fragment;
        switch (type) {
            // Type 0 gives keyboard-tap haptic feedback and navigates to 2131362556.
            case 0: {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                NavController navController = NavHostFragment.findNavController(fragment);
                // findNavController needs the fragment to sit inside a navigation host; otherwise
                // it throws IllegalStateException.
                Pair subtitle = new Pair("toolbarSubtitle", fragment.getArgs().toolbarSubtitle);
                navController.navigate(2131362556, BundleKt.bundleOf(subtitle), null);
                return;
            }
            // Every other type navigates to 2131362553 with no haptic feedback.
            default: {
                NavController navController = NavHostFragment.findNavController(fragment);
                Pair subtitle = new Pair("toolbarSubtitle", fragment.getArgs().toolbarSubtitle);
                navController.navigate(2131362553, BundleKt.bundleOf(subtitle), null);
            }
        }
    }
}
