/*
 * One class serves several item layouts. Each constructor fills the same five view fields from a
 * different set of views and records a type code. The fields are declared as View, ViewGroup or
 * Object so that every set fits. getRoot, getPanel and getLayout cast the fields back, and getRoot
 * and getLayout pick a field by type. inflate builds ws_settings_item without attaching it,
 * requires four child ids and uses the type 9 constructor. The first missing id is named in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.FontTextView;
import com.evsatro.evsatro.ui.view.ZoomableRecyclerView;

/**
 * A binding shared by several layouts; {@code type} tells which layout an instance was built from.
 */
public final class MultiTypeBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Fixed inside the six five-argument constructors (2, 3, 4, 5, 9 and 10) and passed in by the
     * two six-argument ones.
     */
    public final int type;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final View iconView;

    @NonNull
    public final View titleView;

    @NonNull
    public final View contentView;

    /**
     * Declared as Object so it can hold a value that is not a View, as the type 2 constructor
     * does. The other constructors store a View.
     */
    @NonNull
    public final Object payload;

    /**
     * The caller chooses type, and the constructor stores it without checking it against the views
     * passed.
     */
    public MultiTypeBinding(@NonNull LinearLayoutCompat container,@NonNull View iconView,@NonNull LinearLayoutCompat contentView,@NonNull AppCompatTextView titleView,@Nullable View payload, int type) {
        this.type = type;
        this.container = container;
        this.iconView = iconView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.payload = payload;
    }

    @NonNull
    public static MultiTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable RecyclerView parent) {
        // false leaves attaching to the RecyclerView. If parent is null, the XML root gets no
        // layout params generated from a parent.
        boolean attachToParent = false;
        View root = inflater.inflate(R.layout.ws_settings_item, parent, attachToParent);
        int id;
        missingId: {
            // The lookup order is sbIndicator, listLayout, listItemImage, listItemText. If
            // listItemImage is absent, the first two lookups succeed, id stays R.id.listItemImage,
            // and the message names it.
            id = R.id.sbIndicator;
            AppCompatImageView payload = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (payload == null) {
                break missingId;
            }

            id = R.id.listLayout;
            View contentView = ViewBindings.findChildViewById(root, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.listItemImage;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.listItemText;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (titleView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. The arguments follow the type 9 constructor's
            // order: container, payload, contentView, iconView, titleView.
            return new MultiTypeBinding((ConstraintLayout) root, payload, contentView,
                    iconView, titleView);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayoutCompat getPanel() {
        // Every branch, default included, returns container cast to LinearLayoutCompat, so the
        // result does not depend on type. For example, a type 9 binding from inflate has a
        // ConstraintLayout container, and this cast throws ClassCastException.
        switch (this.type) {
            case 6: {
                return (LinearLayoutCompat) this.container;
            }
            case 7: {
                return (LinearLayoutCompat) this.container;
            }
            case 0: {
                return (LinearLayoutCompat) this.container;
            }
            case 1: {
                return (LinearLayoutCompat) this.container;
            }
            case 2: {
                return (LinearLayoutCompat) this.container;
            }
            default: {
                return (LinearLayoutCompat) this.container;
            }
        }
    }

    @NonNull
    public ConstraintLayout getLayout() {
        // Only type 5 returns contentView, because that constructor puts the ConstraintLayout
        // there and a LinearLayoutCompat in container. Every other type returns container, which
        // must then be a ConstraintLayout.
        switch (this.type) {
            case 4: {
                return (ConstraintLayout) this.container;
            }
            case 5: {
                return (ConstraintLayout) this.contentView;
            }
            case 9: {
                return (ConstraintLayout) this.container;
            }
            default: {
                return (ConstraintLayout) this.container;
            }
        }
    }

    /**
     * Like the first six-argument constructor, but contentView must be a LinearLayoutCompat and
     * iconView a ViewGroup, and type is again the caller's choice.
     */
    public MultiTypeBinding(@NonNull LinearLayoutCompat container,@NonNull LinearLayoutCompat contentView,@NonNull ViewGroup iconView,@NonNull View titleView,@NonNull View payload, int type) {
        this.type = type;
        this.container = container;
        this.contentView = contentView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.payload = payload;
    }

    /**
     * payload holds another binding, not a View, so readers must cast it to PlainViewBinding.
     */
    public MultiTypeBinding(@NonNull LinearLayoutCompat container,@NonNull AppCompatCheckBox iconView,@NonNull FontTextView titleView,@NonNull LinearLayoutCompat contentView,@NonNull PlainViewBinding payload) {
        this.type = 2;
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.payload = payload;
    }

    /**
     * This is the constructor inflate uses.
     */
    public MultiTypeBinding(@NonNull ConstraintLayout container,@NonNull AppCompatImageView payload,@NonNull View contentView,@NonNull AppCompatImageView iconView,@NonNull AppCompatTextView titleView) {
        this.type = 9;
        this.container = container;
        this.payload = payload;
        this.contentView = contentView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public MultiTypeBinding(@NonNull ConstraintLayout container,@NonNull AppCompatImageView payload,@NonNull AppCompatImageView contentView,@NonNull AppCompatTextView titleView,@NonNull AppCompatTextView iconView) {
        this.type = 10;
        this.container = container;
        this.payload = payload;
        this.contentView = contentView;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    public MultiTypeBinding(@NonNull ConstraintLayout container,@NonNull AppCompatImageView payload,@NonNull AppCompatTextView titleView,@NonNull AppCompatTextView contentView,@NonNull FrameLayout iconView) {
        this.type = 4;
        this.container = container;
        this.payload = payload;
        this.titleView = titleView;
        this.contentView = contentView;
        this.iconView = iconView;
    }

    /**
     * The ConstraintLayout root arrives as contentView and a LinearLayoutCompat as container,
     * which is why getRoot and getLayout treat type 5 separately.
     */
    public MultiTypeBinding(@NonNull ConstraintLayout contentView,@NonNull AppCompatImageView payload,@NonNull LinearLayoutCompat container,@NonNull AppCompatTextView titleView,@NonNull AppCompatTextView iconView) {
        this.type = 5;
        this.contentView = contentView;
        this.payload = payload;
        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    /**
     * The container is a FrameLayout, so getRoot returns it, while the casts in getPanel and
     * getLayout would throw ClassCastException.
     */
    public MultiTypeBinding(@NonNull FrameLayout container,@NonNull AppCompatTextView titleView,@NonNull ProgressBar contentView,@NonNull AppCompatImageView payload,@NonNull ZoomableRecyclerView iconView) {
        this.type = 3;
        this.container = container;
        this.titleView = titleView;
        this.contentView = contentView;
        this.payload = payload;
        this.iconView = iconView;
    }

    @Override
    public ViewGroup getRoot() {
        // For type 5 the root is contentView, which holds that constructor's ConstraintLayout. All
        // other types return container.
        return type == 5 ? (ViewGroup) contentView : container;
    }
}
