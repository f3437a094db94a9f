/*
 * Starts a family-type upload of the given URIs through the uploader. Any failure is reported to
 * the shared handler and not thrown.
 */
package com.evsatro.evsatro.ui.photos.utils

import android.net.Uri
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.sdk.photos.upload.data.UploaderType

internal suspend fun uploadToFamilyByUris(uris: List<Uri>) {
    try {
        App.photoManager.getUploader().uploadMediaByUris(uris, UploaderType.FAMILY)
    } catch (e: Throwable) {
        AppHelpers.onOperationFailed(e, "uploadMediaByUris")
    }
}
