/*
 * Asks the backend whether a photo, given by its backend id, is stored there. The first validate
 * call fetches the item link template from the current profile's photos summary and caches it on
 * the instance. Each call then puts the id into that template and returns the photos service's
 * resourceIsOnBackend answer for the URL.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors

import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope
import com.evsatro.sdk.cleaner.impl.dagger.LibraryLogger
import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import javax.inject.Inject

@CleanerScope
class BackendPhotoInspector @Inject constructor(
    private val credentials: CoreCredentials,
    private val networkManager: NetworkManager,
    @LibraryLogger private val logger: LoggerWrapper,
) : Inspector<String, Boolean> {

    companion object {
        private const val TAG = "BackendPhotoInsp"
    }

    /**
     * Stays null until a template fetch succeeds. If the fetch throws, for example because
     * profileId or the item link is null, the field is left null and the next validate call tries
     * again.
     */
    private var cachedImgUrlTemplate: String? = null

    // Item link template taken from the photos summary of the current profile
    @SuppressWarnings("TooGenericExceptionThrown")
    private suspend fun getImageUriTemplate(): String = networkManager.servicePhotos
        .getPhotosSummary(credentials.profileId!!)
        .links.item?.href ?: throw NullPointerException("Template uri is null")

    override suspend fun validate(photoId: String): Boolean {
        logger.logV(TAG, "Start of the validate process of a photo with backend id: '$photoId' !")
        // old holds the template as it was before this call, or the placeholder text on the first
        // call, and is used only in the log below.
        val old = cachedImgUrlTemplate ?: run {
            cachedImgUrlTemplate = getImageUriTemplate()
            "Not initialize!"
        }
        // For example, a template ending in "/items/{item_id}" with id "42" gives a URL ending in
        // "/items/42".
        val url = cachedImgUrlTemplate!!.replace("{item_id}", photoId)
        val backendResult = networkManager.servicePhotos.resourceIsOnBackend(url)
        logger.logV(
            TAG,
            "The result of checking for '$photoId' backend id:\n" +
                    "\tOld cached image uri template - $old\n" +
                    "\tNew cached image uri template - $cachedImgUrlTemplate\n" +
                    "\tCheck media resource result - $backendResult"
        )
        return backendResult
    }
}
