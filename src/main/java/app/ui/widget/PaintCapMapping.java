/*
 * Maps each Paint.Cap ordinal to a fixed case number so a switch over caps can use constant int
 * labels: SQUARE 1, ROUND 2, BUTT 3, and 0 for any ordinal left unset.
 */
package app.ui.widget;

import android.graphics.Paint;

/* Lookup table from Paint.Cap ordinals to switch case indexes. */
public abstract class PaintCapMapping {
    public static final int[] $SwitchMap$android$graphics$Paint$Cap = new int[Paint.Cap.values().length];

    static {
        // Each entry is guarded on its own, so a cap constant missing at run time leaves its slot
        // at 0 instead of failing class initialization.
        try {
            $SwitchMap$android$graphics$Paint$Cap[Paint.Cap.SQUARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$android$graphics$Paint$Cap[Paint.Cap.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$android$graphics$Paint$Cap[Paint.Cap.BUTT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
