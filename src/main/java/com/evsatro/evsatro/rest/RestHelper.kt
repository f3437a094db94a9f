/*
 * Turns a token into the current user's numeric id.
 */
package com.evsatro.evsatro.rest

object RestHelper {
    suspend fun getUserIdByToken(token: String): Long {
        val response = RestApiProvider.getRestApi().getCurrentUser(token)
        // For example, "…/users/42" yields 42L, while a non-numeric tail makes toLong throw
        // NumberFormatException.
        val resolvedUserId = response.links.currentUser.href.substringAfter("users/").trim()
        return resolvedUserId.toLong()
    }
}
