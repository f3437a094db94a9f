/*
 * Tab container for the files section. It inflates the container layout and stores 2 as the
 * current tab in Prefs. When its view is created, it either reattaches the FILES_HOME fragment
 * already held by the fragment manager or shows a new FilesHomeFrg. Back presses go first to the
 * current child, and popping the container's own stack is the fallback.
 */
package com.evsatro.evsatro.ui.files.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.ui.base.FragmentsContainerBase;
import com.evsatro.evsatro.work.Prefs;
import com.evsatro.vodafone.R;

import java.util.HashMap;

import kotlin.e.b.k;

public final class FilesRootFrg extends FragmentsContainerBase {
    private HashMap viewCache;

    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public int getDefaultTab() {
        return 0;
    }

    @Override
    public boolean isAddToBackStackEnabled() {
        return true;
    }

    @Override
    public boolean isRetainedOnDetach() {
        return true;
    }

    @Override
    public View b(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k.d(layoutInflater, "inflater");
        // Inflated with a null parent, so no layout params from a parent container are applied to
        // the root view.
        return layoutInflater.inflate(R.layout.fragment_files_root_container, null);
    }

    @Override
    public void m() {
        super.m();
        Prefs prefs = Prefs.getInstance(v());
        k.b(prefs, "Prefs.getInstance(context)");
        // Each container writes its own index here: LogBookHomeFragment writes 0,
        // PersonalRootFragment writes 1, FamilyRootFragment writes 5, and this one writes 2.
        prefs.setCurrentTab(2);
    }

    @Override
    public void a(View view, Bundle bundle) {
        k.d(view, "view");
        super.a(view, bundle);
        restoreOrCreateHome();
    }

    // Reuses the existing home fragment unless there is saved state to rebuild from.
    private final void restoreOrCreateHome() {
        Fragment fragment = D().b("FILES_HOME");
        if (fragment == null || this.savedState != null) {
            showFilesHome();
            // Cleared after use, so only the first view creation after a restore rebuilds the
            // home. Later ones reattach the fragment found by tag.
            this.savedState = null;
            return;
        }
        this.currentFragment = (BaseFragment) fragment;
        attachCurrentFragment();
    }

    private final void showFilesHome() {
        // FILES_HOME is the tag that restoreOrCreateHome looks up, so this instance is the one
        // that gets reattached next time.
        showFragment(new FilesHomeFrg(), false, "FILES_HOME");
    }

    @Override
    public boolean onBackPressed() {
        BaseFragment baseFragment = this.currentFragment;
        // Short-circuit: if the child consumes the back press, popFragment is never called. With
        // no current child, the result is whatever popFragment returns.
        return (baseFragment != null && baseFragment.onBackPressed()) || popFragment();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void o() {
        super.o();
        clearViewCache();
    }
}
