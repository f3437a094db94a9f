/*
 * Hosts a swappable contacts screen inside the preloader, starting with the contacts home fragment
 * as soon as the view is created. Each child is shown by replacing whatever sits in the layout's
 * fragment container through the child fragment manager. Home children are wired to a selection
 * listener and list children to a pick listener, and both listeners are built with a reference
 * back to this fragment. The last fragment shown is kept in currentFragment.
 */
package com.evsatro.evsatro.app.ui.preloader;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.app.ui.contacts.ContactsFragment;
import com.evsatro.evsatro.app.ui.contacts.ContactsHomeFragment2;
import com.evsatro.evsatro.app.ui.contacts.ContactsHomeListener;
import com.evsatro.evsatro.app.ui.contacts.ContactsListFragment;
import com.evsatro.evsatro.app.ui.contacts.ContactsListListener;
import com.evsatro.cloudikecontacts.core.api.model.common.Book;
import com.evsatro.vodafone.R;

import java.util.List;

public class PreloaderRestoreContactsFragment extends BaseFragment {
  private View contentView;
  /**
   * Built once per fragment instance and handed to every home child, so all home children report
   * to the same listener object.
   */
  private ContactsHomeListener selectionListener = new HomeContactsSelectionListener(this);
  private ContactsListListener pickListener = new ContactsListPickListener(this);
  RestoreContactsListener listener;
  private ContactsFragment currentFragment;

  public PreloaderRestoreContactsFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with a null parent means layout parameters declared on the layout's root are not
    // resolved against the container.
    this.contentView = inflater.inflate(R.layout.fragment_contacts_home, null);
    this.setupContent();
    return this.contentView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Content setup only consists of showing the home screen, so the view opens on contacts home.
   */
  private void setupContent() {
    this.showHomeContacts();
  }

  public void setListener(RestoreContactsListener restoreContactsListener) {
    this.listener = restoreContactsListener;
  }

  public void showHomeContacts() {
    ContactsHomeFragment2 contactsHomeFragment2 = ContactsHomeFragment2.newInstance();
    contactsHomeFragment2.setListener(this.selectionListener);
    this.showFragment(contactsHomeFragment2);
  }

  /**
   * The list fragment is created from the given books and wired to the shared pick listener before
   * it replaces the current child.
   */
  private void showBooks(List<Book> books) {
    ContactsListFragment contactsListFragment = ContactsListFragment.newInstance(books);
    contactsListFragment.setListener(this.pickListener);
    this.showFragment(contactsListFragment);
  }

  private void showFragment(ContactsFragment contactsFragment) {
    FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
    // Replace removes any child already in fragment_container, so only one contacts child is
    // attached at a time.
    fragmentTransaction.replace(R.id.fragment_container, contactsFragment);
    // This commit is allowed even after the fragment's state has been saved, so it does not throw
    // at that point, but the change can be lost if state is later restored.
    fragmentTransaction.commitAllowingStateLoss();
    // The commit only schedules the transaction, so currentFragment may point to a fragment that
    // is not yet attached.
    this.currentFragment = contactsFragment;
  }
}
