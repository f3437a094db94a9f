/*
 * Returns 24 dp converted to pixels, boxed as Any for use as an initializer.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.ui.utils.dpToPx

internal object YearItemHeightInitializer : Function0<Any> {
    override fun invoke(): Any {
        val dp24 = 24.dpToPx()
        return dp24
    }
}
