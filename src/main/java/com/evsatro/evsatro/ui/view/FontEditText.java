/*
 * Edit text that loads a font named by an XML attribute and manages its own focus. The Done or
 * IME_NULL editor action always clears focus, and the back key does so when clearFocusOnBack is
 * set. Losing focus hides the soft keyboard and turns focusability off; the next touch-down turns
 * it back on and requests focus. The cursor is shown only while focused, and only if it was
 * visible when the view was built.
 */
package com.evsatro.evsatro.ui.view;

import app.auth.listeners.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.evsatro.evsatro.tool.AppUtils;

public class FontEditText extends AppCompatEditText {

    /**
     * Cursor visibility as set by the inflated attributes; onFocusChanged shows the cursor only
     * when this is true and the view has focus.
     */
    public final boolean cursorVisibleOnFocus;
    /**
     * Hint held while the view is focused and hideHintOnFocus is set, and reset to null on blur.
     */
    public CharSequence savedHint;
    /**
     * Whether the view could take focus when built; onTouchEvent restores focusability only in
     * that case, since onFocusChanged turns it off on blur.
     */
    public final boolean wasFocusable;

    public boolean hideHintOnFocus;
    public boolean clearFocusOnBack;

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        cursorVisibleOnFocus = isCursorVisible();
        wasFocusable = isFocusable() || isFocusableInTouchMode();
        hideHintOnFocus = true;
        clearFocusOnBack = true;
        // Index 1 is the font key, 2 hides the hint on focus (default false), and 0 clears focus
        // on back (default true); these reads replace the values assigned just above.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.coordinatorLayout);
        String fontKey = a.getString(1);
        hideHintOnFocus = a.getBoolean(2, false);
        clearFocusOnBack = a.getBoolean(0, true);
        if (fontKey != null && fontKey.length() > 0) {
            if (fontKey.length() > 0) {
                // The font is looked up by key first; when that gives null, a system family of the
                // same name is created, keeping the current style, or NORMAL when no typeface is
                // set.
                Typeface fontFromAssets = AppUtils.loadFont(getContext(), fontKey);
                if (fontFromAssets == null) {
                    if (getTypeface() != null) {
                        fontFromAssets = Typeface.create(fontKey, getTypeface().getStyle());
                    } else {
                        fontFromAssets = Typeface.create(fontKey, Typeface.NORMAL);
                    }
                }
                if (fontFromAssets != null) {
                    setTypeface(fontFromAssets);
                    setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                }
            }
        }
        a.recycle();
    }

    @Override
    public final void onEditorAction(int actionCode) {
        // Focus is dropped before the default handling runs, so onFocusChanged hides the keyboard
        // on Done.
        if (actionCode == EditorInfo.IME_NULL || actionCode == EditorInfo.IME_ACTION_DONE) {
            clearFocus();
        }
        super.onEditorAction(actionCode);
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused) {
            Context context = getContext();
            Object service = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
            InputMethodManager manager = service instanceof InputMethodManager ? (InputMethodManager) service : null;
            if (manager != null) {
                // Focusability is cleared only when the input method service is found;
                // onTouchEvent turns it back on at the next touch-down.
                setFocusable(false);
                manager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        if (this.hideHintOnFocus) {
            if (focused) {
                // The hint is blanked while focused, and the old one is kept to be restored on
                // blur.
                this.savedHint = getHint();
                setHint("");
            } else {
                if (getHint() == "") {
                    setHint(this.savedHint);
                }
                this.savedHint = null;
            }
        }
        // The cursor follows focus, but never appears if it was hidden at build time.
        boolean newCursorVisible = this.cursorVisibleOnFocus && focused;
        setCursorVisible(newCursorVisible);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clearFocusOnBack) {
                clearFocus();
            }
            // Back is consumed here even when clearFocusOnBack is false, so the default pre-IME
            // handling never sees it.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Restores the focusability that onFocusChanged removed, but only for an enabled field
            // that was focusable when built, so a tap can regain focus.
            if (wasFocusable && isEnabled()) {
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
            }
        }
        return super.onTouchEvent(event);
    }
}
