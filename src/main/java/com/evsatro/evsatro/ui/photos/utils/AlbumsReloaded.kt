/*
 * Handles a finished album reload for the personal or family set. It clears that set's job slot
 * and marks the set as reloaded. It then tells every pending album callback true and empties the
 * list.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs

internal class AlbumsReloaded(private val personal: Boolean) : () -> Unit {
    override fun invoke() {
        AppUtils.logInfo("PhotosHelper", "Albums list reloaded successfully")
        if (personal) {
            PhotosHelper.albumsPersonalJob = null
            // The flag lets the observable value and the stored preference change only on the
            // first success. Later reloads skip both.
            if (!PhotosHelper.personalAlbumsReloadedFlag) {
                PhotosHelper.personalAlbumsReloadedFlag = true
                PhotosHelper.albumsPersonalReloaded.value = true
                Prefs.prefs.edit().putBoolean("albums_personal_reloaded", true).apply()
            }
        } else {
            PhotosHelper.albumsFamilyJob = null
            if (!PhotosHelper.familyAlbumsReloadedFlag) {
                PhotosHelper.familyAlbumsReloadedFlag = true
                PhotosHelper.albumsFamilyReloaded.value = true
                Prefs.prefs.edit().putBoolean("albums_family_reloaded", true).apply()
            }
        }
        // Null entries in the callback list are skipped.
        PhotosHelper.albumCallbacks.forEach { it?.invoke(true) }
        PhotosHelper.albumCallbacks.clear()
    }
}
