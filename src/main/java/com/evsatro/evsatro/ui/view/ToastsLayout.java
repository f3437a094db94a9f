/*
 * Linear layout with no behavior beyond LinearLayoutCompat, under its own type name.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ToastsLayout extends LinearLayoutCompat {
    public ToastsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
