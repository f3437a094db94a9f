/*
 * Text span that applies a typeface loaded by name when text is both drawn and measured, so
 * measured widths match the drawn text.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.evsatro.evsatro.tool.TypefaceLoader;

/**
 * A custom span tht allows the use of a custom typeface.
 **/
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Context context, String trueTypefaceName) {
        // The family passed to the parent is not used by the two overrides below, which set the
        // loaded typeface directly on the paint.
        super("sans");
        typeface = TypefaceLoader.load(context, trueTypefaceName);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        paint.setTypeface(tf);
    }
}
