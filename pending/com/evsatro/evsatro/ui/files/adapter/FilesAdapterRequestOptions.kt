package com.evsatro.evsatro.ui.files.adapter

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import Q4.f_2

/**
 * Builds new options on every call, using the adapter's current corner radius.
 */
internal object FilesAdapterRequestOptions : () -> f_2 {
    override fun invoke() = f_2()
        .w(CenterCrop(), RoundedCorners(FilesAdapter.roundedCorners.value))
}
