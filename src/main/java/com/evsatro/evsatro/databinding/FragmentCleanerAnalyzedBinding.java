/*
 * Binds the fragment_cleaner_analyzed screen. inflate builds its tree, and bind looks up 23
 * required views before the constructor stores them in final fields. These are a toolbar, a total
 * size value and unit, a storage text with two progress bars, four rows of layout, check box,
 * label and size, and a clean button. The rows for photo, download, apk and thumbnail each hold
 * the same four kinds of view. The root is kept as a plain View, so the layout may use any root
 * class.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.CustomCheckBox;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_cleaner_analyzed. */
public final class FragmentCleanerAnalyzedBinding implements ViewBinding {
    /**
     * Kept as View and returned by getRoot; it is the view passed to bind, not a lookup result.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Number part of the total size; the unit is a separate view, totalSizeUnit.
     */
    @NonNull
    public final TextView totalSizeValue;

    @NonNull
    public final TextView totalSizeUnit;

    @NonNull
    public final TextView storageActualText;

    @NonNull
    public final ProgressBar storageActualProgress;

    @NonNull
    public final ProgressBar storageCleanableProgress;

    @NonNull
    public final ConstraintLayout photoLayout;

    @NonNull
    public final CustomCheckBox photoCheckBox;

    @NonNull
    public final TextView photoLabel;

    @NonNull
    public final AppCompatTextView photoSize;

    @NonNull
    public final ConstraintLayout downloadLayout;

    @NonNull
    public final CustomCheckBox downloadCheckBox;

    @NonNull
    public final TextView downloadLabel;

    @NonNull
    public final AppCompatTextView downloadSize;

    @NonNull
    public final ConstraintLayout apkLayout;

    @NonNull
    public final CustomCheckBox apkCheckBox;

    @NonNull
    public final TextView apkLabel;

    @NonNull
    public final AppCompatTextView apkSize;

    @NonNull
    public final ConstraintLayout thumbnailLayout;

    @NonNull
    public final CustomCheckBox thumbnailCheckBox;

    @NonNull
    public final TextView thumbnailLabel;

    @NonNull
    public final AppCompatTextView thumbnailSize;

    @NonNull
    public final Button cleanButton;

