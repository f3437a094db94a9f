package ui.persons;

import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment;
import com.evsatro.evsatro.ui.docs.persons.edit.DocsPersonsEditFragment;
import com.evsatro.sdk.documentwallet.persons.Person;

import app.auth.listeners.AnalyticsHolder;
import app.ui.events.DialogCallback;

/**
 * The work runs in onCancel and onConfirm does nothing; action decides the casts of fragment and
 * payload.
 */
public final class PersonsActionCallback implements DialogCallback {
  // Selects which action this callback performs.
  public final int action;
  public final BaseFragment fragment;
  public final Object payload;

  @Override
  public final void onCancel() {
    int i = action;
    Object obj = payload;
    BaseFragment baseFragment = fragment;
    switch (i) {
      case 0:
        AnalyticsHolder.INSTANCE.logEvent("person_delete_click", null);
        // Action 0 needs a DocsPersonsEditFragment and a Person payload.
        DocsOpBaseFragment docsPersonsEditFragment = (DocsPersonsEditFragment) baseFragment;
        docsPersonsEditFragment.getRootVM().deletePerson(((Person) obj).getId());
        break;
      // Action 1 (refresh the files list) and the others (upload a file) called FilesFragment
      // members (updateFiles, startWork) that the files screen does not have.
    }
  }

  @Override
  public final void onConfirm() {
  }

  public PersonsActionCallback(BaseFragment baseFragment, Object obj, int i) {
    this.action = i;
    this.fragment = baseFragment;
    this.payload = obj;
  }
}
