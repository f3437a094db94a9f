package com.evsatro.evsatro.ui.files.adapter

import J4.A_2
import J4.h_2
import Q4.f_2

/**
 * Builds new options on every call, using the adapter's current corner radius.
 */
internal object FilesAdapterRequestOptions : () -> f_2 {
    override fun invoke() = f_2()
        .w(h_2(), A_2(FilesAdapter.roundedCorners.value))
}
