/*
 * Hosts one child contacts fragment at a time in fragment_container and owns a progress overlay
 * drawn above it. The first onActivityCreated shows ContactsMainFragment. After recreation, a flag
 * saved in onSaveInstanceState skips that step, because the child fragment manager brings back the
 * previous child itself. Public methods let other code switch the child to the default, blank,
 * books, cards or error fragment, or reload the main one. Every switch goes through showFragment,
 * which does nothing when the requested class is already shown.
 */
package com.evsatro.evsatro.app.ui.contacts;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatro.evsatro.app.ui.actionbar.ActionBarConfig;
import com.evsatro.evsatro.util.ViewUtils;
import com.evsatro.cloudikecontacts.core.api.model.common.Book;
import com.evsatro.cloudikecontacts.core.api.model.common.Card;
import com.evsatro.log.Logger;
import com.evsatro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsHomeFragment extends com.evsatro.evsatro.BaseFragment { private View rootView;
    private View progressLayout;
    private View progressLayout2;
    private View loadingView;

    /**
     * Becomes true after the first onActivityCreated pass, so a second pass on the same instance
     * does not stack another main fragment.
     */
    private boolean initialized;
    /**
     * Holds the child most recently passed to a transaction here. It starts null on a recreated
     * instance even when the framework has restored a child.
     */
    private ContactsFragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActionBarConfig getActionBarConfig() {
        ActionBarConfig config = new ActionBarConfig(null, false);
        config.titleResId = R.string.tab_contacts_ab_title;
        // Tab 4 is the id this fragment reports to the action bar.
        config.tabId = 4;
        return config;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contacts_home, null);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        progressLayout = rootView.findViewById(R.id.progress_layout);
        progressLayout2 = rootView.findViewById(R.id.progress_layout2);
        loadingView = rootView.findViewById(R.id.loading);
        // Because the overlay is focusable and clickable, it takes touches and focus while shown
        // instead of passing them to the child content below.
        progressLayout.setFocusable(true);
        progressLayout.setClickable(true);
        progressLayout.setOnClickListener(new ProgressClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag exists only if onSaveInstanceState ran, which means this is a recreation.
        boolean skipContactsFragment = savedInstanceState != null
                && savedInstanceState.getBoolean("SKIP_CONTACTS_FRAGMENT", false);
        if ((skipContactsFragment || initialized)) {
            // avoid showing same fragment again
            initialized = true;
            Logger.debug("ContactsHomeFragment", "onActivityCreated: " +
                    "alreadyInitialized: " + (currentFragment == null ? "(null)" : currentFragment));
        } else {
            Logger.debug("ContactsHomeFragment", "onActivityCreated: showContactsFragment");
            showContactsFragment();
            initialized = true;
        }
    }

    private void showContactsFragment() {
        ContactsFragment fragment;
        fragment = new ContactsMainFragment();
        showFragment(fragment);
    }

    private void showFragment(ContactsFragment fragment) {
        // Only classes are compared. For example, showBooks with a new list while a
        // ContactsListFragment is current returns here and the list is not replaced. reload
        // likewise does nothing while a ContactsMainFragment is current.
        if (currentFragment != null && currentFragment.getClass().equals(fragment.getClass())) {
            return; // Do not replace to the same
        }
        Logger.debug("ContactsHomeFragment", "showFragment: " + fragment);
        Logger.debug("ContactsHomeFragment", "currentFragment:  " +
                (currentFragment == null ? "(null)" : currentFragment));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            Logger.debug("ContactsHomeFragment", "removeFragment: " + currentFragment);
            // The removal and the replace are in one transaction, so the old child leaves and the
            // new one arrives together.
            transaction.remove(currentFragment);
        }
        transaction.replace(R.id.fragment_container, fragment, "ContactsFragmentTag");
        // This commit does not throw if state was already saved, but the change may be lost when
        // the fragment is restored.
        transaction.commitAllowingStateLoss();
        // The field is updated at once even though the transaction runs later, so an immediate
        // second call already compares against the new child.
        currentFragment = fragment;
    }

    public void reload() {
        Logger.debug("ContactsHomeFragment", "reload, showContactsFragment()");
        showContactsFragment();
    }

    public void showDefaultFragment() {
        showFragment(DefaultContactsFragment.newInstance());
    }

    public void showBlankFragment() {
        showFragment(new ContactsHomeFragment2());
    }

    private void showBooksFragment(List<Book> books) {
        showFragment(ContactsListFragment.newInstance(books));
    }

    public void showBooks(List<Book> books) {
        showBooksFragment(books);
    }

    public void showErrorFragment() {
        showFragment(new ContactsErrorFragment());
    }

    public void showCards(ArrayList<Card> cards) {
        showCardsFragment(cards);
    }

    private void showCardsFragment(ArrayList<Card> cards) {
        showFragment(ContactsCardsFragment.newInstance(cards));
    }

    public void showProgress() {
        ViewUtils.show(progressLayout);
        // hideProgress clears this animation; pair each show with a hide.
        ViewUtils.startLoadingAnimation(loadingView);
    }

    public View getProgressLayout2() {
        return progressLayout2;
    }

    public void hideProgress() {
        ViewUtils.hide(progressLayout);
        loadingView.clearAnimation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always written, so any recreated instance skips adding the main fragment again.
        outState.putBoolean("SKIP_CONTACTS_FRAGMENT", true);
    }

}
