/*
 * Per-fragment callback that only logs the throwable under the fragment's tag.
 */
package com.evsatro.evsatro.ui.photos.preview

import com.evsatro.evsatro.tool.AppUtils

internal class PhotoContentErrorLogger(
    private val fragment: PreviewFragment,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppUtils.log(fragment.getTag(), "it=$it")
    }
}
