/*
 * EditText that applies a font named in its layout attributes and, unless the layout turns it off,
 * installs a FocusListener on itself. Fonts are loaded through FontLoader and drawn with subpixel
 * text positioning. loadFont serves both inflation and later calls from code.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evsatro.evsatro.Styleables;
import com.evsatro.evsatro.util.FontLoader;

public class FontEditText extends EditText {
    CharSequence pendingText = null;


    /**
     * The code-only constructor reads no attributes, so there is no custom font and no focus
     * listener.
     */
    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }


    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.FontEditText);

        String fontName = a.getString(0);
        // The flag defaults to true, so the focus listener is installed unless the layout sets it
        // to false.
        boolean fixSelection = a.getBoolean(1, true);

        if (fontName != null && fontName.length() > 0) {
            loadFont(context, fontName);
        }

        // Recycled before the listener is set because every attribute read is already done.
        a.recycle();

        if (fixSelection) {
            // A view holds only one focus-change listener, so a later setOnFocusChangeListener
            // call from other code replaces this one.
            setOnFocusChangeListener(new FocusListener(this));
        }

    }


    /**
     * Sets the typeface programmatically from within a program.
     *
     * @param fontname      Desired typeface
     * @return whether the typeface was applied
     */
    public boolean loadFont(Context context, String fontname) {
        // A null or empty name, or a null result from FontLoader, leaves the current typeface in
        // place. A successful load also turns on subpixel text on top of the existing paint flags.
        if (fontname != null && fontname.length() > 0) {
            Typeface tf = FontLoader.loadFont(context, fontname);
            if (tf != null) {
                setTypeface(tf);
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                return true;
            }
        }

        return false;
    }
}