    /**
     * Takes the views in the order bind finds them; it runs only from bind, after every view was
     * found, so no field is ever null.
     */
    private FragmentCleanerAnalyzedBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView totalSizeValue, @NonNull TextView totalSizeUnit, @NonNull TextView storageActualText, @NonNull ProgressBar storageActualProgress, @NonNull ProgressBar storageCleanableProgress, @NonNull ConstraintLayout photoLayout, @NonNull CustomCheckBox photoCheckBox, @NonNull TextView photoLabel, @NonNull AppCompatTextView photoSize, @NonNull ConstraintLayout downloadLayout, @NonNull CustomCheckBox downloadCheckBox, @NonNull TextView downloadLabel, @NonNull AppCompatTextView downloadSize, @NonNull ConstraintLayout apkLayout, @NonNull CustomCheckBox apkCheckBox, @NonNull TextView apkLabel, @NonNull AppCompatTextView apkSize, @NonNull ConstraintLayout thumbnailLayout, @NonNull CustomCheckBox thumbnailCheckBox, @NonNull TextView thumbnailLabel, @NonNull AppCompatTextView thumbnailSize, @NonNull Button cleanButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.totalSizeValue = totalSizeValue;
        this.totalSizeUnit = totalSizeUnit;
        this.storageActualText = storageActualText;
        this.storageActualProgress = storageActualProgress;
        this.storageCleanableProgress = storageCleanableProgress;
        this.photoLayout = photoLayout;
        this.photoCheckBox = photoCheckBox;
        this.photoLabel = photoLabel;
        this.photoSize = photoSize;
        this.downloadLayout = downloadLayout;
        this.downloadCheckBox = downloadCheckBox;
        this.downloadLabel = downloadLabel;
        this.downloadSize = downloadSize;
        this.apkLayout = apkLayout;
        this.apkCheckBox = apkCheckBox;
        this.apkLabel = apkLabel;
        this.apkSize = apkSize;
        this.thumbnailLayout = thumbnailLayout;
        this.thumbnailCheckBox = thumbnailCheckBox;
        this.thumbnailLabel = thumbnailLabel;
        this.thumbnailSize = thumbnailSize;
        this.cleanButton = cleanButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view given to bind, not the toolbar or any other child.
        return rootView;
    }

    @NonNull
    public static FragmentCleanerAnalyzedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCleanerAnalyzedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach off even when attachToParent is true, so bind receives the layout's
        // own root rather than the parent; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_cleaner_analyzed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCleanerAnalyzedBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block takes the place of deep nesting: each failed lookup breaks out with
        // id still holding the view that was sought, so the code after the block reports the first
        // missing view in lookup order. Example: with photo_size absent, the nine lookups before
        // it succeed, id is R.id.photo_size, and the exception names it.
        missingId: {
            id = R.id.toolbar;
            // Each lookup returns its target type through an unchecked generic cast, so a view
            // with the right id but a different class raises ClassCastException here instead of
            // breaking out.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.total_size_value;
            TextView totalSizeValue = ViewBindings.findChildViewById(rootView, id);
            if (totalSizeValue == null) {
                break missingId;
            }
            id = R.id.total_size_unit;
            TextView totalSizeUnit = ViewBindings.findChildViewById(rootView, id);
            if (totalSizeUnit == null) {
                break missingId;
            }
            id = R.id.storage_actual_text;
            TextView storageActualText = ViewBindings.findChildViewById(rootView, id);
            if (storageActualText == null) {
                break missingId;
            }
            id = R.id.storage_actual_progress;
            ProgressBar storageActualProgress = ViewBindings.findChildViewById(rootView, id);
            if (storageActualProgress == null) {
                break missingId;
            }
            id = R.id.storage_cleanable_progress;
            ProgressBar storageCleanableProgress = ViewBindings.findChildViewById(rootView, id);
            if (storageCleanableProgress == null) {
                break missingId;
            }
            id = R.id.photo_layout;
            // Each row's views are sought from rootView, not inside the row's layout, so a
            // matching id anywhere below the root satisfies the lookup.
            ConstraintLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoLayout == null) {
                break missingId;
            }
            id = R.id.photo_check_box;
            CustomCheckBox photoCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (photoCheckBox == null) {
                break missingId;
            }
            id = R.id.photo_label;
            TextView photoLabel = ViewBindings.findChildViewById(rootView, id);
            if (photoLabel == null) {
                break missingId;
            }
            id = R.id.photo_size;
            AppCompatTextView photoSize = ViewBindings.findChildViewById(rootView, id);
            if (photoSize == null) {
                break missingId;
            }
            id = R.id.download_layout;
            ConstraintLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }
            id = R.id.download_check_box;
            CustomCheckBox downloadCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (downloadCheckBox == null) {
                break missingId;
            }
            id = R.id.download_label;
            TextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
            if (downloadLabel == null) {
                break missingId;
            }
            id = R.id.download_size;
            AppCompatTextView downloadSize = ViewBindings.findChildViewById(rootView, id);
            if (downloadSize == null) {
                break missingId;
            }
            // The apk row takes the same four lookups as the photo and download rows; a view
            // missing here is reported only if every photo and download view was found.
            id = R.id.apk_layout;
            ConstraintLayout apkLayout = ViewBindings.findChildViewById(rootView, id);
            if (apkLayout == null) {
                break missingId;
            }
            id = R.id.apk_check_box;
            CustomCheckBox apkCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (apkCheckBox == null) {
                break missingId;
            }
            id = R.id.apk_label;
            TextView apkLabel = ViewBindings.findChildViewById(rootView, id);
            if (apkLabel == null) {
                break missingId;
            }
            id = R.id.apk_size;
            AppCompatTextView apkSize = ViewBindings.findChildViewById(rootView, id);
            if (apkSize == null) {
                break missingId;
            }
            id = R.id.thumbnail_layout;
            ConstraintLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailLayout == null) {
                break missingId;
            }
            id = R.id.thumbnail_check_box;
            CustomCheckBox thumbnailCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailCheckBox == null) {
                break missingId;
            }
            id = R.id.thumbnail_label;
            TextView thumbnailLabel = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailLabel == null) {
                break missingId;
            }
            id = R.id.thumbnail_size;
            AppCompatTextView thumbnailSize = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailSize == null) {
                break missingId;
            }
            // The clean button is sought last, so it is reported missing only when all 22 views
            // before it exist.
            id = R.id.clean_button;
            Button cleanButton = ViewBindings.findChildViewById(rootView, id);
            if (cleanButton == null) {
                break missingId;
            }
            // Reached only when every lookup found its view; the cast to View cannot fail, so any
            // root class is accepted.
            return new FragmentCleanerAnalyzedBinding((View) rootView, toolbar, totalSizeValue, totalSizeUnit, storageActualText, storageActualProgress, storageCleanableProgress, photoLayout, photoCheckBox, photoLabel, photoSize, downloadLayout, downloadCheckBox, downloadLabel, downloadSize, apkLayout, apkCheckBox, apkLabel, apkSize, thumbnailLayout, thumbnailCheckBox, thumbnailLabel, thumbnailSize, cleanButton);
        }
        // Runs only after a break; getResourceName resolves the id through rootView's resources,
        // giving the full resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
