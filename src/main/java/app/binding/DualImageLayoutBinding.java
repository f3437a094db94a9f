/*
 * Binds a LinearLayoutCompat root that holds two layout-and-image pairs. bind finds the four
 * required descendants in a fixed order and throws a NullPointerException naming the first one not
 * found. Otherwise it casts the root and passes everything to the constructor, which only stores
 * it. getRoot hands back that same root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualImageLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat firstLayout;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final LinearLayoutCompat secondLayout;

    @NonNull
    public final AppCompatImageView secondImage;
    @NonNull
    private final LinearLayoutCompat rootView;


    public DualImageLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat firstLayout,
                                  @NonNull AppCompatImageView firstImage,
                                  @NonNull LinearLayoutCompat secondLayout,
                                  @NonNull AppCompatImageView secondImage) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.firstImage = firstImage;
        this.secondLayout = secondLayout;
        this.secondImage = secondImage;
    }

    /**
     * Each lookup sets id first, so after any break id names the failed view. For example, if the
     * first layout and image exist but the second layout does not, the message names the third ID
     * tried.
     */
    @NonNull
    public static DualImageLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362005;
            LinearLayoutCompat firstLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131362006;
            AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131363552;
            LinearLayoutCompat secondLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131363553;
            AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            // The root itself must be a LinearLayoutCompat.
            LinearLayoutCompat root = (LinearLayoutCompat) rootView;
            // A root of another type fails the cast just above with ClassCastException, not with
            // the missing-view exception.
            return new DualImageLayoutBinding(root, firstLayout, firstImage, secondLayout, secondImage);
        }
        // Reached only by break; the numeric id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root given to the constructor, typed as LinearLayoutCompat.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
