/*
 * One click listener serves three controls of a person-creation screen, and the action code fixed
 * at construction picks the branch. Action 0 navigates back, and action 1 opens a photo-picking
 * destination through navigation. Any other value logs an analytics event and creates a person
 * from the root view model's selected person.
 */
package app.ui.result;

import android.view.View;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.docs.persons.create.DocsPersonsCreateFragment;
import com.evsatro.sdk.documentwallet.persons.Person;

import app.auth.listeners.AnalyticsHolder;
import hc.j_2;
import P7.d_2;
import P9.b_2;

public final class PersonCreateClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1, or any other value for the create path.
     */
    public final int action;
    public final DocsPersonsCreateFragment fragment;

    public PersonCreateClickListener(DocsPersonsCreateFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                j_2[] kPropertyArr = DocsPersonsCreateFragment.$$delegatedProperties;
                d_2.l("this$0", this.fragment);
                this.fragment.navigateBackSafely();
                return;
            case 1:
                j_2[] kPropertyArr2 = DocsPersonsCreateFragment.$$delegatedProperties;
                d_2.l("this$0", this.fragment);
                view.performHapticFeedback(3);
                b_2.w(this.fragment).p(R.id.action_docsPersonsCreateFragment_to_docCreatePickPhotoFragment, null, null);
                return;
            default:
                j_2[] kPropertyArr3 = DocsPersonsCreateFragment.$$delegatedProperties;
                d_2.l("this$0", this.fragment);
                AnalyticsHolder.INSTANCE.logEvent("person_create_click", null);
                // The analytics event is logged before this check, so it is recorded even when no
                // person is selected and nothing is created.
                Person s = this.fragment.getRootVM().selectedPerson;
                if (s == null) {
                    return;
                }
                view.performHapticFeedback(3);
                // The new person takes the name and color id of the currently selected person.
                this.fragment.getRootVM().createPerson(s.getName(), s.getColorId());
                return;
        }
    }
}
