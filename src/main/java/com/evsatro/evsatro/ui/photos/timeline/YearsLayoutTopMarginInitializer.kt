/*
 * Returns 35 dp converted to pixels, boxed as Any for use as an initializer.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.ui.utils.dpToPx

internal object YearsLayoutTopMarginInitializer : Function0<Any> {
    override fun invoke(): Any {
        val dp35 = 35.dpToPx()
        return dp35
    }
}
