package com.evsatro.evsatro.ui.files

class OnPermDeniedAction(private val fragment: FilesFragment) : () -> Unit {
    override fun invoke() {
        // Checks again without a rationale; once granted, the in-app media picker opens, and a
        // second denial goes to the screen's permissionCallback.
        fragment.checkMediaPermissions(showRationale = false, onGranted = NavigateAction(fragment))
    }
}
