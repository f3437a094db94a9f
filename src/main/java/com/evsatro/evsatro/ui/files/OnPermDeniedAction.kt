package com.evsatro.evsatro.ui.files

class OnPermDeniedAction(private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        // Checks again without a rationale, and a second denial does nothing.
        fragment.checkMediaPermissions(showRationale = false, onGranted = PermissionDeniedNoOp)
    }
}
