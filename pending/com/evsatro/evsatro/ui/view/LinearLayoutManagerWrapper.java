package com.evsatro.evsatro.ui.view;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evsatro.evsatro.tool.AppUtils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager whose h0 logs and swallows an IndexOutOfBoundsException from the
 * superclass instead of crashing; G0 always returns false.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(int offset) {
        super(offset);
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyle, int styleId) {
        super(context, attrs, defStyle, styleId);
    }

    @Override
    public final boolean G0() {
        return false;
    }

    @Override
    public final void h0(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.h0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            AppUtils.logError("LinearLayoutManagerWrapper", "meet IndexOutOfBoundsException in RecyclerView", null);
        }
    }

}
