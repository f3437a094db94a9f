/*
 * Personal album tab. It shows a ViewPagerFragment home with the PERSONAL type, saves its tab
 * under EXTRA_ALBUM_TAB in ALBUM_PREF, and stores 1 as the current tab.
 */
package com.evsatro.evsatro.ui.photos;

import com.evsatro.evsatro.ui.photos.albums.AlbumUtils;
import com.evsatro.evsatro.work.Prefs;

public class PersonalRootFragment extends BaseRootFragment {
    @Override
    public AlbumUtils.AlbumType findTopFragment() {
        return AlbumUtils.AlbumType.PERSONAL;
    }

    @Override
    protected String findRootIndex() {
        return "ALBUM_PREF";
    }

    @Override
    protected String getTabExtraKey() {
        return "EXTRA_ALBUM_TAB";
    }

    @Override
    public BasePhotosFragment ensureController() {
        return new ViewPagerFragment();
    }

    @Override
    public int getDefaultTab() {
        // Replaces the base's default of 0.
        return -1;
    }

    @Override
    public void m() {
        super.m();
        Prefs.getInstance(v()).setCurrentTab(1);
    }
}
