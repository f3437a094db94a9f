/*
 * Button-like frame that inflates its own layout, binds its icon, progress bar and title, and
 * styles them from the ProgressButton XML attributes. Two flags drive it: disabled switches the
 * enabled state and text color, and inProgress swaps the content for a progress bar and reports
 * the change to onProgressChanged. While neither flag is set, it intercepts touches and replays
 * them on the frame held in binding.detailView, so that frame gets the whole gesture instead of
 * the children. Text color is applied only after both color lists are read.
 */
package com.evsatro.evsatro.ui.view;

import app.binding.VariantCardBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

@SuppressLint("Recycle")
public final class ProgressButton extends FrameLayout {

    /**
     * Holds the inflated views; the constructor throws before assigning it if any required child
     * is absent.
     */
    public final VariantCardBinding binding;
    /**
     * Notified with the new value on each setInProgress call, including repeats of the same value.
     */
    public Function1<? super Boolean, kotlin.Unit> onProgressChanged;
    /**
     * Normal title and spinner tint; when this is null, applyTextColor changes nothing.
     */
    public final ColorStateList enabledTextColor;
    /**
     * Replaces the normal colors while disabled, but only if this is set.
     */
    public final ColorStateList disabledTextColor;
    public boolean disabled;
    public boolean inProgress;
    public String text;
    public int textHorizontalPadding;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as parent but not attached, so it gets layout params from this
        // frame; it is added explicitly next.
        View view = LayoutInflater.from(context).inflate(2131558765, this, false);
        addView(view);
        // id of the child looked up next, reported when it is missing
        int missingId = 2131362228;
        LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362228);
        if (contentLayout != null) {
            missingId = 2131362687;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362687);
            if (iconImage != null) {
                // The inflated root is passed twice to the binding constructor.
                FrameLayout root = (FrameLayout) view;
                missingId = 2131363284;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363284);
                if (progressBar != null) {
                    missingId = 2131363516;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363516);
                    if (titleText != null) {
                        this.binding = new VariantCardBinding(root, contentLayout, iconImage, root, progressBar, titleText);
                        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
                        try {
                            // A default of -1 means the background and icon are applied only when
                            // their attributes are present.
                            int background = a.getResourceId(1, -1);
                            if (background >= 0) {
                                root.setBackgroundResource(background);
                            }
                            int iconResId = a.getResourceId(5, -1);
                            if (iconResId >= 0) {
                                // The icon is made visible only when an icon is given; otherwise
                                // its visibility comes from the layout.
                                UiExtensionsKt.visible(iconImage, true);
                                iconImage.setImageResource(iconResId);
                            }
                            this.setText(a.getString(7));
                            // setDisabled and setInProgress run before the color lists are
                            // assigned, so their applyTextColor call does nothing, and
                            // onProgressChanged is still null here.
                            this.setDisabled(a.getBoolean(3, false));
                            this.setInProgress(a.getBoolean(6, false));
                            this.enabledTextColor = a.getColorStateList(8);
                            int textHorizontalPadding = a.getDimensionPixelSize(9, 0);
                            this.setTextHorizontalPadding(textHorizontalPadding);
                            this.disabledTextColor = a.getColorStateList(4);
                            ViewGroup.LayoutParams params = root.getLayoutParams();
                            params.height = a.getDimensionPixelSize(2,
                                    context.getResources().getDimensionPixelSize(R.dimen.height_button_secondary));
                            Resources res = a.getResources();
                            // Text size always comes from the textSize_button dimension in pixels,
                            // not from an attribute.
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    res.getDimension(R.dimen.textSize_button));
                            // Index 0 overrides all caps; otherwise the app-wide
                            // default_allCapsTextViews value is used.
                            titleText.setAllCaps(a.getBoolean(0,
                                    res.getBoolean(R.bool.default_allCapsTextViews)));
                            // This is the first call that sees both color lists, so the initial
                            // colors are set here.
                            this.applyTextColor();
                        } finally {
                            a.recycle();
                        }
                        return;
                    }
                }
            }
        }
        // Reached when any child lookup fails; missingId then holds the id of the lookup that
        // failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void applyTextColor() {
        ColorStateList textColors = this.enabledTextColor;
        if (textColors != null) {
            if (this.getDisabled()) {
                ColorStateList disabledColors = this.disabledTextColor;
                if (disabledColors != null) textColors = disabledColors;
            }
            // The same list tints both the title and the progress spinner.
            binding.titleText.setTextColor(textColors);
            ((ProgressBar) binding.extraView).setIndeterminateTintList(textColors);
        }
    }

    public final boolean getDisabled() {
        return this.disabled;
    }

    public final boolean getInProgress() {
        return this.inProgress;
    }

    public final Function1<? super Boolean, kotlin.Unit> getOnProgressChanged() {
        return this.onProgressChanged;
    }

    public final String getText() {
        return this.text;
    }

    public final int getTextHorizontalPadding() {
        return textHorizontalPadding;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While active, each event is replayed on the inner frame and the gesture is taken from
        // the children. isEnabled is false while in progress, since setInProgress disables the
        // view.
        if (!disabled && !inProgress) ((FrameLayout) binding.detailView).onTouchEvent(event);
        return isEnabled() && !disabled && !inProgress;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The button's own click listener is still served by super.
        boolean handled = super.onTouchEvent(event);
        // When disabled or in progress, the inner frame gets nothing and the superclass result
        // stands.
        if (disabled || inProgress) return handled;
        // The down event already reached binding.detailView from onInterceptTouchEvent; the rest
        // of an intercepted gesture is passed on here.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) ((FrameLayout) binding.detailView).onTouchEvent(event);
        return true;
    }

    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
        // Both this method and setInProgress call setEnabled, so the later call decides isEnabled.
        this.setEnabled(!disabled);
        ((FrameLayout) binding.detailView).setEnabled(!disabled);
        binding.iconImage.setEnabled(!disabled);
        this.applyTextColor();
    }

    public final void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
        setEnabled(!inProgress);
        // The progress bar and the view in binding.root are shown in turn, never both, and the
        // inner frame stops being clickable while in progress.
        UiExtensionsKt.visible((ProgressBar) binding.extraView, inProgress);
        ((FrameLayout) binding.detailView).setClickable(!inProgress);
        UiExtensionsKt.visible((LinearLayoutCompat) binding.root, !inProgress);
        Function1<? super Boolean, kotlin.Unit> progressCallback = this.onProgressChanged;
        if (progressCallback != null) progressCallback.invoke(inProgress);
    }

    public final void setOnProgressChanged(Function1<? super Boolean, kotlin.Unit> onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
    }

    public final void setText(String text) {
        this.text = text;
        binding.titleText.setText(text);
    }

    public final void setTextHorizontalPadding(int textHorizontalPadding) {
        this.textHorizontalPadding = textHorizontalPadding;
        // Vertical padding is reset to zero on every call.
        binding.titleText.setPadding(textHorizontalPadding, 0, textHorizontalPadding, 0);
    }
}
