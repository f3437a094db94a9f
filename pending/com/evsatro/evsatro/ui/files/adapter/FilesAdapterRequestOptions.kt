package com.evsatro.evsatro.ui.files.adapter

import J4.A_2
import J4.h_2
import com.bumptech.glide.request.RequestOptions

/**
 * Builds new options on every call, using the adapter's current corner radius.
 */
internal object FilesAdapterRequestOptions : () -> RequestOptions {
    override fun invoke() = RequestOptions()
        .w(h_2(), A_2(FilesAdapter.roundedCorners.value))
}
