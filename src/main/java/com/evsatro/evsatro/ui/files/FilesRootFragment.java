package com.evsatro.evsatro.ui.files;

import com.evsatro.evsatro.ui.BaseNavFragment;

/**
 * Root files screen with a fixed content layout that does not observe the audio player.
 */
public class FilesRootFragment extends BaseNavFragment {
    public final int layoutId = 2131558560;

    public final boolean isObservingAudioPlayer() {
        return false;
    }

    @Override
    public final int getContentLayoutRes() {
        return layoutId;
    }
}
