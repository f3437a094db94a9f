/*
 * Binds a selectable list item with a ConstraintLayout root, a check box, several icons, a shaded
 * content frame, an info area with a divider, and title and subtitle texts. The constructor copies
 * its arguments into final fields with no checks, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SelectionItemBinding implements ViewBinding {

    /**
     * Declared as ViewGroup although the constructor only accepts a ConstraintLayout here.
     */
    public final ViewGroup rootView;
    public final AppCompatImageView badge;
    /**
     * Declared as View while the constructor accepts only an AppCompatCheckBox, so callers must
     * cast to reach check box methods.
     */
    public final View checkBox;
    public final AppCompatImageView checkIcon;
    /**
     * The constructor supplies a FrameLayout; the field keeps only the ViewGroup type.
     */
    public final ViewGroup content;
    public final View shade;
    public final AppCompatImageView thumbIcon;
    public final AppCompatImageView previewIcon;
    public final ViewGroup infoLayout;
    public final View infoDivider;
    public final AppCompatTextView titleView;
    /**
     * Declared as View, though an AppCompatTextView is always passed in; text calls need a cast.
     */
    public final View subtitleView;
    public final AppCompatImageView moreIcon;

    public SelectionItemBinding(ConstraintLayout rootView, AppCompatImageView badge, AppCompatCheckBox checkBox, AppCompatImageView checkIcon, FrameLayout content,
            View shade, AppCompatImageView thumbIcon, AppCompatImageView previewIcon, ConstraintLayout infoLayout, View infoDivider, ConstraintLayout layout,
            AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatImageView moreIcon) {
        this.rootView = rootView;
        this.badge = badge;
        this.checkBox = checkBox;
        this.checkIcon = checkIcon;
        this.content = content;
        this.shade = shade;
        this.thumbIcon = thumbIcon;
        this.previewIcon = previewIcon;
        this.infoLayout = infoLayout;
        this.infoDivider = infoDivider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.moreIcon = moreIcon;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
