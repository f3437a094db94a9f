/*
 * Lets the user pick a light or dark app theme or, on Android 10 and later, turn on a switch
 * backed by Prefs.isAuthThemeEnabled. Taps on the light and dark rows and icons go through
 * enableLightTheme or enableDarkTheme, which clear that switch, log an analytics event, set
 * themeWasSwitched and pass a fixed night mode to ThemeUtils.applyNightMode. The flag is written
 * to the saved state and read back in onViewReady; when it is set, a coroutine makes the AppHelper
 * request once the fragment is resumed.
 */
package com.evsatro.evsatro.ui.more.settings.theme

import app.auth.listeners.AnalyticsHolder
import app.support.AppHelper
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentMoreThemeBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ThemeUtils
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.utils.isDarkTheme
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThemeFragment : BaseFragment() {

    val vb by viewBinding(FragmentMoreThemeBinding::bind)

    /**
     * Written in onSaveInstanceState and restored in onViewReady, so a switch made before a state
     * save still triggers the AppHelper request after restore.
     */
    var themeWasSwitched = false

    override val contentLayoutRes: Int get() = R.layout.fragment_more_theme

    override val toolbarLayoutRes: Int get() = R.layout.toolbar_default

    override val bottomNavEnabled: Boolean
        get() = false

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text =
            getString(R.string.theme)

        toolbar.findViewById<View>(R.id.btn_back)?.setOnClickListener {
            navigateBackSafely()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Defaults to false on a first creation, when there is no saved state.
        themeWasSwitched = savedInstanceState?.getBoolean("themeWasSwitched") ?: false

        vb.apply {
            // The icons follow the app context's current night configuration, not
            // Prefs.isDarkTheme, so exactly one of the two shows as active.
            lightIcon.setImageResource(
                if (isDarkTheme(AppUtils.getAppContext())) R.drawable.theme_unactive
                else R.drawable.theme_active
            )
            darkIcon.setImageResource(
                if (isDarkTheme(AppUtils.getAppContext())) R.drawable.theme_active
                else R.drawable.theme_unactive
            )

            // The switch row and its divider are hidden below API 29, and their listener is never
            // attached there.
            val isAtLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            switchRow.setVisible(isAtLeastQ)
            switchRowDivider.setVisible(isAtLeastQ)

            if (isAtLeastQ) {
                themeSwitch.isChecked = Prefs.isAuthThemeEnabled
                switchRow.setOnClickListener {
                    // The pref is flipped first and the switch then mirrors it, so the switch
                    // always shows the stored value.
                    Prefs.isAuthThemeEnabled = !Prefs.isAuthThemeEnabled
                    themeSwitch.isChecked = Prefs.isAuthThemeEnabled
                    // Unspecified resolves from the prefs: the system's theme while the switch is
                    // on, else the stored dark flag.
                    ThemeUtils.applyNightMode(requireContext(), AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
                }
            }

            lightRow.setOnClickListener { enableLightTheme() }
            lightIcon.setOnClickListener { enableLightTheme() }

            autoRow.setOnClickListener { enableDarkTheme() }
            darkIcon.setOnClickListener { enableDarkTheme() }

            // Ask for a review once the fragment is resumed after a theme switch
            if (themeWasSwitched) {
                lifecycleScope.launch {
                    // withResumed suspends until the lifecycle reaches RESUMED and then runs the
                    // block once; the flag is cleared inside it so the request is not repeated.
                    delay(50)
                    lifecycle.withResumed {
                        themeWasSwitched = false
                        AppHelper.requestReviewIfEligible("theme_color_switch")
                    }
                }
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("themeWasSwitched", themeWasSwitched)
    }

    fun enableDarkTheme() {
        // Does nothing if dark is already stored, so repeated taps log no further events.
        if (!Prefs.isDarkTheme) {
            Prefs.isAuthThemeEnabled = false
            // A manual choice turns the switch off; below API 29 the switch is hidden, so it is
            // left alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) vb.themeSwitch.isChecked = false
            AnalyticsHolder.INSTANCE.logEvent(
                "theme_color_switch",
                bundleOf("Enabled" to "1")
            )
            themeWasSwitched = true
            ThemeUtils.applyNightMode(requireContext(), AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    fun enableLightTheme() {
        // Mirror of enableDarkTheme: runs only when dark is stored, logs "0" and applies
        // MODE_NIGHT_NO.
        if (Prefs.isDarkTheme) {
            Prefs.isAuthThemeEnabled = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) vb.themeSwitch.isChecked = false
            AnalyticsHolder.INSTANCE.logEvent(
                "theme_color_switch",
                bundleOf("Enabled" to "0")
            )
            themeWasSwitched = true
            ThemeUtils.applyNightMode(requireContext(), AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
