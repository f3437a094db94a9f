/*
 * Cleans everything currently selected in CleanerHelper.analyzedItems when invoked.
 */
package com.evsatro.evsatro.ui.cleaner

import kotlin.jvm.functions.Function0

private object CleanerCleanAction : Function0<Unit> {
    override fun invoke() {
        CleanerHelper.clean(CleanerHelper.analyzedItems)
    }

}
