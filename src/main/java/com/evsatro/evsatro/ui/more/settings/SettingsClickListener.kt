/*
 * A single click listener for the settings screen whose action is chosen by the integer actionId
 * fixed at construction. Toggle actions compute the new state as the inverse of the current
 * preference or switch, apply it through SettingsFragment or Prefs2, and log an analytics event
 * with the resulting flag; some also ask for a review. Other ids navigate, launch the PIN flow or
 * open the language sheet, and any unlisted id opens backups.
 */
package com.evsatro.evsatro.ui.more.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.more.security.PinMode
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import app.support.AppHelper
import app.auth.listeners.AnalyticsHolder

class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> fragment.navigateBackSafely()
            1 -> {
                // The new state is the inverse of the stored flag, which defaults to false, so
                // with nothing stored a tap means enable. Enabling goes through the media
                // permission check, while disabling is applied directly.
                val autoUploadEnabled = !Prefs2.prefs.getBoolean("auto_upload", false)
                if (autoUploadEnabled)
                    fragment.checkMediaPermissions(false, fragment.enableAutoUploadCallback())
                else
                    fragment.setAutoUploadEnabled(autoUploadEnabled)
                AnalyticsHolder.INSTANCE.logEvent(
                    "settings_autoupload_switch",
                    bundleOf("Enabled" to ClientUtils.toFlag(autoUploadEnabled))
                )
            }
            2 -> {
                // The event and review request read the switch after this setter, so they follow
                // whatever state the switch holds at that point.
                fragment.setVideoUploadEnabled(!fragment.vb.iconVideoSwitch.isChecked)
                // Runs after the setter, so the uploader is reconfigured with the new setting in
                // place.
                PhotosHelper.updateUploaderConfiguration()
                AnalyticsHolder.INSTANCE.logEvent(
                    "settings_videoupload_switch", bundleOf(
                        "Enabled" to ClientUtils.toFlag(fragment.vb.iconVideoSwitch.isChecked)
                    )
                )
                if (fragment.vb.iconVideoSwitch.isChecked)
                    AppHelper.requestReviewIfEligible("settings_video_upload_switch")
            }
            3 -> {
                fragment.setWifiOnlyUpload(!fragment.vb.wifiOnlySwitch.isChecked)
                PhotosHelper.updateUploaderConfiguration()
                AnalyticsHolder.INSTANCE.logEvent(
                    "settings_cellularupload_switch", bundleOf(
                        "Enabled" to ClientUtils.toFlag(fragment.vb.wifiOnlySwitch.isChecked)
                    )
                )
                if (fragment.vb.wifiOnlySwitch.isChecked)
                    AppHelper.requestReviewIfEligible("settings_cellular_upload_switch")
            }
            4 -> fragment.checkMediaPermissions(true, fragment.setupUi4Callback())
            5 -> {
                // With no stored phone, the destination receives an empty string.
                val phone = Prefs2.prefs.getString("profile_reserve_phone", null)
                fragment.findNavController().navigate(
                    R.id.reservePhoneFragment, Bundle().apply {
                        putString("reserve_phone_number", phone ?: "")
                    }
                )
            }
            6 -> {
                // Taken before any change: no stored token means this tap turns security on.
                val securityEnabled = !SettingsFragment.hasStoredToken()
                if (SettingsFragment.hasStoredToken()) {
                    Prefs2.setSecurityPinCode(null)

                    fragment.vb.recoveryKeySwitcher.isChecked = false
                    fragment.vb.groupBiometricToken.setVisible(false)
                    // The biometric button's visibility follows the fingerprint divider's
                    // visibility.
                    fragment.vb.btnBiometric.setVisible(fragment.vb.securityFingerprintDivider.isVisible)
                    fragment.vb.securityLockCodeDivider.setVisible(false)
                } else {
                    // The switch is checked before the PIN is created; the creation flow runs
                    // through the launcher.
                    fragment.vb.recoveryKeySwitcher.isChecked = true
                    fragment.permissionLauncher3.launch(PinMode.CREATE)
                }

                // Checked again after either branch, so whenever no token is stored at this point,
                // biometric use is switched off along with it.
                if (!SettingsFragment.hasStoredToken()) {
                    Prefs2.setSecurityUseBiometric(false)
                    fragment.vb.biometricTokenSwitcher.isChecked = false
                }

                AnalyticsHolder.INSTANCE.logEvent(
                    "settings_security_switch", bundleOf(
                        "Enabled" to ClientUtils.toFlag(securityEnabled)
                    )
                )
                AppHelper.requestReviewIfEligible("settings_security_switch")
            }
            7 -> {
                Prefs2.setSecurityUseBiometric(!Prefs2.isSecurityUseBiometric())
                fragment.vb.biometricTokenSwitcher.isChecked = Prefs2.isSecurityUseBiometric()

                // Turning biometric use on without a stored token starts PIN creation first.
                if (Prefs2.isSecurityUseBiometric() && !SettingsFragment.hasStoredToken())
                    fragment.permissionLauncher3.launch(PinMode.CREATE)
            }
            8 -> {
                (fragment.activity as NavActivity).justChanged = true
                fragment.permissionLauncher3.launch(PinMode.CHANGE)
            }
            // When the fragment has no activity, nothing is shown.
            9 -> fragment.activity?.let {
                LangSelectorSheet().show(it.supportFragmentManager, "LangSelectorSheet")
            }
            else -> fragment.findNavController().navigate(R.id.backupsFragment)
        }
    }
}
