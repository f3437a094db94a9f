/*
 * Each call builds a fresh IO-dispatched scope with its own SupervisorJob, so one child's failure
 * does not cancel its siblings, and nothing is shared between calls.
 */
package com.evsatro.evsatro.ui.photos.operations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object PhotosBlockingOperationScope : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
