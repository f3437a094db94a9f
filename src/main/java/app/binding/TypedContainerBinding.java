/*
 * Holds a container, a label, a content view and an extra value for several layouts, recording
 * which layout in type. Two constructors take type from the caller, and two fix it at 0 and 6.
 * getRoot returns the container. getFrame casts the container to FrameLayout, a type that only the
 * type 6 constructor requires by its signature.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TypedContainerBinding implements androidx.viewbinding.ViewBinding {
    // which layout this binding was created for
    public final int type;

    @NonNull
    public final ViewGroup container;

    /**
     * Declared as Object so the second constructor can store a value that is not a View. The other
     * constructors store a View.
     */
    @NonNull
    public final Object extra;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final View content;

    public TypedContainerBinding(@NonNull ViewGroup container,@NonNull AppCompatTextView label,@NonNull View extra,@NonNull View content, int type) {
        this.type = type;
        this.container = container;
        this.label = label;
        this.extra = extra;
        this.content = content;
    }

    /**
     * Differs from the first constructor by taking extra as Object and content as ViewGroup, with
     * extra placed before label.
     */
    public TypedContainerBinding(@NonNull ViewGroup container,@NonNull Object extra,@NonNull AppCompatTextView label,@NonNull ViewGroup content, int type) {
        this.type = type;
        this.container = container;
        this.extra = extra;
        this.label = label;
        this.content = content;
    }

    /**
     * The container is a ConstraintLayout, so getFrame on a type 0 binding throws
     * ClassCastException.
     */
    public TypedContainerBinding(@NonNull ConstraintLayout container,@NonNull AppCompatTextView label,@NonNull AppCompatImageView content,@NonNull AppCompatTextView extra) {
        this.type = 0;
        this.container = container;
        this.label = label;
        this.content = content;
        this.extra = extra;
    }

    public TypedContainerBinding(@NonNull FrameLayout container,@NonNull AppCompatImageView content,@NonNull AppCompatTextView label,@NonNull LinearLayoutCompat extra) {
        this.type = 6;
        this.container = container;
        this.content = content;
        this.label = label;
        this.extra = extra;
    }

    @NonNull
    public FrameLayout getFrame() {
        // Succeeds only when the container really is a FrameLayout, as the type 6 constructor
        // ensures.
        return (FrameLayout) this.container;
    }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
