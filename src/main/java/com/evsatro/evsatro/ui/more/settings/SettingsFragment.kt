/*
 * Settings screen that shows the auto-upload, security, language and appearance preferences as
 * switches and labels, and writes changes back to them. onViewReady fills the views once from
 * Prefs2 and wires most rows to SettingsClickListener by index. onResume re-applies the security
 * state each time the screen returns, because a PIN or biometric availability can change while it
 * is away. The setters keep each switch, its stored preference and its analytics property in step.
 * Enabling auto-upload also starts a watcher on the uploader state that stops after its first
 * match. EnableAutoUploadAction calls back into setAutoUploadEnabled, and the PIN launcher
 * re-syncs the recovery-key switch.
 */
package com.evsatro.evsatro.ui.more.settings

import com.evsatro.evsatro.tool.canUseBiometric
import app.auth.listeners.AnalyticsHolder
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentMoreSettingsBinding
import com.evsatro.evsatro.notifications.backup.BackupNotificationReceiver
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ClientUtils
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.more.MoreOpBaseFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.upload.data.UploadFactor
import com.google.android.material.appbar.MaterialToolbar
import app.support2.PinContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.support.AppHelper

class SettingsFragment : MoreOpBaseFragment() {
    override val toolbarLayoutRes: Int get() = R.layout.fragment_more_settings_header
    override val contentLayoutRes: Int get() = R.layout.fragment_more_settings
    override val bottomNavEnabled: Boolean?
        get() = false

    /**
     * Bound to the fragment's view, so it is only usable between view creation and destruction.
     */
    val vb by viewBinding(FragmentMoreSettingsBinding::bind)

    /**
     * Holds the uploader-state collector started by setAutoUploadEnabled(true), so that it can be
     * cancelled before a new one starts.
     */
    private var autoUploadJob: Job? = null

