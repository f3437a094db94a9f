/*
 * Binds a square grid item: a check box, an image, several overlay icons, a label, a progress bar
 * and a shade, all inside a SquareFrameLayout root. The static inflate method inflates the item
 * layout, then looks up eleven children one by one in a fixed order and passes ten of them to the
 * constructor. If any lookup returns null it throws a NullPointerException naming that child's
 * resource, so a caller never receives a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.view.SquareFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SquareItemBinding implements ViewBinding {
    /**
     * Typed as SquareFrameLayout, so getRoot returns it without a cast.
     */
    public final SquareFrameLayout rootView;

    public final AppCompatCheckBox checkBox;

    public final AppCompatImageView imageView;

    public final FrameLayout frame;

    public final View spacer;

    public final AppCompatImageView playIcon;

    public final AppCompatImageView favIcon;

    public final AppCompatTextView labelView;

    public final ProgressBar progressBar;

    public final View shade;

    public final AppCompatImageView menuIcon;

    /**
     * Stores all eleven views as given; inflate has already checked each non-null before calling
     * it.
     */
    public SquareItemBinding(SquareFrameLayout rootView, AppCompatCheckBox checkBox, AppCompatImageView imageView, FrameLayout frame, View spacer, AppCompatImageView playIcon, AppCompatImageView favIcon, AppCompatTextView labelView, ProgressBar progressBar, View shade, AppCompatImageView menuIcon) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.frame = frame;
        this.spacer = spacer;
        this.playIcon = playIcon;
        this.favIcon = favIcon;
        this.labelView = labelView;
        this.progressBar = progressBar;
        this.shade = shade;
        this.menuIcon = menuIcon;
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView can add the item view itself; parent
     * only provides layout parameters.
     */
    public static SquareItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(0x7F0D0196, parent, false);
        // Updated before each lookup so that, on failure, it holds the ID of the first child that
        // was not found; if favIcon is missing, it names the ID set just before that lookup.
        int missingId = 0x7F0A0163;
        AppCompatCheckBox checkBox = (AppCompatCheckBox)ViewBindings.findChildViewById(root, 0x7F0A0163);
        if(checkBox != null) {
            missingId = 0x7F0A01C4;
            AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(root, 0x7F0A01C4);
            if(imageView != null) {
                missingId = 0x7F0A03A8;
                FrameLayout frame = (FrameLayout)ViewBindings.findChildViewById(root, 0x7F0A03A8);
                if(frame != null) {
                    missingId = 0x7F0A03A9;
                    // Kept as a plain View with no cast, so any view type with this ID satisfies
                    // the lookup.
                    View spacer = ViewBindings.findChildViewById(root, 0x7F0A03A9);
                    if(spacer != null) {
                        missingId = 0x7F0A03AA;
                        // This child is only checked for presence and is not stored, yet its
                        // absence still aborts inflation.
                        if((FrameLayout)ViewBindings.findChildViewById(root, 0x7F0A03AA) != null) {
                            missingId = 0x7F0A04E4;
                            AppCompatImageView playIcon = (AppCompatImageView)ViewBindings.findChildViewById(root, 0x7F0A04E4);
                            if(playIcon != null) {
                                missingId = 0x7F0A04E5;
                                AppCompatImageView favIcon = (AppCompatImageView)ViewBindings.findChildViewById(root, 0x7F0A04E5);
                                if(favIcon != null) {
                                    missingId = 0x7F0A04E6;
                                    AppCompatTextView labelView = (AppCompatTextView)ViewBindings.findChildViewById(root, 0x7F0A04E6);
                                    if(labelView != null) {
                                        missingId = 0x7F0A04E7;
                                        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(root, 0x7F0A04E7);
                                        if(progressBar != null) {
                                            missingId = 0x7F0A04E8;
                                            View shade = ViewBindings.findChildViewById(root, 0x7F0A04E8);
                                            if(shade != null) {
                                                missingId = 0x7F0A0651;
                                                AppCompatImageView menuIcon = (AppCompatImageView)ViewBindings.findChildViewById(root, 0x7F0A0651);
                                                if(menuIcon != null) {
                                                    // The root is cast to SquareFrameLayout, so the
                                                    // layout's top view must be of that type.
                                                    return new SquareItemBinding(((SquareFrameLayout)root), checkBox, imageView, frame, spacer, playIcon, favIcon, labelView, progressBar, shade, menuIcon);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the ID to its resource name for the message before throwing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the SquareFrameLayout passed first to the constructor.
     */
    @Override
    public SquareFrameLayout getRoot() {
        return rootView;
    }
}
