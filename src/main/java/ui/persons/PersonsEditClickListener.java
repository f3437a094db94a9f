/*
 * One click listener class serving several buttons of the person edit screen, chosen by action.
 * Action 0 goes back, 1 navigates to R.id.select_color, 2 passes the current person to the root
 * view model's editPerson, and any other value opens a delete confirmation dialog. Actions 2 and
 * above do nothing, not even haptic feedback, when the view model has no current person.
 */
package ui.persons;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.docs.persons.edit.DocsPersonsEditFragment;
import com.evsatro.sdk.documentwallet.persons.Person;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

public final class PersonsEditClickListener implements View.OnClickListener {
  // Selects which button of the edit screen this listener serves.
  public final int action;
  public final DocsPersonsEditFragment fragment;

  @Override
  public final void onClick(View view) {
    int i = action;
    DocsPersonsEditFragment docsPersonsEditFragment = fragment;
    switch (i) {
      case 0:
        // Throws a Kotlin null-check error if the listener was built without a fragment; each
        // branch repeats this check.
        Intrinsics.checkNotNullParameter(docsPersonsEditFragment, "this$0");
        docsPersonsEditFragment.navigateBackSafely();
        break;
      case 1:
        Intrinsics.checkNotNullParameter(docsPersonsEditFragment, "this$0");
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        NavHostFragment.findNavController(docsPersonsEditFragment).navigate(R.id.select_color, null, null);
        break;
      case 2:
        Intrinsics.checkNotNullParameter(docsPersonsEditFragment, "this$0");
        Person person = docsPersonsEditFragment.getRootVM().getCurrentPerson();
        if (person != null) {
          view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
          // Sends the current person's id, name and color id as the view model holds them.
          docsPersonsEditFragment.getRootVM().editPerson(person.getId(), person.getName(), person.getColorId());
        }
        break;
      // Negative values and anything above 2 land here.
      default:
        Intrinsics.checkNotNullParameter(docsPersonsEditFragment, "this$0");
        Person person2 = docsPersonsEditFragment.getRootVM().getCurrentPerson();
        if (person2 != null) {
          view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
          Context context = docsPersonsEditFragment.getContext();
          String string = docsPersonsEditFragment.getString(R.string.persons_delete_dialog_title, person2.getName());
          String string2 = docsPersonsEditFragment.getString(R.string.persons_delete_dialog_message);
          // PersonsActionCallback with action 0 logs a delete event and deletes this person by id
          // through the root view model.
          DialogHelper.INSTANCE.showTextDialog(context, string, string2, R.string.persons_delete_dialog_confirm, R.string.cancel, new PersonsActionCallback(docsPersonsEditFragment, person2, 0), true);
        }
        break;
    }
  }

  public PersonsEditClickListener(DocsPersonsEditFragment docsPersonsEditFragment, int i) {
    this.action = i;
    this.fragment = docsPersonsEditFragment;
  }
}
