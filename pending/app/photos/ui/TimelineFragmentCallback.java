package app.photos.ui;

import com.evsatro.evsatro.ui.photos.timeline.TimelineBaseFragment;

import selection.SelectionListener;

/**
 * Reacts to the start and end of selection on the timeline fragment.
 */
public final class TimelineFragmentCallback implements SelectionListener {
    public final TimelineBaseFragment fragment;

    public TimelineFragmentCallback(TimelineBaseFragment timelineBaseFragment) {
        this.fragment = timelineBaseFragment;
    }

    @Override
    public final void onSelectionEnded() {
        TimelineBaseFragment timelineBaseFragment = this.fragment;
        // Ending selection clears the fast-scroll flag, re-enables the refresh layout and removes
        // the year labels.
        timelineBaseFragment.needsFastScrollUpdate = false;
        timelineBaseFragment.getBinding().refreshLayout.setEnabled(true);
        timelineBaseFragment.getBinding().yearLabelsContainer.removeAllViews();
    }

    @Override
    public final void onSelectionStarted() {
        TimelineBaseFragment timelineBaseFragment = this.fragment;
        // Starting selection reverses the end-of-selection steps and rebuilds the year labels.
        timelineBaseFragment.needsFastScrollUpdate = true;
        timelineBaseFragment.getBinding().refreshLayout.setEnabled(false);
        TimelineBaseFragment.updateYearLabels(timelineBaseFragment);
    }
}
