/*
 * ImageButton subclass whose three constructors pass straight to ImageButton and which adds no
 * behaviour of its own, so it acts exactly like an ImageButton.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class AnchorMenuItemImageButton extends ImageButton {


    public AnchorMenuItemImageButton(Context context) {
        super(context);
    }

    public AnchorMenuItemImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorMenuItemImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
