/*
 * Enables auto upload in Prefs2, then has the fragment's root view model recheck permissions.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.work.Prefs2

internal class AutoUploadAction(
    private val fragment: PhotosHomeFragment,
) : () -> Unit {

    override fun invoke() {
        Prefs2.setAutoUpload(true)
        fragment.rootVM.recheckPermissions2()
    }
}
