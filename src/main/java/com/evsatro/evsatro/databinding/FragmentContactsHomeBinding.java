/*
 * Binds the fragment_contacts_home layout to ten typed fields: five TextViews, three
 * LinearLayouts, a Space and an AppCompatButton. inflate builds the tree and calls bind, which
 * resolves the ten ids one after another in field declaration order and throws on the first
 * missing one. Since every field must be found, a layout variant lacking any of them cannot be
 * bound at all.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_contacts_home. */
public final class FragmentContactsHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvLastBackupTime;

    @NonNull
    public final TextView tvLastBackupDaysAgo;

    @NonNull
    public final LinearLayout itemFrequencyWrapper;

    @NonNull
    public final TextView tvFrequencyValue;

    @NonNull
    public final LinearLayout itemExportWrapper;

    @NonNull
    public final LinearLayout itemImportWrapper;

    @NonNull
    public final TextView itemRestoreDeleted;

    @NonNull
    public final TextView tvDeletedCount;

    @NonNull
    public final Space freeSpace;

    @NonNull
    public final AppCompatButton animBtnManualBackup;

    /**
     * Argument order must match the order used in bind's final call; neighbouring parameters of
     * the same type, such as the two leading TextViews, would swap silently if reordered.
     */
    private FragmentContactsHomeBinding(@NonNull View rootView, @NonNull TextView tvLastBackupTime, @NonNull TextView tvLastBackupDaysAgo, @NonNull LinearLayout itemFrequencyWrapper, @NonNull TextView tvFrequencyValue, @NonNull LinearLayout itemExportWrapper, @NonNull LinearLayout itemImportWrapper, @NonNull TextView itemRestoreDeleted, @NonNull TextView tvDeletedCount, @NonNull Space freeSpace, @NonNull AppCompatButton animBtnManualBackup) {
        this.rootView = rootView;
        this.tvLastBackupTime = tvLastBackupTime;
        this.tvLastBackupDaysAgo = tvLastBackupDaysAgo;
        this.itemFrequencyWrapper = itemFrequencyWrapper;
        this.tvFrequencyValue = tvFrequencyValue;
        this.itemExportWrapper = itemExportWrapper;
        this.itemImportWrapper = itemImportWrapper;
        this.itemRestoreDeleted = itemRestoreDeleted;
        this.tvDeletedCount = tvDeletedCount;
        this.freeSpace = freeSpace;
        this.animBtnManualBackup = animBtnManualBackup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters from that
        // parent; the attach is done separately below, and only when asked for.
        View root = inflater.inflate(R.layout.fragment_contacts_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsHomeBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the failure path after it can still read the
        // last id tried.
        int id;
        missingId: {
            id = R.id.tv_last_backup_time;
            TextView tvLastBackupTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLastBackupTime == null) {
                break missingId;
            }
            id = R.id.tv_last_backup_days_ago;
            TextView tvLastBackupDaysAgo = ViewBindings.findChildViewById(rootView, id);
            if (tvLastBackupDaysAgo == null) {
                break missingId;
            }
            id = R.id.item_frequency_wrapper;
            LinearLayout itemFrequencyWrapper = ViewBindings.findChildViewById(rootView, id);
            if (itemFrequencyWrapper == null) {
                break missingId;
            }
            id = R.id.tv_frequency_value;
            TextView tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFrequencyValue == null) {
                break missingId;
            }
            id = R.id.item_export_wrapper;
            LinearLayout itemExportWrapper = ViewBindings.findChildViewById(rootView, id);
            if (itemExportWrapper == null) {
                break missingId;
            }
            id = R.id.item_import_wrapper;
            LinearLayout itemImportWrapper = ViewBindings.findChildViewById(rootView, id);
            if (itemImportWrapper == null) {
                break missingId;
            }
            id = R.id.item_restore_deleted;
            // itemRestoreDeleted is bound as a TextView while the other item_ ids are
            // LinearLayouts; the type here must match the layout, or the assignment throws a
            // ClassCastException.
            TextView itemRestoreDeleted = ViewBindings.findChildViewById(rootView, id);
            if (itemRestoreDeleted == null) {
                break missingId;
            }
            id = R.id.tv_deleted_count;
            TextView tvDeletedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeletedCount == null) {
                break missingId;
            }
            id = R.id.free_space;
            // The Space is bound like any other view, so removing it from the layout breaks
            // binding even though it draws nothing.
            Space freeSpace = ViewBindings.findChildViewById(rootView, id);
            if (freeSpace == null) {
                break missingId;
            }
            id = R.id.anim_btn_manual_backup;
            // The button is the last lookup, so its missing-view error is reached only when all
            // nine earlier ids were found.
            AppCompatButton animBtnManualBackup = ViewBindings.findChildViewById(rootView, id);
            if (animBtnManualBackup == null) {
                break missingId;
            }
            return new FragmentContactsHomeBinding((View) rootView, tvLastBackupTime, tvLastBackupDaysAgo, itemFrequencyWrapper, tvFrequencyValue, itemExportWrapper, itemImportWrapper, itemRestoreDeleted, tvDeletedCount, freeSpace, animBtnManualBackup);
        }
        // For example, if tv_deleted_count is absent, the first seven lookups succeed and the
        // eighth breaks out; the message names tv_deleted_count, and free_space and
        // anim_btn_manual_backup are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
