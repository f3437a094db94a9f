/*
 * Holds an image, two text views and a FrameLayout of one layout, together with a separate root
 * view. The constructor stores all five as given, and getRoot returns the root, not any of the
 * four named views.
 */
package app.binding;

import android.widget.FrameLayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTitleBinding implements ViewBinding {
    /**
     * Typed as a plain View, so any view can serve as root; nothing checks that it contains the
     * other four.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final FrameLayout frameLayout;

    public ImageTitleBinding(@NonNull View rootView, @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView subtitleText,
                             @NonNull AppCompatTextView titleText, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
