/*
 * Returns the file image corner radius in whole pixels, read from dimension resources on each
 * call.
 */
package com.evsatro.evsatro.ui.files.adapter

import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils

internal object FilesAdapterRoundedCorners : () -> Int {
    override fun invoke() = AppUtils.appContext().resources.getDimensionPixelSize(R.dimen.file_img_corners)
}
