/*
 * Returns the file-type image size in whole pixels, re-read from resources on every call.
 */
package com.evsatro.evsatro.ui.files.adapter

import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils

internal object FilesAdapterImgSize : () -> Int {
    override fun invoke() = AppUtils.appContext().resources.getDimensionPixelSize(R.dimen.file_type_img_size)
}
