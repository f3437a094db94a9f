/*
 * Shows the account's reserve phone on a screen without the bottom bar: the number handed in the
 * arguments shows at once, then a fetch runs in the view's lifecycle scope and its callback shows
 * whatever is then stored under "profile_reserve_phone".
 */
package com.evsatro.evsatro.ui.more.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.UserSettingsManager
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

/**
 * The reserve phone of the account (opened with "reserve_phone_number"); it is fetched again
 * from the server each time the screen opens.
 */
class ReservePhoneFragment : BaseFragment() {
    override val toolbarLayoutRes: Int get() = R.layout.toolbar_any
    override val contentLayoutRes: Int get() = R.layout.fragment_reserve_phone
    override val bottomNavEnabled: Boolean? get() = false

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.title)?.text = getString(R.string.settings_reserve_phone)
        toolbar.findViewById<View>(R.id.back)?.setOnClickListener { navigateBackSafely() }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        showPhone(arguments?.getString("reserve_phone_number"))
        // Tied to the view's lifecycle, so the fetch is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            UserSettingsManager.tryToFetchBeelineReservePhone(Prefs2.getAuthToken(), Prefs2.getProfileUserId()) {
                showPhone(Prefs2.prefs.getString("profile_reserve_phone", null))
            }
        }
    }

    private fun showPhone(phone: String?) {
        // Reached through view?., so a late call after the view is gone changes nothing; null or
        // blank text shows the empty message.
        view?.findViewById<TextView>(R.id.reservePhoneText)?.text =
            if (phone.isNullOrBlank()) getString(R.string.reserve_phone_empty) else phone
    }
}
