/*
 * Root fragment for the more section that reuses the photos navigation fragment and only supplies
 * its own content layout through getContentLayoutRes.
 */
package com.evsatro.evsatro.ui.more;

import com.evsatro.evsatro.ui.photos.PhotosNavFragment;

public final class MoreRootFragment extends PhotosNavFragment {
    public final int layoutRes;

    public MoreRootFragment() {
        layoutRes = 2131558588;
    }

    @Override
    public final int getContentLayoutRes() {
        return layoutRes;
    }
}
