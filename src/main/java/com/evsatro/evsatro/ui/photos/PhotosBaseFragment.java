/*
 * Base photos fragment that stops swiping of the activity's ViewPager2 while an action mode is
 * active and allows it again when the mode ends. It also styles the optional pull-to-refresh
 * layout so that each pull calls onContentReady, which does nothing in this class and can be
 * overridden by subclasses.
 */
package com.evsatro.evsatro.ui.photos;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evsatro.evsatro.R;

public class PhotosBaseFragment extends PhotosOpBaseFragment {

    public static final int INITIAL_POSITION = 0;

    @Override
    public void onActionModeStarted() {
        ViewPager2 vpFragments;
        Activity activity = getActivity();
        if (activity != null) {
            // The pager is looked up through the hosting activity; if the fragment is detached or
            // the layout has no vpFragments view, nothing changes.
            vpFragments = activity.findViewById(R.id.vpFragments);
        } else {
            vpFragments = null;
        }
        if (vpFragments != null) {
            vpFragments.setUserInputEnabled(false);
        }
    }

    @Override
    public void onActionModeEnded() {
        ViewPager2 vpFragments;
        Activity activity = getActivity();
        if (activity != null) {
            vpFragments = activity.findViewById(R.id.vpFragments);
        } else {
            vpFragments = null;
        }
        if (vpFragments != null) {
            vpFragments.setUserInputEnabled(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout is optional; without it no colors or refresh listener are set.
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        if (swipeLayout != null) {
            swipeLayout.setColorSchemeResources(R.color.color_scheme_1);
            swipeLayout.setProgressBackgroundColorSchemeResource(R.color.menu_background);
            // Each pull only calls onContentReady; the refresh indicator is not stopped anywhere
            // in this class.
            swipeLayout.setOnRefreshListener(this::onContentReady);
        }
    }

    public void onContentReady() {
    }
}
