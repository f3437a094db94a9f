/*
 * Requests the camera permission through the fragment, passing ScanAction along with the request.
 */
package com.evsatro.evsatro.ui.files

import android.Manifest

class CameraPermissionAction (private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            ScanAction(fragment)
        )
    }
}
