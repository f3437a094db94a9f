/*
 * Takes loaded photo content, parses its dataUrl into a Uri and gives it to PreviewPlayerState for
 * this item, with the flag false and no offset.
 */
package com.evsatro.evsatro.ui.photos.preview

import android.net.Uri
import app.photos.preview.PreviewPlayerState
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItemContent

internal class PhotoContentReceiver(
    private val fragment: PreviewFragment,
    private val item: PhotoItem,
) : (PhotoItemContent) -> Unit {
    override fun invoke(it: PhotoItemContent) {
        AppUtils.log(fragment.getTag(), "Received PhotoItemContent: $it")
        // The !! requires the content to carry a dataUrl, otherwise this throws.
        PreviewPlayerState.setContentUri(item.id, Uri.parse(it.dataUrl!!), false, null)
    }
}
