/*
 * Text span that draws and measures its text with a typeface loaded once through FontLoader when
 * the span is built, reusing that same typeface object for every pass.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.evsatro.evsatro.util.FontLoader;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(Context context, String fontName) {
        // The family name given here is never applied, because both update methods below set the
        // paint's typeface directly without calling super.
        super("sans");
        typeface = FontLoader.loadFont(context, fontName);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint p, Typeface typeface) {
        p.setTypeface(typeface);
    }
}
