/*
 * Sends clicks on a password-editing screen to one of three behaviours, chosen by an integer
 * action code fixed at construction, so one class can serve several views. Code 0 navigates back.
 * Code 1 and every other code first give a keyboard-tap haptic and then open a text dialog. The
 * two dialogs differ in their strings and in the callback passed to the dialog.
 */
package app.share.ui;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.ui.callbacks.DispatchCallback;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.photos.share.EditPasswordFragment;

public final class EditPasswordClickListener implements View.OnClickListener {
   public final EditPasswordFragment fragment;
   public final int action;

   public EditPasswordClickListener(EditPasswordFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      EditPasswordFragment editFragment;
      // Any code other than 0 or 1 falls to the default branch, so an unexpected code opens the
      // second dialog instead of doing nothing.
      switch(this.action) {
         case 0:
            editFragment = this.fragment;
            editFragment.navigateBackSafely();
            return;
         case 1:
            editFragment = this.fragment;
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            DialogHelper.INSTANCE.showTextDialog(editFragment.requireContext(), editFragment.getString(2132017993), editFragment.getString(2132017992), 2132017275, 2132017187, new DispatchCallback(15, editFragment), true);
            return;
         default:
            editFragment = this.fragment;
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            // PublicLinkAction gets this fragment so that its cancel callback can switch the link
            // to public and navigate back from it.
            DialogHelper.INSTANCE.showTextDialog(editFragment.requireContext(), editFragment.getString(2132017893), editFragment.getString(2132017892), 2132017275, 2132017187, new PublicLinkAction(editFragment), true);
            return;
      }
   }
}
