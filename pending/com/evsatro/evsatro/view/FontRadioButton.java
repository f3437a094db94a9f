/*
 * RadioButton that loads the font named by attribute index 0 of its layout attributes through
 * FontLoader at inflation. loadFont applies the same checks when called from code.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.evsatro.evsatro.Styleables;
import com.evsatro.evsatro.util.FontLoader;

public class FontRadioButton extends android.widget.RadioButton {

    /**
     * No attributes are read here, so the default typeface stays until loadFont is called.
     */
    public FontRadioButton(Context context) {
        super(context);
    }

    public FontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);
    }

    public FontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.FontRadioButton);

        String fontName = a.getString(0);

        if (fontName != null && fontName.length() > 0) {
            loadFont(context, fontName);
        }

        // The typed array is not touched after this, since the font name is its only value read.
        a.recycle();

    }

    /**
     * Returns true only when the name is non-empty and FontLoader returns a typeface. In that case
     * the OR adds subpixel text to the existing flags.
     */
    public boolean loadFont(Context context, String fontName) {
        if (fontName != null && fontName.length() > 0) {
            Typeface tf = FontLoader.loadFont(context, fontName);
            if (tf != null) {
                setTypeface(tf);
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                return true;
            }
        }

        return false;
    }
}
