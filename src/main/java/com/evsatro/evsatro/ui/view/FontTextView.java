/*
 * Text view that can parse its XML text as HTML and set its typeface from a font key attribute.
 * Font loading goes through AppUtils.loadFont, falling back to a system family of that name, and
 * subpixel rendering is enabled whenever a typeface is applied.
 */
package com.evsatro.evsatro.ui.view;

import app.auth.listeners.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evsatro.evsatro.tool.AppUtils;

public final class FontTextView extends AppCompatTextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.quadAttrsA);
        // Index 0 turns HTML parsing on, and it defaults to false; the text given in XML has
        // already been set by super, so it is re-parsed and replaced here.
        boolean fromHtml = a.getBoolean(0, false);
        if (fromHtml) {
            setText(Html.fromHtml(getText().toString()));
        }
        String fontKey = a.getString(3);
        // Index 3 is the font key; fonts are not loaded in edit mode, so layout previews keep the
        // default typeface.
        if (fontKey != null && fontKey.length() != 0 && !isInEditMode() && fontKey.length() != 0) {
            Typeface fontFromAssets = AppUtils.loadFont(getContext(), fontKey);
            if (fontFromAssets == null) {
                fontFromAssets = Typeface.create(fontKey, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
            }
            if (fontFromAssets != null) {
                setTypeface(fontFromAssets);
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
        }
        a.recycle();
    }

}
