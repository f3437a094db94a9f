package ui.persons;

import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment;
import com.evsatro.evsatro.ui.docs.persons.edit.DocsPersonsEditFragment;
import com.evsatro.evsatro.ui.files.FilesFragment;
import com.evsatro.evsatro.tool.PermissionUtils;
import com.evsatro.sdk.documentwallet.persons.Person;
import com.evsatro.sdk.files.data.FileItem;
import com.evsatro.sdk.files.data.WorkType;

import W4.AnalyticsHolder;
import app.ui.events.DialogCallback;

import hc.PropertyReference;

import java.util.List;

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
        PropertyReference[] kPropertyArr = DocsPersonsEditFragment.delegatedProperties;
        docsPersonsEditFragment.getRootVM().deletePerson(((Person) obj).getId());
        break;
      case 1:
        // Action 1 needs a FilesFragment and a List payload, combined with the remaining URI
        // permissions.
        FilesFragment filesFragment = (FilesFragment) baseFragment;
        List list = kotlin.collections.d_2.I0((Iterable) ((List) obj), PermissionUtils.getRemainingUriPermissions());
        PropertyReference[] kPropertyArr2 = FilesFragment.delegatedProperties;
        filesFragment.updateFiles(list);
        break;
      default:
        // Other actions start an upload of the FileItem payload.
        FilesFragment.startWork((FilesFragment) baseFragment, (FileItem) obj, WorkType.UPLOAD);
        break;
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
