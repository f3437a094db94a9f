/*
 * Tracks one pressed LinkSpan across the events of a gesture. A down picks the span under the
 * finger and selects its text, and a move releases it once the finger leaves it. An up clicks it
 * only if the finger is still over it, and a cancel just releases it. Events that find no pressed
 * span go to LinkMovementMethod.
 */
package com.evsatro.evsatro.view.movement;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import spans.LinkSpan;

/**
 * Link movement that shows a {@link LinkSpan} as pressed while the finger is on it and clicks it
 * when the finger is lifted on the same span.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Set on a down and cleared by release, so it is non-null only between a down on a span and
     * the end of that press.
     */
    private LinkSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(textView, spannable, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan),
                        spannable.getSpanEnd(pressedSpan));
                textView.invalidate();
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            LinkSpan touched = spanAt(textView, spannable, event);
            // Leaving the span ends the press without a click; coming back over it does not press
            // it again.
            if (pressedSpan != null && touched != pressedSpan) {
                release(textView, spannable);
            }
            return pressedSpan != null || super.onTouchEvent(textView, spannable, event);
        } else if (action == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                LinkSpan clicked = pressedSpan;
                release(textView, spannable);
                // Released before the hit test, so the pressed look and the selection are gone
                // before onClick runs.
                if (spanAt(textView, spannable, event) == clicked) clicked.onClick(textView);
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL && pressedSpan != null) {
            release(textView, spannable);
            return true;
        }
        return super.onTouchEvent(textView, spannable, event);
    }

    private void release(TextView textView, Spannable spannable) {
        pressedSpan.setPressed(false);
        pressedSpan = null;
        Selection.removeSelection(spannable);
        textView.invalidate();
    }

    private static LinkSpan spanAt(TextView textView, Spannable spannable, MotionEvent event) {
        // Without a layout (text not laid out yet) no span can be found.
        if (textView.getLayout() == null) return null;
        // Turns view coordinates into layout coordinates by removing padding and adding scroll; a
        // touch at x=40 with 16 px left padding and no scroll is x=24 in the layout. The first
        // span found at the resulting offset wins.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = textView.getLayout().getLineForVertical(y);
        int offset = textView.getLayout().getOffsetForHorizontal(line, x);
        LinkSpan[] spans = spannable.getSpans(offset, offset, LinkSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
