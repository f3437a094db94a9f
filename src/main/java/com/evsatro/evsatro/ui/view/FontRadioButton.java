/*
 * Radio button that sets its typeface from a font key given as an XML attribute. The font is
 * looked up with AppUtils.loadFont, with a system family of that name as the fallback. Subpixel
 * text rendering is turned on whenever a typeface is applied.
 */
package com.evsatro.evsatro.ui.view;

import app.auth.listeners.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.evsatro.evsatro.tool.AppUtils;

public final class FontRadioButton extends AppCompatRadioButton {

    public FontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of this attribute set holds the font key; a missing or empty key leaves the
        // inherited typeface in place.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.singleAttrB);
        String fontKey = a.getString(0);
        if (fontKey != null) {
            if (fontKey.length() != 0 && fontKey.length() != 0) {
                Typeface fontFromAssets = AppUtils.loadFont(getContext(), fontKey);
                if (fontFromAssets == null) {
                    // The fallback keeps the current typeface's style, or uses NORMAL when none is
                    // set.
                    fontFromAssets = Typeface.create(fontKey, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
                }
                if (fontFromAssets != null) {
                    setTypeface(fontFromAssets);
                    setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                }
            }
        }
        a.recycle();
    }

}
