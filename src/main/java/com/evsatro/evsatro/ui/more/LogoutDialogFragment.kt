package com.evsatro.evsatro.ui.more

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R

/** Asks before signing out (More, "Sign out"); confirming hands over to the app's sign-out. */
class LogoutDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.sign_out_title)
            .setMessage(R.string.sign_out_message)
            .setPositiveButton(R.string.sign_out) { _, _ -> AppHelpers.app.logOut() }
            .setNegativeButton(R.string.button_cancel, null)
            .create()
}
