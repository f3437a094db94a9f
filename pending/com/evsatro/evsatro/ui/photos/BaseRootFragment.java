/*
 * Base container for photo album tabs. When its view is created, it reattaches the fragment tagged
 * HOME, or builds a new one from ensureController and shows it under that tag with the album type
 * from findTopFragment. Subclasses name the SharedPreferences file and key that saveTab writes
 * savedTabIndex to. Back presses go to the current child first, then to popFragment.
 */
package com.evsatro.evsatro.ui.photos;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.ui.base.FragmentsContainerBase;
import com.evsatro.evsatro.ui.photos.albums.AlbumUtils;
import com.evsatro.vodafone.R;

public abstract class BaseRootFragment extends FragmentsContainerBase {
    /**
     * Static, so the first instance that reaches saveTab fixes the file for all subclasses. Both
     * subclasses here name ALBUM_PREF.
     */
    protected static SharedPreferences prefs = null;
    protected int savedTabIndex = 0;

    public abstract BasePhotosFragment ensureController();

    protected String findRootIndex() {
        return null;
    }

    public abstract AlbumUtils.AlbumType findTopFragment();

    protected String getTabExtraKey() {
        return null;
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public int getDefaultTab() {
        return 0;
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
    }

    @Override
    public void S() {
        super.S();
    }

    public void saveTab() {
        FragmentActivity activity = x();
        if (activity != null) {
            if (prefs == null) {
                prefs = activity.getSharedPreferences(findRootIndex(), 0);
            }
            // apply() commits the edit in the background, without waiting for the disk write.
            prefs.edit().putInt(getTabExtraKey(), this.savedTabIndex).apply();
        }
    }

    @Override
    public final View b(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_root, null);
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);
        restoreTab();
    }

    // Reuses the existing home fragment unless there is saved state to rebuild from.
    private void restoreTab() {
        Fragment fragment = D().b("HOME");
        if (fragment == null || this.savedState != null) {
            requireController();
            // Cleared so that only the first rebuild after a restore ignores an existing HOME
            // fragment.
            this.savedState = null;
            return;
        }
        this.currentFragment = (BaseFragment) fragment;
        attachCurrentFragment();
    }

    public void requireController() {
        BasePhotosFragment basePhotosFragment = ensureController();
        // Set before showing, so the child's arguments carry the type; setAlbumsType keeps any
        // value already there.
        basePhotosFragment.setAlbumsType(findTopFragment());
        basePhotosFragment.a(this.savedState);
        showFragment(basePhotosFragment, false, "HOME");
    }

    @Override
    public boolean onBackPressed() {
        BaseFragment baseFragment = this.currentFragment;
        // If the child consumes the back press, the container's own stack is left untouched.
        return (baseFragment != null && baseFragment.onBackPressed()) || popFragment();
    }
}
