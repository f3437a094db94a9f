/*
 * Button that, at inflation, can reparse its layout text as HTML and can apply a font named in its
 * layout attributes. Fonts are loaded through FontLoader and drawn with subpixel text positioning.
 * loadFont applies the same rules when called later from code.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.Button;

import com.evsatro.evsatro.Styleables;
import com.evsatro.evsatro.util.FontLoader;

public class FontButton extends Button {

    /**
     * The code-only constructor reads no attributes, so the button keeps the default typeface
     * until loadFont is called.
     */
    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.FontButton);

        // Attribute index 1 is read as the HTML flag and index 0 as the font name.
        boolean isHtml = a.getBoolean(1, false);
        if (isHtml) {
            // getText() returns the text the superclass constructor took from the layout, so
            // markup is parsed once here; text set later with setText is not reparsed.
            setText(Html.fromHtml(getText().toString()));
        }

        String fontName = a.getString(0);
        if (fontName != null && fontName.length() > 0) {
            loadFont(context, fontName);
        }

        a.recycle();
    }

    /**
     * Returns true only for a non-empty name for which FontLoader returns a typeface; otherwise
     * the current typeface is left as it was. The OR keeps every existing paint flag.
     */
    public boolean loadFont(Context context, String fontName) {
        if (fontName != null && fontName.length() > 0) {
            Typeface typeface = FontLoader.loadFont(context, fontName);
            if (typeface != null) {
                setTypeface(typeface);
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                return true;
            }
        }
        return false;
    }
}
