/*
 * Receives the answer to the clean confirmation dialog. onCancel saves the dialog checkbox's state
 * to do_not_show_clean_dialog and starts the clean action through the storage-permission check,
 * while onConfirm does nothing.
 */
package com.evsatro.evsatro.ui.cleaner;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.binding.TextRowBinding;

import com.evsatro.evsatro.work.Prefs2;

import app.ui.events.DialogCallback;

public final class CleanerDialogCallback implements DialogCallback {
    public final TextRowBinding dialogView;
    public final CleanerAnalyzedFragment fragment;

    public CleanerDialogCallback(TextRowBinding textRowBinding, CleanerAnalyzedFragment cleanerAnalyzedFragment) {
        this.dialogView = textRowBinding;
        this.fragment = cleanerAnalyzedFragment;
    }

    @Override
    public void onCancel() {
        // The binding's textView field holds the checkbox. A checked box makes later clean clicks
        // skip the dialog.
        boolean checked = ((AppCompatCheckBox) this.dialogView.textView).isChecked();
        Prefs2.prefs.edit().putBoolean("do_not_show_clean_dialog", checked).apply();
        this.fragment.withStoragePermission(CleanerCleanAction.INSTANCE);
    }

    @Override
    public void onConfirm() {
    }
}
