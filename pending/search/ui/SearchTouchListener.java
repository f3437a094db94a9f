package search.ui;

import android.view.MotionEvent;
import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.files.search.SearchResultsFragment;
import com.evsatro.evsatro.ui.photos.SearchTabState;
import com.evsatro.evsatro.ui.photos.search.SearchFragment;

import app.ui.helper.TimelineSpanController;

import progress.ProgressTarget;

import reflect.KProperty;

import lang.Intrinsics;

/**
 * One touch listener that dispatches on kind to four handlers. target must be the type that kind
 * expects, or the cast throws.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public SearchTouchListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * On ACTION_DOWN, shows the keyboard for the search field. Returns false so the field still
     * receives the touch.
     */
    public static final boolean onTouch$lambda$0(SearchResultsFragment searchResultsFragment, View view, MotionEvent motionEvent) {
        int defaultPosition = SearchResultsFragment.DEFAULT_POSITION;
        Intrinsics.checkParameter("this$0", searchResultsFragment);
        if (motionEvent.getAction() == 0) {
            AppUtils.showKeyboard(searchResultsFragment.searchField);
        }
        return false;
    }

    public static final boolean onTouch$lambda$0(TimelineSpanController timelineSpanController, View view, MotionEvent motionEvent) {
        Intrinsics.checkParameter("this$0", timelineSpanController);
        // Single-pointer events. restored is cleared on any action other than up (1), move (2) or
        // pointer-up (6), which includes a fresh down.
        if (motionEvent.getPointerCount() != 2) {
            if (motionEvent.getAction() != 1 && motionEvent.getAction() != 6 && motionEvent.getAction() != 2) {
                timelineSpanController.restored = false;
            }
            // Moves and pointer-ups after a pinch return true, so the remaining finger is
            // consumed. The closing up resets all three flags and returns false.
            if (motionEvent.getAction() != 1 || !timelineSpanController.restored) {
                return timelineSpanController.restored;
            }
            timelineSpanController.restored = false;
            timelineSpanController.scaledDown = false;
            timelineSpanController.scaledUp = false;
            return false;
        }
        // Two fingers: hand the event to the scale detector.
        timelineSpanController.restored = true;
        timelineSpanController.detector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * On ACTION_DOWN, switches the tab to editable suggestions and shows the bottom navigation.
     * Returns false so the touch continues.
     */
    public static final boolean onTouch$lambda$0(SearchFragment searchFragment, View view, MotionEvent motionEvent) {
        KProperty[] kPropertyArr = SearchFragment.$$delegatedProperties;
        Intrinsics.checkParameter("this$0", searchFragment);
        if (motionEvent.getAction() == 0) {
            searchFragment.getRootVM().setTabState(SearchTabState.SUGGESTIONS_EDITABLE);
            BaseFragment.showBottomNavByDefault$default((BaseFragment) searchFragment, false, 3);
        }
        return false;
    }

    /**
     * Counts taps on ACTION_UP. A negative elapsed time also resets tapped. Taps 200 ms apart keep
     * tapped true, while taps 400 ms apart clear it before notifyTap.
     */
    public static final boolean onTouch$lambda$3(ProgressTarget progressTarget, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            long elapsed = System.currentTimeMillis() - progressTarget.lastTapTime;
            // Taps more than 300 ms apart start a new tap sequence.
            if (elapsed < 0L || elapsed > 300L) {
                progressTarget.tapped = false;
            }
            progressTarget.notifyTap();
            progressTarget.tapped = true;
            progressTarget.lastTapTime = System.currentTimeMillis();
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every kind of 3 or above is routed to the progress handler.
        switch (this.kind) {
            case 0:
                return onTouch$lambda$0((SearchResultsFragment) this.target, view, motionEvent);
            case 1:
                return onTouch$lambda$0((SearchFragment) this.target, view, motionEvent);
            case 2:
                return onTouch$lambda$0((TimelineSpanController) this.target, view, motionEvent);
            default:
                return onTouch$lambda$3((ProgressTarget) this.target, view, motionEvent);
        }
    }
}
