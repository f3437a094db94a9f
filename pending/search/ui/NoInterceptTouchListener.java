package search.ui;

import app.ui.listeners.ItemTouchListener;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import lang.Intrinsics;

/**
 * Keeps gestures that start inside a nested list from being taken over by its parent.
 */
public final class NoInterceptTouchListener implements ItemTouchListener {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkParameter("rv", recyclerView);
        Intrinsics.checkParameter("e", motionEvent);
        // On ACTION_DOWN the parent stops intercepting for this gesture. Returning false leaves
        // the events to the RecyclerView.
        if (motionEvent.getAction() == 0) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkParameter("rv", recyclerView);
        Intrinsics.checkParameter("e", motionEvent);
    }
}
