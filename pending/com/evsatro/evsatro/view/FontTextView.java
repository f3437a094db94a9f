/*
 * TextView that, at inflation, can reparse its layout text as HTML, applies a named font, and
 * stores two optional text colours that setChecked switches between. Font loading is skipped in
 * the layout editor's preview.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evsatro.evsatro.Styleables;
import com.evsatro.evsatro.util.FontLoader;

public class FontTextView extends TextView {
    /**
     * -1 means the colour was not set, and setChecked then leaves the text colour alone. An opaque
     * white colour (0xFFFFFFFF) has the same int value and is handled the same way.
     */
    private int checkedColor = -1;
    private int uncheckedColor = -1;

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.FontTextView);

        // Index 0 is the HTML flag, 1 the font name, 2 the checked colour and 3 the unchecked
        // colour.
        boolean isHtml = a.getBoolean(0, false);
        if (isHtml) {
            setText(Html.fromHtml(getText().toString()));
        }

        String fontName = a.getString(1);
        checkedColor = a.getColor(2, -1);
        uncheckedColor = a.getColor(3, -1);

        if (fontName != null && fontName.length() > 0) {
            loadFont(context, fontName);
        }

        a.recycle();
    }

    public boolean loadFont(Context context, String fontName) {
        boolean valid = true;

        // In edit mode nothing is loaded and the method returns true. Outside it, true means
        // FontLoader returned a typeface that was applied.
        if (!isInEditMode()) {
            if (fontName != null && fontName.length() > 0) {
                Typeface tf = FontLoader.loadFont(context, fontName);
                if (tf != null) {
                    setTypeface(tf);
                    setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                    return true;
                }
            }

            valid = false;
        }

        return valid;
    }

    public void setChecked(boolean val) {
        // Example: with only uncheckedColor set, setChecked(true) changes nothing and
        // setChecked(false) applies uncheckedColor.
        if (val && checkedColor != -1) {
            setTextColor(checkedColor);
        }

        if (!val && uncheckedColor != -1) {
            setTextColor(uncheckedColor);
        }
    }
}
