package com.evsatro.evsatro.ui.files

/**
 * A permission-denied callback that does nothing when invoked.
 */
object PermissionDeniedNoOp : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
