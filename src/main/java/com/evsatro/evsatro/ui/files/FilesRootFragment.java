package com.evsatro.evsatro.ui.files;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.evsatro.evsatro.R;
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

    /**
     * The search arguments handed to the tab (NavActivity's FileItemState: shared with me or my
     * public links) open those results on the tab's own navigation host, which opens the shared file.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        Bundle args = getArguments();
        if (savedInstanceState != null || args == null || !args.containsKey("type")) return;
        view.post(() -> {
            Fragment host = getChildFragmentManager().findFragmentById(R.id.files_nav_host);
            if (host != null) NavHostFragment.findNavController(host).navigate(R.id.filesSearchResultsFragment, args);
        });
    }
}
