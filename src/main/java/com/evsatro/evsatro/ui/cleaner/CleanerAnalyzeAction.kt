/*
 * Invoked as a no-argument callback, starts CleanerHelper.analyze with true.
 */
package com.evsatro.evsatro.ui.cleaner

import kotlin.jvm.functions.Function0

object CleanerAnalyzeAction : Function0<Unit> {
    override fun invoke() {
        CleanerHelper.analyze(true)
    }

}
