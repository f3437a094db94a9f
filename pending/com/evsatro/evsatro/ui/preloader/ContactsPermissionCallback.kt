/*
 * Logs whether the contacts permission request started from the preloader's contacts switch was
 * granted, and changes no state.
 */
package com.evsatro.evsatro.ui.preloader

import com.evsatro.evsatro.tool.Logger
import com.evsatro.evsatro.tool.permissions.PermissionUtils

object ContactsPermissionCallback : PermissionUtils.PermissionResultListener {
    override fun onPermissionsReqResult(granted: Boolean, permissions: Array<out String>) {
        Logger.log("PreloaderActivity", "contactsBackupSwitch> requestPermission granted: $granted")
    }
}
