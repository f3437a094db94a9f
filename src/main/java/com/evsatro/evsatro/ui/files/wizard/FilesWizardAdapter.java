/*
 * Supplies the three pages of the files wizard pager. Position 0 is the search page, 1 the home
 * page, and 2 or any other position the documents page. Each page is created lazily once and then
 * reused. setHomeVisible goes through attachedPage, so it acts on the home page the child fragment
 * manager actually holds.
 */
package com.evsatro.evsatro.ui.files.wizard;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FilesWizardAdapter extends FragmentStateAdapter {

    /**
     * Each page object is made at most once per adapter, and createFragment returns the same
     * instance on later calls.
     */
    public final Lazy<Object> homePage = LazyKt.lazy(HomePageProvider.INSTANCE);
    public final Lazy<Object> searchPage = LazyKt.lazy(SearchPageProvider.INSTANCE);
    public final Lazy<DocumentsPage> documentsPage = LazyKt.lazy(DocumentsPageProvider.INSTANCE);

    private final FragmentManager fragmentManager;

    public FilesWizardAdapter(FilesWizardActionSheet fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        // This is the manager passed to the pager's super constructor, so getFragments sees the
        // pages it attached.
        fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * The page of this type that the pager has attached (also one it restored from saved state),
     * or fallback when none is attached.
     */
    public final <T extends Fragment> T attachedPage(Class<T> type, T fallback) {
        // The first match in the manager's list wins.
        for (Fragment f : fragmentManager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return fallback;
    }

    public final void setHomeVisible(boolean visible) {
        // Falling back to the lazy home page creates it here if it does not exist yet.
        HomePage page = attachedPage(HomePage.class, (HomePage) homePage.getValue());
        // A page without a view is skipped, so no visibility change is applied then.
        if (page.getView() != null) {
            UiExtensionsKt.setVisible(page.getVb().getRoot(), visible);
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        // For example, position 1 gives the home page and position 5 gives the documents page.
        return position != 0 ? (position != 1 ? (DocumentsPage) documentsPage.getValue() : (HomePage) homePage.getValue()) : (SearchPage) searchPage.getValue();
    }
}
