/*
 * Builds new Glide options that crop images to fill their target and round the corners.
 */
package com.evsatro.evsatro.ui.files.adapter

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

internal object FilesAdapterRequestOptions : () -> RequestOptions {
    /**
     * Transforms run in order, so corners are rounded on the already cropped image.
     */
    override fun invoke() = RequestOptions()
        .transform(CenterCrop(), RoundedCorners(FilesAdapter.roundedCorners.value))
}
