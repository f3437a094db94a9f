/*
 * Family album tab. It uses the FAMILY type and the EXTRA_FAMILY_ALBUM_TAB key in ALBUM_PREF, and
 * stores 5 as the current tab. Its home is a ViewPagerFragment when AlbumUtils reports family
 * available, otherwise a CreateFragment. A toolbar config set through setActionBarConfig replaces
 * the default child config until a ViewPagerFragment is built.
 */
package com.evsatro.evsatro.ui.photos;

import com.evsatro.evsatro.ui.photos.albums.AlbumUtils;
import com.evsatro.evsatro.ui.photos.family.CreateFragment;
import com.evsatro.evsatro.ui.utils.ToolbarConfig;
import com.evsatro.evsatro.work.Prefs;

public class FamilyRootFragment extends BaseRootFragment {
    private ToolbarConfig actionBarConfig = null;

    @Override
    protected ToolbarConfig createChildToolbarConfig() {
        ToolbarConfig toolbarConfig = this.actionBarConfig;
        return toolbarConfig != null ? toolbarConfig : super.createChildToolbarConfig();
    }

    @Override
    public AlbumUtils.AlbumType findTopFragment() {
        return AlbumUtils.AlbumType.FAMILY;
    }

    @Override
    protected String findRootIndex() {
        return "ALBUM_PREF";
    }

    @Override
    protected String getTabExtraKey() {
        return "EXTRA_FAMILY_ALBUM_TAB";
    }

    @Override
    public BasePhotosFragment ensureController() {
        if (AlbumUtils.isFamilyAvailable()) {
            // Dropping the override means the pager home falls back to the default child toolbar
            // config.
            this.actionBarConfig = null;
            return new ViewPagerFragment();
        }
        return new CreateFragment();
    }

    public void setActionBarConfig(ToolbarConfig toolbarConfig) {
        this.actionBarConfig = toolbarConfig;
    }

    @Override
    public void m() {
        super.m();
        Prefs.getInstance(v()).setCurrentTab(5);
    }
}
