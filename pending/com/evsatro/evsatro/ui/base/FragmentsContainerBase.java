/*
 * Hosts child BaseFragments in the view with id getContainerId() and keeps currentFragment
 * pointing at the child on display, which drives the toolbar, the menu forwarding and back
 * handling. showFragment sets currentFragment directly, and onBackStackChanged resets it to the
 * last entry of D().f() and refreshes the toolbar. getToolbarConfig builds the toolbar data and
 * hands it to a FragmentsContainerController, which is fetched lazily through
 * getContainerController once x() is non-null. Back presses go to the current child first and fall
 * back to popFragment.
 */
package com.evsatro.evsatro.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.AppConfig2;
import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.ui.utils.ToolbarConfig;

import java.util.List;

/**
 * This type of fragment wraps child-fragments
 */
public abstract class FragmentsContainerBase extends BaseFragment
        implements FragmentManager.OnBackStackChangedListener,
                   BaseFragment.ContainerListener,
                   FragmentsContainer {

    /**
     * May be null until a child is shown or reported; the toolbar, menu and back methods check for
     * that.
     */
    protected BaseFragment currentFragment;
    private FragmentsContainerController controller;

    @Override
    public void k(Bundle savedInstanceState) {
        super.k(savedInstanceState);
        ensureController();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        D().a(this);
    }

    @Override
    public void T() {
        super.T();
        D().b(this);
    }

    /**
     * Every non-null entry of D().f() must be a BaseFragment, or the cast throws
     * ClassCastException; the size check only skips the loop.
     */
    protected void attachChildListeners() {
        List<Fragment> fragments = D().f();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    ((BaseFragment)fragment).setContainerListener(this);
                }
            }
        }
    }

    @Override
    public void showFragment(BaseFragment fragment, boolean addToBackStack, String tag) {
        FragmentManager fm = D();
        @SuppressLint("CommitTransaction") FragmentTransaction transaction = fm.a();

        transaction.b(getContainerId(), fragment, tag);

        if (addToBackStack) {
            String stackName = null;
            // The name given to a() is "ROOT" for root fragments, the string findRootIndex
            // compares entries against; otherwise it is one more than D().e(), e.g. e() returning
            // 2 gives "3".
            if (fragment.isRootFragment()) {
                stackName = "ROOT";
            }
            transaction.a(stackName != null ? stackName : String.valueOf(fm.e() + 1));
        }
        transaction.d();

        // Recorded whether or not addToBackStack is set, so the toolbar, menu and back forwarding
        // target the new child.
        currentFragment = fragment;
    }

    @Override
    public boolean popFragment() {
        FragmentManager fm = D();
        // Returning false here lets onBackPressed report the press as unhandled.
        if (fm.e() < 1) {
            return false;
        }
        fm.c();
        //noinspection CommitTransaction
        fm.a().a(currentFragment).c();
        return true;
    }

    @Override
    public boolean popToRoot(boolean immediate) {
        FragmentManager fm = D();
        if (fm.e() < 1) {
            return false;
        }

        // A negative result means no "ROOT" entry was found, so null with POP_BACK_STACK_INCLUSIVE
        // is used instead; with immediate true the boolean from b() is returned, otherwise a() is
        // called and true is returned.
        final int rootIndex = findRootIndex();
        if (rootIndex >= 0) {
            if (immediate) {
                return fm.b(rootIndex, 0);
            } else {
                fm.a(rootIndex, 0);
                return true;
            }
        } else {
            if (immediate) {
                return fm.b(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                fm.a(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            }
        }
    }

    @Override
    public void onChildChanged(BaseFragment fragment) {

    }

    /**
     * Both defaults are null, so getToolbarConfig returns null unless a subclass or the current
     * child supplies a config.
     */
    protected ToolbarConfig createToolbarConfig() {
        return null;
    }

    protected ToolbarConfig createChildToolbarConfig() {
        return null;
    }

    @Override
    public void updateActionBar(boolean animate) {
        // Skipped while x() is null; after that requireController either yields a controller or
        // throws RuntimeException.
        if (x() == null) {
            return;
        }

        requireController();

        ToolbarConfig configData = getToolbarConfig();
        controller.updateToolbar(configData, animate);
    }

    @Override
    @SuppressWarnings("unused")
    public ToolbarConfig getToolbarConfig() {
        ToolbarConfig parentBar = null;

        // E.g. with a current child and D().e() at 0 the container's createChildToolbarConfig is
        // used, with e() at 1 the child's own config; a null from either, or no current child,
        // falls back to createToolbarConfig.
        if (currentFragment != null) {
            if (D().e() == 0) {
                parentBar = createChildToolbarConfig();
            } else {
                parentBar = currentFragment.getToolbarConfig();
            }
        }

        // fallback
        if (parentBar == null) {
            parentBar = createToolbarConfig();
        }

        // Any buttonType the child set is overwritten by this container's getButtonType().
        if (parentBar != null) {
            parentBar.buttonType = getButtonType();
            applyDefaults(parentBar);
        }

        return parentBar;
    }

    private void ensureController() {
        // check context if controller not available
        if (controller == null && x() != null) {
            controller = getContainerController();
        }
    }

    private void requireController() {
        ensureController();
        if (controller == null) {
            throw new RuntimeException("IFragmentsContainerController not found!");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Only when the child returns false, or there is none, does popFragment run.
        if (currentFragment != null) {
            // FIRST current-fragment should handle back-button
            if (currentFragment.onBackPressed()) {
                return true;
            }
        }
        return popFragment();
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        // Menu creation is forwarded only when currentFragment.K() is true; item clicks below are
        // forwarded regardless and give false without a child.
        if (currentFragment != null && currentFragment.K()) {
            currentFragment.a(menu, inflater);
        }
    }

    @Override
    public boolean a(MenuItem item) {
        if (currentFragment != null) {
            return currentFragment.a(item);
        }
        return false;
    }

    /**
     * Trying to find root (with "ROOT" name) fragment index starting from the last one
     * @return Index of the root fragment or -1 if not found
     */
    private int findRootIndex() {
        FragmentManager fm = D();
        // Scans from the newest entry down, so the most recent entry named "ROOT", compared
        // ignoring case, wins; its entry.a() value is returned.
        for (int i = fm.e() - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.b(i);
            if (entry.i().equalsIgnoreCase("ROOT")) {
                return entry.a();
            }
        }

        return -1;
    }

    private void applyDefaults(ToolbarConfig parentBar) {
        if (parentBar == null) return;

        if (parentBar.customAppearance != null) {
            parentBar.appearance = parentBar.customAppearance;
        } else {
            parentBar.appearance = AppConfig2.getDefaultAppearance();
        }
    }

    /**
     * Finds and returns the top fragment in stack
     * @return Top fragment
     */
    private BaseFragment findTopFragment() {
        // Requires D().f() to be non-empty, since get(-1) throws on an empty list, and its last
        // element to be a BaseFragment.
        List<Fragment> list = D().f();
        return (BaseFragment) list.get(list.size() - 1);
    }

    //**************************************************************************
    // Public methods-callbacks called from fragments when changing,
    // popping back-stack state etc.
    //**************************************************************************
    //region Public methods-callbacks called from fragments when changing, popping back-stack state etc.

    /**
     * Makes the top fragment of the back stack the current one
     */
    @Override
    public void onBackStackChanged() {
        currentFragment = findTopFragment();
        updateActionBar(true);
    }

    @Override
    @SuppressWarnings("unused")
    public void setCurrentFragment(BaseFragment fragment) {
        currentFragment = fragment;
        updateActionBar(true);
    }

    //endregion
}
