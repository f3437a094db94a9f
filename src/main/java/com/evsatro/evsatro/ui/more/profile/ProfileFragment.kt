/*
 * Shows the profile screen inside a simple toolbar layout, with bottom navigation turned off and
 * extra bottom padding. The profile name comes from Prefs2, and the password panel appears only
 * when the allow_password_change preference is true. The toolbar back button and the three panels
 * all go through onToolbarClick, which maps each index to a destination.
 */
package com.evsatro.evsatro.ui.more.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentMoreProfileBinding
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.appbar.MaterialToolbar

class ProfileFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_simple_toolbar
    override val contentLayoutRes: Int = R.layout.fragment_profile
    override val bottomNavEnabled: Boolean? = false
    /**
     * 72 dp is converted to pixels when the fragment is constructed.
     */
    override val bottomPadding: Int = 72.dpToPx()

    /**
     * Resolved from the fragment's view, so it is usable only once that view exists, as in
     * onViewReady.
     */
    private val vb by viewBinding(FragmentMoreProfileBinding::bind)

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.title)?.text = getString(R.string.more_profile)
        toolbar.findViewById<View>(R.id.back)?.setOnClickListener { onToolbarClick(0) }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.leftText.text = Prefs2.getProfileName()
        vb.rightPanel.setOnClickListener { onToolbarClick(1) }
        vb.rightText.setOnClickListener { onToolbarClick(2) }
        // Hidden when the preference is absent, since the default is false.
        vb.leftPanel.setVisible(Prefs2.prefs.getBoolean("allow_password_change", false))
        vb.leftPanel.setOnClickListener { onToolbarClick(3) }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * 0 goes back; 1 opens the storage statistic, 2 the reserve phone and 3 the password change
     * (its first step asks for the current password).
     */
    private fun onToolbarClick(index: Int) {
        // The else branch handles 3 and any other index, so an unknown index also opens the
        // password confirmation.
        when (index) {
            0 -> navigateBackSafely()
            1 -> navigateOnceSafely(R.id.moreStatisticFragment, null)
            2 -> navigateOnceSafely(R.id.reservePhoneFragment, Bundle().apply {
                // A missing stored phone is sent as an empty string, so the destination always
                // receives a non-null value.
                putString("reserve_phone_number", Prefs2.prefs.getString("profile_reserve_phone", null) ?: "")
            })
            else -> navigateOnceSafely(R.id.moreConfirmPasswordFragment, null)
        }
    }
}
