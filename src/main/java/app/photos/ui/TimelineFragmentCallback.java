/*
 * Links fast-scroll state to a timeline fragment. Starting a fast scroll sets the update flag,
 * disables the swipe-refresh layout and fills the year labels. Stopping clears the flag,
 * re-enables swipe refresh and removes every view from the years layout.
 */
package app.photos.ui;

import com.evsatro.evsatro.ui.photos.timeline.TimelineBaseFragment;

import fastscroll.FastScrollStateListener;

public final class TimelineFragmentCallback implements FastScrollStateListener {
    public final TimelineBaseFragment fragment;

    public TimelineFragmentCallback(TimelineBaseFragment timelineBaseFragment) {
        this.fragment = timelineBaseFragment;
    }

    @Override
    public final void onFastScrollStop() {
        TimelineBaseFragment timelineBaseFragment = this.fragment;
        timelineBaseFragment.setNeedsFastScrollUpdate(false);
        timelineBaseFragment.getVb().swipeRefreshLayout.setEnabled(true);
        // Clearing the year labels on stop leaves updateYearLabels to rebuild them at the next
        // start.
        timelineBaseFragment.getVb().yearsLayout.removeAllViews();
    }

    @Override
    public final void onFastScrollStart() {
        TimelineBaseFragment timelineBaseFragment = this.fragment;
        timelineBaseFragment.setNeedsFastScrollUpdate(true);
        timelineBaseFragment.getVb().swipeRefreshLayout.setEnabled(false);
        timelineBaseFragment.updateYearLabels();
    }
}
