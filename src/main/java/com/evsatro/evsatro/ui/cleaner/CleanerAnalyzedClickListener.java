/*
 * Handles clicks on the analysis results screen, and the constructor's type chooses the action.
 * Type 0 starts cleaning, but first shows a confirmation dialog with a checkbox when a non-photo
 * category has results and the user has not opted out. Type 1 runs the analysis again, and any
 * other type goes back one navigation step. Cleaning and analysis both run through the fragment's
 * storage-permission check. The dialog's answer goes to CleanerDialogCallback, which reads the
 * checkbox.
 */
package com.evsatro.evsatro.ui.cleaner;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import app.binding.TextRowBinding;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.work.Prefs2;
import com.evsatro.sdk.cleaner.data.CleanerType;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CleanerAnalyzedClickListener implements View.OnClickListener {
    public final int type;
    public final CleanerAnalyzedFragment fragment;

    public CleanerAnalyzedClickListener(CleanerAnalyzedFragment cleanerAnalyzedFragment, int type) {
        this.type = type;
        this.fragment = cleanerAnalyzedFragment;
    }

    @Override
    public void onClick(View v) {
        int type = this.type;
        CleanerAnalyzedFragment cleanerAnalyzedFragment = this.fragment;
        switch (type) {
            case 0:
                LinkedHashMap linkedHashMap = CleanerHelper.analyzedItems;
                // The loop stops at the first non-photo category that has items, skipping photo
                // entries and empty lists. If none is found, or the opt-out preference is set,
                // control reaches the confirm-clean action below.
                if (!linkedHashMap.isEmpty()) {
                    Iterator it = linkedHashMap.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) it.next();
                        // Only non-photo results need a confirmation before cleaning.
                        if (entry.getKey() != CleanerType.PHOTO && !((Collection) entry.getValue()).isEmpty()) {
                            if (!Prefs2.prefs.getBoolean("do_not_show_clean_dialog", false)) {
                                // The layout must contain the checkbox. If it does not, a
                                // NullPointerException naming the resource is thrown instead of
                                // showing the dialog.
                                View dialogView = LayoutInflater.from(cleanerAnalyzedFragment.requireContext()).inflate(2131558486, null, false);
                                AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(dialogView, 2131362305);
                                if (checkBox == null) {
                                    String resourceName = dialogView.getResources().getResourceName(2131362305);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                                // The binding wraps the checkbox and the layout root, and
                                // CleanerDialogCallback reads the checkbox from it.
                                TextRowBinding binding = new TextRowBinding(1, checkBox, (LinearLayoutCompat) dialogView);
                                DialogHelper.INSTANCE.showCustomDialog(cleanerAnalyzedFragment.getActivity(), binding.getPanel(), cleanerAnalyzedFragment.getString(2132018029), 2132017197, R.string.cancel, new CleanerDialogCallback(binding, cleanerAnalyzedFragment), true);
                                // Returning here skips the confirm-clean action, so what happens
                                // next depends only on the dialog callback.
                                return;
                            }
                            break;
                        }
                    }
                }
                // Reached when the map is empty, when it holds only photo or empty categories, or
                // when do_not_show_clean_dialog is true.
                cleanerAnalyzedFragment.withStoragePermission(CleanerConfirmCleanAction.INSTANCE);
                break;
            case 1:
                cleanerAnalyzedFragment.withStoragePermission(CleanerAnalyzeAction.INSTANCE);
                break;
            default:
                // Pops one destination from the nav controller found through the fragment's
                // getNavFragment.
                NavHostFragment.findNavController(cleanerAnalyzedFragment.getNavFragment()).popBackStack();
                break;
        }
    }
}
