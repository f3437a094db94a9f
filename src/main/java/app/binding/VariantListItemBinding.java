/*
 * Binds a list item made of a LinearLayoutCompat that holds a ShapeableImageView and a text view.
 * inflate creates it from a fixed layout resource and finds the two descendants. It throws a
 * NullPointerException naming the first missing ID, or returns a binding tagged as variant 1.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VariantListItemBinding implements ViewBinding {
    // Tells which layout this binding was built from.
    public final int variant;
    @NonNull public final LinearLayoutCompat container;
    @NonNull public final ShapeableImageView imageView;
    @NonNull public final AppCompatTextView titleText;

    /**
     * Unlike the other variant bindings, the variant number comes in as a parameter and is stored
     * without any check of its value.
     */
    public VariantListItemBinding(@NonNull LinearLayoutCompat container, @NonNull ShapeableImageView imageView,
                                  @NonNull AppCompatTextView titleText, int variant) {
        this.variant = variant;
        this.container = container;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @NonNull
    public static VariantListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 RecyclerView parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the returned view
        // is not added to it.
        View root = inflater.inflate(2131558444, parent, false);
        int id;
        missingId: {
            id = 2131361980;
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131361991;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            // The inflated root must be a LinearLayoutCompat or this cast throws
            // ClassCastException; variant is always 1 on this path.
            return new VariantListItemBinding((LinearLayoutCompat) root, imageView, titleText, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return container;
    }
}
