/*
 * One ViewBinding class covers several card layouts. Nine constructors each fix a variant number
 * and store six views into the same shared fields, whose concrete types depend on the variant.
 * Overload resolution on the static argument types decides which constructor, and so which
 * variant, a call reaches: bind yields variant 5 from an existing view, and inflate yields variant
 * 2 from a freshly inflated layout. getConstraintRoot and getLinearRoot are typed views of the
 * same root field and succeed only for matching variants.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.view.CircularProgressBar;
import com.evsatro.evsatro.ui.view.FontTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VariantCardBinding implements ViewBinding {
    // Tells which of the constructors (and so which layout) built this binding.
    public final int variant;
    /**
     * Declared as View because its concrete type differs by variant: a ConstraintLayout in variant
     * 1, a SwitchCompat in 6, and a FrameLayout in 0, 2, 3 and 9. Check variant before casting.
     */
    @NonNull public final View secondaryView;
    /**
     * A ConstraintLayout in variants 1, 2, 6, 7 and 8, and a LinearLayoutCompat in variants 0, 3,
     * 5 and 9.
     */
    @NonNull public final ViewGroup root;
    /**
     * Unlike the View-typed fields, this one and titleText have a fixed type that every
     * constructor requires.
     */
    @NonNull public final AppCompatImageView iconImage;
    /**
     * Usually an AppCompatTextView, but a FrameLayout in variant 9 and a ShapeableImageView in
     * variant 8.
     */
    @NonNull public final View detailView;
    /**
     * Varies most across the variants: an image, a ConstraintLayout, a plain View, a text view, a
     * CircularProgressBar, a ProgressBar or a FontTextView, depending on the constructor.
     */
    @NonNull public final View extraView;
    @NonNull public final AppCompatTextView titleText;

    /**
     * Variant 1. Its signature differs from variant 2's only in the type of the last parameter,
     * and that alone keeps the two overloads apart.
     */
    public VariantCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconImage,
                              @NonNull ConstraintLayout secondaryView, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatTextView detailView, @NonNull AppCompatImageView extraView) {
        this.variant = 1;
        this.root = root;
        this.iconImage = iconImage;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
        this.detailView = detailView;
        this.extraView = extraView;
    }

    /**
     * Variant 6, the only one with a SwitchCompat, which is stored in secondaryView while the
     * nested ConstraintLayout goes to extraView.
     */
    public VariantCardBinding(@NonNull ConstraintLayout root, @NonNull SwitchCompat secondaryView,
                              @NonNull ConstraintLayout extraView, @NonNull AppCompatImageView iconImage,
                              @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView detailView) {
        this.variant = 6;
        this.root = root;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.detailView = detailView;
    }

    /**
     * Variant 0. Its View-typed extraView parameter accepts any view.
     */
    public VariantCardBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatImageView iconImage, @NonNull FrameLayout secondaryView,
                              @NonNull AppCompatTextView detailView, @NonNull View extraView) {
        this.variant = 0;
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.secondaryView = secondaryView;
        this.detailView = detailView;
        this.extraView = extraView;
    }

    /**
     * Variant 3, where extraView is a third text view and the FrameLayout comes last.
     */
    public VariantCardBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatTextView detailView, @NonNull AppCompatTextView extraView,
                              @NonNull AppCompatImageView iconImage, @NonNull FrameLayout secondaryView) {
        this.variant = 3;
        this.root = root;
        this.titleText = titleText;
        this.detailView = detailView;
        this.extraView = extraView;
        this.iconImage = iconImage;
        this.secondaryView = secondaryView;
    }

    /**
     * Variant 5, the one bind builds: a nested LinearLayoutCompat becomes secondaryView and a
     * CircularProgressBar becomes extraView.
     */
    public VariantCardBinding(@NonNull LinearLayoutCompat root, @NonNull LinearLayoutCompat secondaryView,
                              @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatTextView detailView, @NonNull CircularProgressBar extraView) {
        this.variant = 5;
        this.root = root;
        this.secondaryView = secondaryView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.detailView = detailView;
        this.extraView = extraView;
    }

    /**
     * Variant 7, which has an AppCompatCheckBox as secondaryView and puts the text and image
     * parameters in a different order from variant 6.
     */
    public VariantCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatCheckBox secondaryView,
                              @NonNull ConstraintLayout extraView, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView detailView) {
        this.variant = 7;
        this.root = root;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.detailView = detailView;
    }

    /**
     * Variant 2, the one inflate builds: the nested ConstraintLayout is stored in extraView and
     * the trailing FrameLayout in secondaryView.
     */
    public VariantCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconImage,
                              @NonNull ConstraintLayout extraView, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatTextView detailView, @NonNull FrameLayout secondaryView) {
        this.variant = 2;
        this.root = root;
        this.iconImage = iconImage;
        this.extraView = extraView;
        this.titleText = titleText;
        this.detailView = detailView;
        this.secondaryView = secondaryView;
    }

    /**
     * Variant 9, the only constructor whose first parameter is not the root; the root
     * LinearLayoutCompat comes second.
     */
    public VariantCardBinding(@NonNull FrameLayout secondaryView, @NonNull LinearLayoutCompat root,
                              @NonNull AppCompatImageView iconImage, @NonNull FrameLayout detailView,
                              @NonNull ProgressBar extraView, @NonNull AppCompatTextView titleText) {
        this.variant = 9;
        this.secondaryView = secondaryView;
        this.root = root;
        this.iconImage = iconImage;
        this.detailView = detailView;
        this.extraView = extraView;
        this.titleText = titleText;
    }

    /**
     * Variant 8, where both secondaryView and extraView are FontTextView.
     */
    public VariantCardBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView detailView,
                              @NonNull AppCompatTextView titleText, @NonNull FontTextView secondaryView,
                              @NonNull AppCompatImageView iconImage, @NonNull FontTextView extraView) {
        this.variant = 8;
        this.root = root;
        this.detailView = detailView;
        this.titleText = titleText;
        this.secondaryView = secondaryView;
        this.iconImage = iconImage;
        this.extraView = extraView;
    }

    /**
     * Requires rootView to be a LinearLayoutCompat that contains five descendants. Each nested if
     * sets id before its lookup, so leaving the chain early keeps the ID that failed.
     */
    @NonNull
    public static VariantCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362322;
            LinearLayoutCompat layout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (layout != null) {
                id = 2131362323;
                AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = 2131362324;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = 2131362326;
                        AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (detailText != null) {
                            id = 2131363111;
                            CircularProgressBar progressBar = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                // With these static argument types the call resolves to the
                                // variant 5 constructor. Changing a local's declared type could
                                // silently select another overload.
                                return new VariantCardBinding((LinearLayoutCompat) rootView, layout, image, titleText,
                                        detailText, progressBar);
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since success returns from the
            // innermost if. For example, a missing title text leaves id at the third ID tried.
            break missingId;

        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a fixed layout resource, binds five of its descendants and returns a variant 2
     * binding, or throws a NullPointerException naming the first missing ID.
     */
    @NonNull
    public static VariantCardBinding inflate(@NonNull LayoutInflater inflater,
                                             RecyclerView parent) {
        // attachToRoot is false, so parent only supplies layout parameters, and the call returns
        // the layout's own root unattached; that root is then cast to ConstraintLayout.
        View root = inflater.inflate(2131558459, parent, false);
        int id;
        missingId: {
            id = 2131362033;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (image != null) {
                id = 2131363027;
                ConstraintLayout textsLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                if (textsLayout != null) {
                    id = 2131363028;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = 2131363041;
                        AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                        if (detailText != null) {
                            id = 2131363151;
                            FrameLayout arrowLayout = (FrameLayout) ViewBindings.findChildViewById(root, id);
                            if (arrowLayout != null) {
                                // Resolves to the variant 2 constructor because the last argument
                                // is a FrameLayout; an AppCompatImageView in that position would
                                // select variant 1.
                                return new VariantCardBinding((ConstraintLayout) root, image, textsLayout, titleText,
                                        detailText, arrowLayout);
                            }
                        }
                    }
                }
            }
            break missingId;

        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every branch casts root the same way. The cast succeeds for variants 1, 2, 6, 7 and 8 and
     * throws ClassCastException for the LinearLayoutCompat variants 0, 3, 5 and 9.
     */
    @NonNull
    public final ConstraintLayout getConstraintRoot() {
        if (variant == 1) {
            return (ConstraintLayout) root;
        } else if (variant == 2) {
            return (ConstraintLayout) root;
        } else if (variant == 4) {
            return (ConstraintLayout) root;
        } else if (variant == 6) {
            return (ConstraintLayout) root;
        } else if (variant == 7) {
            return (ConstraintLayout) root;
        } else {
            return (ConstraintLayout) root;
        }
    }

    /**
     * Every branch casts root to LinearLayoutCompat, which works for variants 0, 3, 5 and 9 and
     * throws ClassCastException for the ConstraintLayout variants.
     */
    @NonNull
    public final LinearLayoutCompat getLinearRoot() {
        if (variant == 0) {
            return (LinearLayoutCompat) root;
        } else if (variant == 3) {
            return (LinearLayoutCompat) root;
        } else {
            return (LinearLayoutCompat) root;
        }
    }

    /**
     * Works for every variant, since each root is a ViewGroup; callers that need the concrete type
     * use the typed getters above.
     */
    @Override
    public ViewGroup getRoot() {
        return root;
    }
}
