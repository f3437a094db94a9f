/*
 * Saves the sort order picked in a radio group. Only when it differs from the saved value does it
 * notify the caller and close the dialog.
 */
package com.evsatro.evsatro.ui.files;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AlertDialog;

import com.evsatro.evsatro.work.Prefs2;

public final class FilesSortChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Function0 onChanged;
    public final AlertDialog dialog;

    public FilesSortChangeListener(Function0 onChanged, AlertDialog dialog) {
        this.onChanged = onChanged;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        Function0 onChanged = this.onChanged;
        Intrinsics.checkNotNullParameter(onChanged, "$onChanged");
        // Finds the sort type whose button id matches the checked id. An id that matches none
        // leaves the value at 0.
        FilesFragment.SortType[] values = FilesFragment.SortType.values();
        int sortingType = 0;
        int length = values.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                break;
            }
            FilesFragment.SortType sortType = values[i2];
            if (sortType.getButtonId() == i) {
                sortingType = sortType.getPrefValue();
                break;
            }
            i2++;
        }
        SharedPreferences sharedPrefs = Prefs2.prefs;
        // Reselecting the current sort writes nothing, skips onChanged and leaves the dialog open.
        if (sortingType != sharedPrefs.getInt("files_sorting_type", 0)) {
            sharedPrefs.edit().putInt("files_sorting_type", sortingType).apply();
            onChanged.invoke();
            AppCompatDialog dialog = this.dialog;
            // The dialog may be null, in which case only the preference and callback are updated.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
