package com.evsatro.evsatro.ui.docs.types.create

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Launches the photo picker when the system has one. Otherwise it goes through the media permission
 * check.
 */
class AddActionSheetPickFolder(private val fragment: DocsCreateTypeFragment) : Function0<Unit> {
    override fun invoke() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(fragment.requireContext())) {
            fragment.selectFileToUpload.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            fragment.checkMediaPermissions(false, AddActionSheetNavigate(fragment))
        }
    }
}
