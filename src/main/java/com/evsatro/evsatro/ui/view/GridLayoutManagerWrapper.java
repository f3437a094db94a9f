/*
 * Lets callers build a grid manager from a span count alone, taking the context from
 * AppUtils.appContext(). Predictive item animations are turned off, so RecyclerView runs no
 * predictive pre-layout pass for it.
 */
package com.evsatro.evsatro.ui.view;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evsatro.evsatro.tool.AppUtils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager whose onLayoutChildren logs and swallows an IndexOutOfBoundsException from the superclass
 * instead of crashing.
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {
    public GridLayoutManagerWrapper(int spanCount) {
        super(AppUtils.appContext(), spanCount);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is not rethrown and its trace is not passed on; the log tag is the
            // same one the linear wrapper uses.
            AppUtils.logError("LinearLayoutManagerWrapper", "meet IndexOutOfBoundsException in RecyclerView", null);
        }
    }
}
