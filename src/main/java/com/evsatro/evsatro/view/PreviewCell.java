/*
 * FrameLayout that carries public item id and position fields, both -1 until assigned; only the
 * layout-inflation constructor exists.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewCell extends FrameLayout {
    public long itemId = -1;
    public int position = -1;

    public PreviewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
