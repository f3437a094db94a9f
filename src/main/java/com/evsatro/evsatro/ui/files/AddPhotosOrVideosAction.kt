package com.evsatro.evsatro.ui.files

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.evsatro.evsatro.tool.AppUtils
import app.auth.listeners.AnalyticsHolder

class AddPhotosOrVideosAction(private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        AnalyticsHolder.INSTANCE.logEvent("files_addphotosorvideos_click", null)
        // The system photo picker needs no storage permission. Without it, the in-app picker
        // opens once the media permissions are granted.
        when (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(AppUtils.appContext())) {
            true -> fragment.pickerLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
            )
            false -> fragment.checkMediaPermissions(showRationale = false, onGranted = NavigateAction(fragment))
        }
    }
}