    // Clicks on the toolbar and the settings rows are dispatched by index.
    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.settings)
        toolbar.findViewById<View>(R.id.back_button)?.setOnClickListener(SettingsClickListener(this, 0))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        vb.rowAutoUpload.setOnClickListener(SettingsClickListener(this, 1))
        vb.rowVideo.setOnClickListener(SettingsClickListener(this, 2))
        vb.rowMobileData.setOnClickListener(SettingsClickListener(this, 3))
        vb.rowSelectFolders.setOnClickListener(SettingsClickListener(this, 4))

        Prefs2.prefs.let { prefs ->
            val autoUploadActive = prefs.getBoolean("auto_upload", false)
            vb.autoUploadSwitcher.isChecked = autoUploadActive
            vb.iconVideoSwitch.isChecked = prefs.getBoolean(
                "auto_upload_video",
                false
            ) && autoUploadActive
            // The stored flag is the inverse of the switch: auto_upload_wifi=false with
            // auto-upload on shows the mobile-data switch checked.
            vb.wifiOnlySwitch.isChecked =
                !prefs.getBoolean("auto_upload_wifi", false) && autoUploadActive
            vb.rowVideo.isEnabled = autoUploadActive
            vb.rowMobileData.isEnabled = autoUploadActive

            vb.btnBiometric.setVisible(canUseBiometric(requireContext()))
            vb.groupBiometricToken.setVisible(hasStoredToken())
            vb.recoveryKeySwitcher.isChecked = hasStoredToken()
            vb.biometricTokenSwitcher.isChecked = Prefs2.isSecurityUseBiometric()

            vb.layoutRecoveryKey.setVisible(false)
            vb.groupRecoveryKeyAction.setVisible(hasStoredToken() && vb.layoutRecoveryKey.isVisible)
            vb.layoutRecoveryKey.setOnClickListener(SettingsClickListener(this, 5))
            vb.btnLanguage.setOnClickListener(SettingsClickListener(this, 9))
            vb.recoveryKeySwitcher.setOnClickListener(SettingsClickListener(this, 6))
            vb.btnBiometric.setOnClickListener(SettingsClickListener(this, 7))
            vb.groupBiometricToken.setOnClickListener(SettingsClickListener(this, 8))

            // The reset option appears only when a non-blank language is stored.
            vb.groupResetLanguage.setVisible(Prefs2.getLanguage().isNullOrBlank().not())
            vb.btnResetLang.setVisible(Prefs2.getLanguage().isNullOrBlank().not())
            vb.selectedLanguage.text = AppUtils.getLanguageName(Prefs2.getLanguage())
            // Reset drops the chosen language (blank: the device's), here and on the profile.
            vb.btnResetLang.setOnClickListener {
                lifecycleScope.launch { AppHelpers.applyLanguageAsync("", true, false) }
            }
            vb.btnAppearance.setOnClickListener { findNavController().navigate(R.id.moreThemeFragment) }
            vb.btnContactsBackup.setOnClickListener(SettingsClickListener(this, 10))

            // The auth-theme flag takes precedence over the dark_theme_enabled preference.
            vb.appearance.text = if (Prefs2.isAuthThemeEnabled()) {
                getString(R.string.system_default)
            } else if (prefs.getBoolean("dark_theme_enabled", false)) {
                getString(R.string.dark_theme)
            } else {
                getString(R.string.light_theme)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Biometric use is forced off when no PIN is stored or canAuthenticate(BIOMETRIC_WEAK) fails, so the switch
        // is never shown on without both.
        if (!hasStoredToken()) Prefs2.setSecurityUseBiometric(false)
        if (!canUseBiometric(requireContext())) Prefs2.setSecurityUseBiometric(false)
        vb.btnBiometric.setVisible(canUseBiometric(requireContext()))
        // The security group stays visible when no PIN is stored, as long as the recovery-key hint
        // is visible.
        vb.groupSecurity.setVisible(hasStoredToken() || vb.recoveryKeyHint.isVisible)
        vb.biometricTokenSwitcher.isChecked = Prefs2.isSecurityUseBiometric()
        vb.recoveryKeySwitcher.isChecked = hasStoredToken()
        vb.groupBiometricToken.setVisible(hasStoredToken())
        vb.groupRecoveryKeyAction.setVisible(hasStoredToken() && vb.recoveryKeyHint.isVisible)
    }

    /**
     * isActivated means mobile data is allowed. It is stored inverted as auto_upload_wifi, while
     * analytics gets the flag uninverted: true stores false and sends toFlag(true).
     */
    fun setWifiOnlyUpload(isActivated: Boolean) {
        vb.wifiOnlySwitch.isChecked = isActivated

        Prefs2.prefs.edit { putBoolean("auto_upload_wifi", !isActivated) }
        AnalyticsHolder.INSTANCE.setUserProperty("s_aupl_3g", ClientUtils.toFlag(isActivated))
    }

    fun setVideoUploadEnabled(isActivated: Boolean) {
        vb.iconVideoSwitch.isChecked = isActivated

        Prefs2.prefs.edit { putBoolean("auto_upload_video", isActivated) }
        AnalyticsHolder.INSTANCE.setUserProperty("s_aupl_video", ClientUtils.toFlag(isActivated))
    }

    /**
     * Both rows are enabled or disabled together with the switch. Turning on reloads local photos
     * and reconfigures the uploader. Turning off also resets both sub-options.
     */
    fun setAutoUploadEnabled(isActivated: Boolean) {
        Prefs2.setAutoUpload(isActivated)
        vb.rowVideo.isEnabled = isActivated
        vb.rowMobileData.isEnabled = isActivated
        vb.autoUploadSwitcher.isChecked = isActivated
        if (isActivated) {
            PhotosHelper.reloadLocal()
            // Cancelling first means that repeated enabling never leaves two collectors running.
            autoUploadJob?.cancel()
            val stateFlow = App.photoManager.getUploader().stateFlow
            val lifecycleOwner = viewLifecycleOwner
            // The job lives in the view lifecycle scope, so it ends with the view.
            // repeatOnLifecycle restarts collection each time the view reaches STARTED.
            autoUploadJob = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    stateFlow.collectLatest { uploadStatus ->
                        if (uploadStatus.factors.contains(UploadFactor.BACKEND_STORAGE_NOT_READ)) {
                            PhotosHelper.reloadTimeline(App.photoManager.getTimeline(), null)
                            autoUploadJob?.cancel()
                        }
                    }
                }
            }

            // Re-reads the inverted flag, so the switch shows what is stored rather than what was
            // last shown.
            vb.wifiOnlySwitch.isChecked = !Prefs2.prefs.getBoolean("auto_upload_wifi", false)
            val context = AppUtils.getAppContext()
            // The cancel only affects an alarm set with an equal PendingIntent: same receiver
            // component and request code 0.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, BackupNotificationReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager?.cancel(pendingIntent)
            PhotosHelper.updateUploaderConfiguration()
            AppHelper.requestReviewIfEligible("auto_uploading_switched_on")
        } else {
            // Passing false stores auto_upload_wifi=true, so the next enable starts with mobile
            // data off and video off.
            setWifiOnlyUpload(false)
            setVideoUploadEnabled(false)
            PhotosHelper.updateUploaderConfiguration()
        }
    }

    /**
     * Created as a property because activity-result registration must happen before the fragment
     * is created. The callback only re-reads whether a PIN now exists.
     */
    val permissionLauncher3 =
        registerForActivityResult(PinContract()) { vb.recoveryKeySwitcher.isChecked = hasStoredToken() }

    /** Turns auto-upload on once media access is granted. */
    fun enableAutoUploadCallback(): () -> Unit = EnableAutoUploadAction(this)

    /** Opens the folder selection once media access is granted. */
    fun setupUi4Callback(): () -> Unit = SelectFoldersAction(this)

    /**
     * Shows an error toast naming storage access. The list passed in is not used.
     */
    override val permissionCallback: (List<String>) -> Unit = {
        ToastHelper.showErrorWithDefaults(
            requireActivity(),
            String.format(
                getString(R.string.access_needed_msg),
                getString(R.string.storage)
            )
        )
    }

    companion object {
        @JvmStatic
        fun hasStoredToken() = !Prefs2.getSecurityPinCode().isNullOrBlank()
    }
}
