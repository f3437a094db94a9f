/*
 * Declares the permission checks used by the photos code: single-permission, all-of-list and
 * at-least-one-of-list checks that may throw PermissionsNotGrantedException and take optional
 * callbacks, a media-store check, and a user-selected-only visual media flag.
 */
package com.evsatro.sdk.photos.impl.utils.permission

import com.evsatro.sdk.core.exceptions.PermissionsNotGrantedException

internal interface PermissionManager {
    fun isGranted(permission: String): Boolean
    val isReadMediaVisualUserSelectedOnly: Boolean

    @Throws(PermissionsNotGrantedException::class)
    fun check(permission: String, callback: (() -> Unit)? = null)
    @Throws(PermissionsNotGrantedException::class)
    fun atLeastOne(permissions: List<String>, callback: (() -> Unit)? = null)
    @Throws(PermissionsNotGrantedException::class)
    fun check(permissions: List<String>, callback: (() -> Unit)? = null)

    @Throws(PermissionsNotGrantedException::class)
    fun checkMediaStorePermissionGranted(callback: (() -> Unit)? = null)
}
