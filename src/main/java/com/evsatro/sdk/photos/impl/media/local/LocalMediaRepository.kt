/*
 * Adds media from a list of URIs by handing the list and the uploader type to
 * AddMediaByUriOperator on the IO dispatcher and returning the Set<Long> it produces.
 */
package com.evsatro.sdk.photos.impl.media.local

import android.net.Uri
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.media.local.operators.AddMediaByUriOperator
import com.evsatro.sdk.photos.upload.data.UploaderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import javax.inject.Inject

@PhotosScope
class LocalMediaRepository @Inject constructor(
    private val addMediaByUriOperator: AddMediaByUriOperator,
) {
    companion object {
        private const val TAG = "LocalMediaRepository"
    }

    /**
     * Dispatchers.IO { } is withContext(Dispatchers.IO), so a caller on the main thread suspends
     * while the operator runs on IO.
     */
    suspend fun addMedia(
        uris: List<Uri>,
        uploaderType: UploaderType
    ): Set<Long> = Dispatchers.IO {
        addMediaByUriOperator.add(uris, uploaderType)
    }
}
