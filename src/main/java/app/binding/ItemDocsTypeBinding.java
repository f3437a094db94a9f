/*
 * Groups the views of one document-type tile so an adapter can reach them without repeated
 * lookups. Unlike the inflated bindings here, it has no inflate or bind method. The caller finds
 * each view and passes it to the public constructor, which only stores the references. getRoot
 * returns the LinearLayoutCompat given as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.evsatro.evsatro.ui.view.SquareFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of a document-type tile (layout item_docs_type), as DocsTypesAdapter looks them up.
 */
public final class ItemDocsTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ShapeableImageView previewImage;
    /** The frame around the preview; selection pads it. */
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final SquareFrameLayout typeFrame;
    /** Number of documents of the type. */
    @NonNull
    public final AppCompatTextView countText;
    /** The tile's touch target. */
    @NonNull
    public final View layoutClickable;

    public ItemDocsTypeBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatCheckBox checkBox,
            @NonNull AppCompatTextView nameText, @NonNull ShapeableImageView previewImage,
            @NonNull FrameLayout previewContainer, @NonNull SquareFrameLayout typeFrame,
            @NonNull AppCompatTextView countText, @NonNull View layoutClickable) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.previewImage = previewImage;
        this.previewContainer = previewContainer;
        this.typeFrame = typeFrame;
        this.countText = countText;
        this.layoutClickable = layoutClickable;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
