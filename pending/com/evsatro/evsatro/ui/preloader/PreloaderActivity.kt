/*
 * Runs the first-launch setup screen where the user picks photo auto-upload and contacts backup,
 * asks for the permissions these need, then stores the choices and opens the dashboard. Clicks
 * start permission requests. onRequestPermissionsResult turns grant results into switch states and
 * denial flags. onResume resyncs the switches after a visit to the system app settings screen.
 * Both finishSetup and the early path in onCreate end in applySettings, which writes preferences,
 * sets contacts backup and notifications, and finishes the activity.
 */
package com.evsatro.evsatro.ui.preloader

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.AppConfig
import com.evsatro.evsatro.App
import com.evsatro.evsatro.Analytics
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.ResourceIds.ButtonIds
import com.evsatro.evsatro.notifications.backup.BackupNotifications
import com.evsatro.evsatro.tool.Logger
import com.evsatro.evsatro.tool.Utils
import com.evsatro.evsatro.tool.permissions.PermissionRequester
import com.evsatro.evsatro.ui.DashboardActivity
import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.evsatro.ui.photos.album.AlbumUtils
import com.evsatro.evsatro.ui.view.FontButton
import com.evsatro.evsatro.work.Prefs
import com.evsatro.cloudikecontacts.core.ContactsSyncManager
import com.evsatro.cloudikecontacts.core.backup.ContactsBackup
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.vodafone.R

class PreloaderActivity : BaseActivity() {

    /**
     * Stays false until the first permission result arrives or onResume finds both permissions
     * held. While it is false, the skip button requests permissions and the switch rows only
     * toggle.
     */
    private var permissionsChecked = false
    /**
     * This flag and contactsDenied are set in onRequestPermissionsResult when the platform reports
     * that no rationale should be shown. A later toggle of that row then goes to the settings
     * dialog instead of a new request.
     */
    private var photosDenied = false
    private var contactsDenied = false
    /**
     * Set when the app settings screen is launched, so the next onResume resyncs the switches with
     * any grants changed there.
     */
    private var awaitingSettingsResult = false

    private val uploadPreferenceDefault = AppConfig.UPLOAD_PREFERENCE_DEFAULT
    private val photoUploadPreferenceDefault = AppConfig.PHOTO_UPLOAD_PREFERENCE_DEFAULT

    private val hasStoragePermission: Boolean
        get() = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    private val hasContactsPermission: Boolean
        get() = checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /**
     * Read from the contacts switch every time: checked gives DAILY and unchecked gives NONE,
     * whatever flags were passed to applySettings.
     */
    private val backupFrequency: ContactsBackup.Frequency
        get() = if (findViewById<SwitchCompat>(ButtonIds.switchContacts).isChecked) ContactsBackup.Frequency.DAILY else ContactsBackup.Frequency.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.c()
        setContentView(R.layout.activity_preloader_app)

        App.initialize()
        AlbumUtils.preload(PhotoManager.getInstance(), true)

