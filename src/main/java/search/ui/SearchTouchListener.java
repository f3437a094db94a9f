/*
 * One View.OnTouchListener class serves three targets, picked by kind and cast from target: a
 * results fragment, a photos search fragment and a timeline span controller. The two fragment
 * handlers react only to ACTION_DOWN and return false, so the view still receives the touch. The
 * controller handler routes two-finger events to its scale detector and keeps flags across the
 * gesture. kind and target must agree, because onTouch casts target to the type that kind expects.
 */
package search.ui;

import android.view.MotionEvent;
import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.files.search.SearchResultsFragment;
import com.evsatro.evsatro.ui.photos.SearchTabState;
import com.evsatro.evsatro.ui.photos.search.SearchFragment;

import app.ui.helper.TimelineSpanController;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public SearchTouchListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Opens the keyboard for the search field when a touch begins; later events of the same
     * gesture do nothing.
     */
    public static final boolean onTouch$lambda$0(SearchResultsFragment searchResultsFragment, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(searchResultsFragment, "this$0");
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            AppUtils.showKeyboard(searchResultsFragment.getSearchField());
        }
        return false;
    }

    /**
     * restored is true during a two-finger gesture and during its one-finger tail. While it is
     * set, one-finger events are consumed.
     */
    public static final boolean onTouch$lambda$0(TimelineSpanController timelineSpanController, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(timelineSpanController, "this$0");
        if (motionEvent.getPointerCount() != 2) {
            // Any action other than UP, POINTER_UP or MOVE, such as a fresh DOWN, clears the
            // previous gesture's state.
            if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_POINTER_UP && motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                timelineSpanController.restored = false;
            }
            // Trace: after a pinch, lifting one finger leaves one pointer. A MOVE keeps restored
            // true and returns true, swallowing the move. The final UP clears all three flags and
            // returns false.
            if (motionEvent.getAction() != MotionEvent.ACTION_UP || !timelineSpanController.restored) {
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
     * On the first touch, puts the search tab into editable suggestions.
     */
    public static final boolean onTouch$lambda$0(SearchFragment searchFragment, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            searchFragment.getRootVM().setSearchTabState(SearchTabState.SUGGESTIONS_EDITABLE);
            // Shows bottom navigation unless getBottomNavEnabled returns Boolean.FALSE; a null
            // value counts as enabled.
            searchFragment.showBottomNavByDefault(!Boolean.FALSE.equals(searchFragment.getBottomNavEnabled()), true);
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every kind of 3 or above was a progress view's tap counter, which is not in the app.
        switch (this.kind) {
            case 0:
                return onTouch$lambda$0((SearchResultsFragment) this.target, view, motionEvent);
            case 1:
                return onTouch$lambda$0((SearchFragment) this.target, view, motionEvent);
            case 2:
                return onTouch$lambda$0((TimelineSpanController) this.target, view, motionEvent);
            default:
                // Unmatched kinds do nothing and return false, leaving the touch to the view.
                return false;
        }
    }
}
