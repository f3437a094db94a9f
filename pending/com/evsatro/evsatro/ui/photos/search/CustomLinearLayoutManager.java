/*
 * A LinearLayoutManager whose e() result can be turned off through a public flag that callers flip
 * directly at run time.
 */
package com.evsatro.evsatro.ui.photos.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Read on every e() call, so a change takes effect on the next check without rebuilding the
     * manager.
     */
    public boolean scrollEnabled;

    public CustomLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int j) {
        super(context, attributeSet, i, j);
        this.scrollEnabled = true;
    }

    // Scrolling is allowed only while scrollEnabled is set
    @Override
    public final boolean e() {
        return this.scrollEnabled && super.e();
    }

    /**
     * This constructor leaves scrollEnabled at Java's default of false, so e() returns false until
     * a caller sets it.
     */
    public CustomLinearLayoutManager(int n) {
        super(n);
    }
}
