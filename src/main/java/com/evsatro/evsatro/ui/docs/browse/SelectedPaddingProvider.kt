/*
 * Supplies the tiny padding dimension in pixels, read from app resources on each call.
 */
package com.evsatro.evsatro.ui.docs.browse

import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils

internal object SelectedPaddingProvider : Function0<Int> {
    override fun invoke(): Int {
        return AppUtils.appContext().resources.getDimensionPixelSize(R.dimen.padding_tiny)
    }
}
