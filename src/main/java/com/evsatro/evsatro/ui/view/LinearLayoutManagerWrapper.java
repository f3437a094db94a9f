/*
 * Linear layout manager that offers the usual LinearLayoutManager constructors, plus one that
 * takes only an orientation and gets its context from AppUtils.getAppContext(). Every constructor
 * funnels into the matching superclass constructor without further setup.
 */
package com.evsatro.evsatro.ui.view;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evsatro.evsatro.tool.AppUtils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager whose onLayoutChildren logs and swallows an IndexOutOfBoundsException from the
 * superclass instead of crashing; supportsPredictiveItemAnimations always returns false.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    /**
     * LinearLayoutManager's one-argument form gives a vertical, non-reversed layout.
     */
    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    /**
     * The orientation constructor never reverses the layout.
     */
    public LinearLayoutManagerWrapper(int orientation) {
        super(AppUtils.getAppContext(), orientation, false);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation) {
        super(context, orientation, false);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Form used when RecyclerView creates the manager from XML attributes, where the orientation
     * and reverse flag come from the attributes.
     */
    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyle, int styleId) {
        super(context, attrs, defStyle, styleId);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // Returning false keeps RecyclerView from running the predictive pre-layout pass with this
        // manager.
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Swallowing ends this layout call without rethrowing, and no stack trace reaches
            // logError because its third argument is null.
            AppUtils.logError("LinearLayoutManagerWrapper", "meet IndexOutOfBoundsException in RecyclerView", null);
        }
    }

}
