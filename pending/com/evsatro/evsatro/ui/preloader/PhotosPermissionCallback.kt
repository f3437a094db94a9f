/*
 * Logs whether the storage permission request started from the preloader's photos switch was
 * granted, and changes no state.
 */
package com.evsatro.evsatro.ui.preloader

import com.evsatro.evsatro.tool.Logger
import com.evsatro.evsatro.tool.permissions.PermissionUtils

object PhotosPermissionCallback : PermissionUtils.PermissionResultListener {
    override fun onPermissionsReqResult(granted: Boolean, permissions: Array<out String>) {
        Logger.log("PreloaderActivity", "uploadPhotosSwitch> requestPermission granted: $granted")
    }
}
