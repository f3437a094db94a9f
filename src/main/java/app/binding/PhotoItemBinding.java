/*
 * Five constructors cover five differently shaped layouts, each setting variant to a distinct
 * value from 0 to 4 and placing different widget types into the same six generic View fields. A
 * caller must know the variant before casting a field, since for example fifthView is an
 * AppCompatTextView in variant 3 but a check box in variant 1. The static inflate path builds only
 * variant 2: it inflates a layout, finds six required children one after another, and stops with a
 * NullPointerException naming the first child that could not be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView;
import com.evsatro.evsatro.ui.utils.FlingLayout;
import com.evsatro.evsatro.ui.view.SquareFrameLayout;
import androidx.media3.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// Shared binding for several layouts; variant tells which constructor filled the views.
public final class PhotoItemBinding implements ViewBinding {
    /**
     * Typed as ViewGroup because the constructors pass a RelativeLayout, a ConstraintLayout, a
     * SquareFrameLayout or a FrameLayout as the root.
     */
    public final ViewGroup rootView;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    public final View fifthView;

    public final View sixthView;

    /**
     * Set once per constructor: 3 for the RelativeLayout root, 0 and 4 for the two
     * ConstraintLayout roots, 1 for the SquareFrameLayout root, 2 for the FrameLayout root.
     */
    public final int variant;

    /**
     * Variant 3: secondView and sixthView are linear layouts, while thirdView through fifthView
     * are text views.
     */
    public PhotoItemBinding(RelativeLayout rootView, AppCompatImageView firstView, LinearLayoutCompat secondView, AppCompatTextView thirdView, AppCompatTextView fourthView, AppCompatTextView fifthView, LinearLayoutCompat sixthView) {
        this.variant = 3;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 0; two constructors take a ConstraintLayout root, so overload resolution depends on
     * the later parameter types, here image views and a shapeable image view.
     */
    public PhotoItemBinding(ConstraintLayout rootView, AppCompatImageView firstView, ShapeableImageView sixthView, AppCompatTextView thirdView, AppCompatTextView fourthView, AppCompatImageView secondView, AppCompatImageView fifthView) {
        this.variant = 0;
        this.rootView = rootView;
        this.firstView = firstView;
        this.sixthView = sixthView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.secondView = secondView;
        this.fifthView = fifthView;
    }

    /**
     * Variant 4: firstView and sixthView are frames, secondView a nested ConstraintLayout and
     * fifthView the sticky recycler.
     */
    public PhotoItemBinding(ConstraintLayout rootView, AppCompatTextView thirdView, FrameLayout firstView, ConstraintLayout secondView, StickyRecyclerView fifthView, AppCompatTextView fourthView, FrameLayout sixthView) {
        this.variant = 4;
        this.rootView = rootView;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fifthView = fifthView;
        this.fourthView = fourthView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 1: fifthView is a check box, thirdView a plain View, and fourthView and sixthView
     * are frames.
     */
    public PhotoItemBinding(SquareFrameLayout rootView, AppCompatCheckBox fifthView, AppCompatImageView firstView, FrameLayout sixthView, View thirdView, FrameLayout fourthView, AppCompatImageView secondView) {
        this.variant = 1;
        this.rootView = rootView;
        this.fifthView = fifthView;
        this.firstView = firstView;
        this.sixthView = sixthView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.secondView = secondView;
    }

    /**
     * Variant 2, the only shape inflate produces: fourthView is a surface view, sixthView a player
     * view and fifthView a zoomable image view.
     */
    public PhotoItemBinding(FrameLayout rootView, AppCompatTextView thirdView, FlingLayout firstView, ProgressBar secondView, ImageViewTouch fifthView, PlayerView sixthView, SurfaceView fourthView) {
        this.variant = 2;
        this.rootView = rootView;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.fourthView = fourthView;
    }

    /**
     * Passing attachToRoot false lets the parent supply layout parameters without adding the view,
     * since a RecyclerView attaches item views itself.
     */
    public static PhotoItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(0x7F0D00FB, parent, false);
        // missingId is updated just before each lookup, so when a lookup returns null it still
        // holds that child's ID; if the progress bar is absent, the message names the ID set right
        // before its lookup.
        int missingId = 0x7F0A0291;
        AppCompatTextView textView = (AppCompatTextView)ViewBindings.findChildViewById(root, 0x7F0A0291);
        if(textView != null) {
            missingId = 0x7F0A02BF;
            FlingLayout flingLayout = (FlingLayout)ViewBindings.findChildViewById(root, 0x7F0A02BF);
            if(flingLayout != null) {
                missingId = 0x7F0A03E7;
                ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(root, 0x7F0A03E7);
                if(progressBar != null) {
                    missingId = 0x7F0A04E3;
                    ImageViewTouch imageViewTouch = (ImageViewTouch)ViewBindings.findChildViewById(root, 0x7F0A04E3);
                    if(imageViewTouch != null) {
                        missingId = 0x7F0A050F;
                        PlayerView playerView = (PlayerView)ViewBindings.findChildViewById(root, 0x7F0A050F);
                        if(playerView != null) {
                            missingId = 0x7F0A0615;
                            SurfaceView surfaceView = (SurfaceView)ViewBindings.findChildViewById(root, 0x7F0A0615);
                            if(surfaceView != null) {
                                // The root is cast to FrameLayout, so the inflated layout's top
                                // view must be one or the cast throws ClassCastException.
                                return new PhotoItemBinding(((FrameLayout)root), textView, flingLayout, progressBar, imageViewTouch, playerView, surfaceView);
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name for a readable message; failure is signalled
        // by throwing, never by returning null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
