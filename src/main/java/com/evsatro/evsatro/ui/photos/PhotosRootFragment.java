/*
 * Photos navigation fragment whose content area is inflated from the fragment_photos layout.
 */
package com.evsatro.evsatro.ui.photos;

import com.evsatro.evsatro.R;

public final class PhotosRootFragment extends PhotosNavFragment {
    public final int layoutId = R.layout.fragment_photos;

    @Override
    public final int getContentLayoutRes() {
        return this.layoutId;
    }
}
