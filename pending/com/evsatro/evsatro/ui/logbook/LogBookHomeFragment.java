/*
 * Container for the logbook tab. While building its view, it either reattaches the fragment tagged
 * logbook that the fragment manager already holds, or shows a new LogBookFragment under that tag.
 * It stores 0 as the current tab in Prefs and supplies a toolbar titled from logbook__title.
 */
package com.evsatro.evsatro.ui.logbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.ui.base.FragmentsContainerBase;
import com.evsatro.evsatro.ui.utils.ToolbarConfig;
import com.evsatro.evsatro.work.Prefs;
import com.evsatro.vodafone.R;

import java.util.HashMap;

import kotlin.e.b.k;

public final class LogBookHomeFragment extends FragmentsContainerBase {
    public static final Companion Companion = new Companion(null);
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
    public View b(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k.d(layoutInflater, "inflater");
        // Inflated against viewGroup with attaching off, so the parent's layout params apply but
        // the caller adds the view itself.
        View root = layoutInflater.inflate(R.layout.fragment_logbook_home, viewGroup, false);
        // Unlike FilesRootFrg, there is no saved-state check here, so any existing logbook
        // fragment is reattached rather than rebuilt.
        Fragment fragment = D().b("logbook");
        if (fragment == null) {
            showFragment(LogBookFragment.Companion.newInstance(), false, "logbook");
        } else {
            this.currentFragment = (BaseFragment) fragment;
            attachCurrentFragment();
        }
        k.b(root, "root");
        return root;
    }

    @Override
    public void m() {
        super.m();
        Prefs prefs = Prefs.getInstance(v());
        k.b(prefs, "Prefs.getInstance(context)");
        prefs.setCurrentTab(0);
    }

    @Override
    protected ToolbarConfig createToolbarConfig() {
        ToolbarConfig toolbarConfig = new ToolbarConfig(null, false);
        // Only the title resource is changed; every other field keeps what the constructor set.
        toolbarConfig.titleResId = R.string.logbook__title;
        return toolbarConfig;
    }

    public void clearFindViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void o() {
        super.o();
        clearFindViewCache();
    }

    /**
     * Holds no members. The public constructor ignores its argument and defers to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.e.b.g marker) {
            this();
        }
    }
}