        // When both permissions are already held, settings are applied with both features on and
        // the activity finishes before the choices are shown.
        if (hasStoragePermission && hasContactsPermission) {
            applySettingsOrNothing()
        }
    }

    private fun applySettingsOrNothing() {
        applySettings(true, true)
    }

    override fun onResume() {
        super.onResume()

        if (awaitingSettingsResult) {
            awaitingSettingsResult = false

            // Only rows flagged as denied are resynced, each to its current grant, so coming back
            // without granting leaves that switch off.
            if (photosDenied) {
                findViewById<SwitchCompat>(ButtonIds.switchPhotos).isChecked = hasStoragePermission
            }

            if (contactsDenied) {
                findViewById<SwitchCompat>(ButtonIds.switchContacts).isChecked = hasContactsPermission
            }
        }
        // Both permissions being held means no request is needed, so later skip presses go
        // straight to finishSetup.
        if (hasStoragePermission && hasContactsPermission) {
            permissionsChecked = true
            (findViewById<FontButton>(ButtonIds.buttonSkip)).text = getString(R.string.preloader__continue__btn)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonSkip -> {
                if (!permissionsChecked) {
                    val perms = mutableListOf(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // On API level 29 and up, media location access is also requested, but
                    // onRequestPermissionsResult has no branch for its result.
                    if (Build.VERSION.SDK_INT >= 29)
                        perms.add(Manifest.permission.ACCESS_MEDIA_LOCATION)

                    // Returns true only when every permission is already granted. Otherwise setup
                    // continues from the permission dialog's result in onRequestPermissionsResult.
                    if (requestPermissionsIfNeeded(this, 123, perms.toTypedArray()))
                        finishSetup()
                } else {
                    finishSetup()
                }
            }
            R.id.layoutEnableContacts -> {
                // The row click flips the switch itself. Before the first permission round nothing
                // else happens, because that round settles the switches.
                findViewById<SwitchCompat>(ButtonIds.switchContacts).isChecked = !findViewById<SwitchCompat>(ButtonIds.switchContacts).isChecked

                if (permissionsChecked) {
                    if (findViewById<SwitchCompat>(ButtonIds.switchContacts).isChecked && !hasContactsPermission) {
                        // A permission the platform will no longer prompt for can only be granted
                        // in app settings, so the dialog offers to go there.
                        if (contactsDenied) {
                            showSettingsDialog(findViewById(ButtonIds.switchContacts), false)
                        } else {
                            PermissionRequester.requestContactsPermission(this, this, ContactsPermissionCallback, true, true)
                        }
                    }
                }
            }
            R.id.layoutEnablePhotos -> {
                findViewById<SwitchCompat>(ButtonIds.switchPhotos).isChecked = !findViewById<SwitchCompat>(ButtonIds.switchPhotos).isChecked

                if (permissionsChecked) {
                    // Follows the same flow as the contacts row, using the storage permission and
                    // the photos callback.
                    if (findViewById<SwitchCompat>(ButtonIds.switchPhotos).isChecked && !hasStoragePermission) {
                        if (photosDenied) {
                            showSettingsDialog(findViewById(ButtonIds.switchPhotos), false)
                        } else {
                            PermissionRequester.requestStoragePermission(this, this, PhotosPermissionCallback,
                                true, true)
                        }
                    }
                }
            }
        }
    }

    private fun finishSetup() {
        Analytics.logEvent("preloader_settings_passed", null)

        val autouploadPhotos = findViewById<SwitchCompat>(ButtonIds.switchPhotos).isChecked
        val backupContacts = findViewById<SwitchCompat>(ButtonIds.switchContacts).isChecked

        applySettings(autouploadPhotos, backupContacts)
    }

    private fun applySettings(
        autouploadPhotos: Boolean, backupContacts: Boolean
    ) {
        // Local media is reloaded only when storage access is held.
        if (hasStoragePermission) {
            AlbumUtils.reloadLocalMedia()
        }

        val prefs = Prefs.getInstance(applicationContext)
        Logger.log(
            "PreloaderActivity",
            "applySettings> autouploadPhotos=$autouploadPhotos"
        )
        Logger.log(
            "PreloaderActivity",
            "applySettings> backupContacts=$backupContacts"
        )

        prefs.setAutoUploadPhotos(autouploadPhotos)

        prefs.setUploadPreference(uploadPreferenceDefault)
        // The photo upload preference is on only when auto-upload was chosen and the config
        // default is true. For example, false and true give false.
        prefs.setPhotoUploadPreference(autouploadPhotos && photoUploadPreferenceDefault)
        // Every pass through setup resets the auto-upload timestamp to zero.
        prefs.setAutoUploadTimestamp(0)

        prefs.setPreloaderPassed(true)

        //contacts
        ContactsSyncManager.getInstance().setBackupFrequency(backupFrequency)

        //notifications
        BackupNotifications.update(autouploadPhotos, backupContacts)


        //analytics
        Analytics.setUserProperty("s_aupl_family", Utils.booleanToNumString(false))
        // Records the enum name in lower case, so DAILY becomes daily.
        Analytics.setUserProperty("s_cntcs_frequency", backupFrequency.toString().lowercase())

        //go to next screen
        startActivity(Intent(this@PreloaderActivity, DashboardActivity::class.java))
        // Finishing removes the preloader from the back stack, so Back from the dashboard does not
        // return here.
        finish()
    }

    /**
     * The lint suppression covers Activity.requestPermissions, which exists only from API 23.
     */
    @SuppressLint("NewApi")
    fun requestPermissionsIfNeeded(
        context: Activity,
        requestCode: Int, permissions: Array<String>
    ): Boolean {
        // The first missing permission triggers one request for the whole array, granted entries
        // included, and returns false. An empty array, or one where all are granted, returns true.
        for (p in permissions) {
            if (context.checkCallingOrSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                context.requestPermissions(permissions, requestCode)
                return false
            }
        }

        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A code of -1 is the platform's denied value. Any denial in the batch keeps the user on
        // this screen and relabels the button.
        if (grantResults.contains(-1)) {
            (findViewById<FontButton>(ButtonIds.buttonSkip)).text =
                getString(R.string.preloader__continue__anyway__btn)

            // i indexes grantResults in step with permissions.
            var i = 0
            for (p in permissions) {
                when (p) {
                    Manifest.permission.READ_CONTACTS -> {
                        // On the first round a switch is only touched if it was on, so a denial
                        // turns it off and an unchecked switch stays off even when granted. Later
                        // rounds set it to the grant. For example, with both switches on, contacts
                        // granted and storage denied, contacts stays on and photos goes off.
                        if (!permissionsChecked && findViewById<SwitchCompat>(ButtonIds.switchContacts).isChecked)
                            findViewById<SwitchCompat>(ButtonIds.switchContacts).isChecked =
                                grantResults[i] == PackageManager.PERMISSION_GRANTED
                        else if (permissionsChecked)
                            findViewById<SwitchCompat>(ButtonIds.switchContacts).isChecked =
                                grantResults[i] == PackageManager.PERMISSION_GRANTED
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        if (!permissionsChecked && findViewById<SwitchCompat>(ButtonIds.switchPhotos).isChecked)
                            findViewById<SwitchCompat>(ButtonIds.switchPhotos).isChecked =
                                grantResults[i] == PackageManager.PERMISSION_GRANTED
                        else if (permissionsChecked)
                            findViewById<SwitchCompat>(ButtonIds.switchPhotos).isChecked =
                                grantResults[i] == PackageManager.PERMISSION_GRANTED
                    }
                }

                // Reaching this point with no rationale marks the permission, so later toggles and
                // onResume treat it as needing the settings screen.
                if (!shouldShowRequestPermissionRationale(p)) {
                    if (p == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        photosDenied = true
                    } else if (p == Manifest.permission.READ_CONTACTS) {
                        contactsDenied = true
                    }
                }

                i++
            }

            // Only on the first round, a flagged permission that is still missing sends the user
            // straight to app settings, with no dialog.
            if (!permissionsChecked && (photosDenied && !hasStoragePermission ||
                        contactsDenied && !hasContactsPermission)
            ) {
                showSettingsDialog(null, true)
            }
        } else if (!permissionsChecked) {
            finishSetup()
        }
        // Set after every result, so from now on the switch rows request permissions themselves.
        permissionsChecked = true
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showSettingsDialog(compat: SwitchCompat?, goImmediately: Boolean) {
        fun appSettings() {
            val appSettingIntent =
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:$packageName")
                )
            // Uses the same request code as the permission request. The switches are resynced
            // through awaitingSettingsResult in onResume.
            startActivityForResult(appSettingIntent, 123)
            awaitingSettingsResult = true
        }

        if (goImmediately) appSettings()
        else DialogUtils.showDialog(
            this@PreloaderActivity,
            getString(R.string.preloader__go__app__settings),
            null,
            R.string.common__action__ok,
            R.string.common__action__cancel,
            object : DialogUtils.DialogCallback {
                override fun onNegative() {
                    // Cancelling unchecks the switch the user was trying to turn on. A null switch
                    // leaves every switch as it is.
                    compat?.isChecked = false
                }

                override fun onPositive() {
                    appSettings()
                }
            },
            false
        )
    }

    companion object
}
