/*
 * Starts attaching media: when the system photo picker is available it opens it for images and
 * videos through cameraLauncher; otherwise it checks media permissions and, once they are granted,
 * navigates to the in-app media picker destination.
 */
package com.evsatro.evsatro.ui.more.feedback

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils

fun FeedbackFragment.attachActionSheetAction(): () -> Unit = {
    val photoPickerAvailable =
        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(AppUtils.getAppContext())
    if (photoPickerAvailable) {
        cameraLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    } else {
        val onGranted = {
            findNavController()
                .navigate(R.id.feedback_open_media_picker, null, null)
        }
        checkMediaPermissions(false, onGranted)
    }
}
