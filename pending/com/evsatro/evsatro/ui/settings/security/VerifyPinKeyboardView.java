/*
 * Presents a numeric PIN pad inflated from a layout and turns its button clicks into calls on one
 * optional listener: each digit button reports its digit as a string, and the backspace and
 * fingerprint buttons report their own events. Handlers are attached once during construction and
 * read the listener when clicked, so it can be set later, and a null listener makes clicks do
 * nothing.
 */
package com.evsatro.evsatro.ui.settings.security;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evsatro.evsatro.ResourceIds.ButtonIds;
import com.evsatro.vodafone.R;

import java.util.HashMap;

import kotlin.collections.ArraysKt;

public final class VerifyPinKeyboardView extends LinearLayout {
    public interface OnPinKeyboardListener {
        void onDigit(String digit);

        void onBackspace();

        void onFingerprint();
    }


    //region Init Views
    public VerifyPinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run right after super returns and before this call, so digitIds and
        // digitClickListener are already set even though they are declared further down.
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.security_verify_pin_keyboard_view, this, true);

        root.<FrameLayout>findViewById(ButtonIds.button_backspace)
                .setOnClickListener(v -> notifyBackspace());

        root.<FrameLayout>findViewById(ButtonIds.button_fingerprint)
                .setOnClickListener(v -> {
                    if (listener != null) listener.onFingerprint();
                });

        for (int id : digitIds) {
            root.findViewById(id).setOnClickListener(digitClickListener);
        }
    }

    /**
     * Kept parallel to digitLabels: the position of an id here selects the label at the same
     * position, so digit7 at index 7 maps to "7".
     */
    private final int[] digitIds = new int[]{
            R.id.digit0,
            R.id.digit1,
            R.id.digit2,
            R.id.digit3,
            R.id.digit4,
            R.id.digit5,
            R.id.digit6,
            R.id.digit7,
            R.id.digit8,
            R.id.digit9};

    private final String[] digitLabels = new String[]{
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
    };

    private final View.OnClickListener digitClickListener = (final View view) -> {
        final int index = ArraysKt.indexOf(digitIds, view.getId());
        final String digit = digitLabels[index];
        final OnPinKeyboardListener listener = getListener();
        if (listener != null) listener.onDigit(digit);
    };

    private void notifyBackspace() {
        OnPinKeyboardListener listener = this.listener;
        if (listener != null) listener.onBackspace();
    }
    //endregion

    public void setFingerprintVisible(boolean visible) {
        FrameLayout fingerprintButton = (FrameLayout) getCachedView(ButtonIds.button_fingerprint);
        // INVISIBLE rather than GONE keeps the button's layout space, so the other keys stay where
        // they are.
        fingerprintButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    //region Listener
    private OnPinKeyboardListener listener;

    public final OnPinKeyboardListener getListener() {
        return listener;
    }

    public final void setListener(OnPinKeyboardListener onPinKeyboardListener) {
        listener = onPinKeyboardListener;
    }
    //endregion


    private HashMap keyCache;

    // Looks up a child view by id once and keeps it for later calls
    public View getCachedView(int key) {
        if (keyCache == null) keyCache = new HashMap();

        View view = (View) keyCache.get(key);
        // An id with no matching child stores null, so a later call for that id searches again.
        if (view == null) {
            view = findViewById(key);
            keyCache.put(key, view);
        }
        return view;
    }
}
