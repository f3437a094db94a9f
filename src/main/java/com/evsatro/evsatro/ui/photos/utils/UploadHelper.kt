package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.cloudikecontacts.core.ContactManager

/**
 * Starts the backups that run by themselves once a user is signed in.
 */
object UploadHelper {

    /**
     * Hands the user's auto-upload settings to the photo uploader, which then uploads new photos
     * (and videos, when chosen) on its own; "auto_upload_wifi" true means Wi-Fi only.
     */
    fun startPhotosUploading() {
        val prefs = Prefs2.prefs
        val uploader = App.photoManager.getUploader()
        uploader.configuration = uploader.configuration.copy(
            isAutoUploadEnabled = prefs.getBoolean("auto_upload", false),
            isAutoUploadVideoEnabled = prefs.getBoolean("auto_upload_video", false),
            isCellularUploadEnabled = !prefs.getBoolean("auto_upload_wifi", false),
        )
    }

    /** Runs the planned contacts backup when its time has come (by the chosen frequency). */
    fun startContactsUploading() {
        ContactManager.plannedBackupProcessor.checkNeedBackup()
    }
}
