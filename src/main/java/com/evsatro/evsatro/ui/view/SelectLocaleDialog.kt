/*
 * Shows a single-choice list of app languages and applies the one picked. The codes come from a
 * string array and are shown through AppUtils.getLanguageName, with the current locale's language
 * checked. Choosing an entry runs applyLanguage in a background coroutine, passes localeCallback
 * as its completion hook, and dismisses the dialog.
 */
package com.evsatro.evsatro.ui.view

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SelectLocaleDialog : DialogFragment() {

    private val localeNames = App.instance.resources.getStringArray(R.array.language_short)

    var localeCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(requireContext().getString(R.string.settings_language_title))
            .setSingleChoiceItems(
                localeNames.map { AppUtils.getLanguageName(it) }.toTypedArray(),
                localeNames.indexOf(AppUtils.getCurrentLocale().language)
            ) { _, which -> onLocaleSelected(this, which) }
            .create()
    }

    companion object {
        fun onLocaleSelected(dialog: SelectLocaleDialog, position: Int) {
            GlobalScope.launch {
                AppHelpers.applyLanguage(
                    dialog.localeNames[position],
                    needNotification = true,
                    needSynchronization = false,
                    onComplete = dialog.localeCallback
                )
            }
            // Runs right after launching the coroutine without waiting for it, so the language
            // change can finish after the dialog is gone.
            dialog.dismiss()
        }
    }
}
