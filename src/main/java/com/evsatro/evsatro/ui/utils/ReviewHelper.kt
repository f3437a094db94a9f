/*
 * Reports the outcome of the custom rating prompt to the server as a user setting. It gathers the
 * app version, the stored auth token, the user id and the prompt counters. Any failure is logged
 * rather than thrown.
 */
package com.evsatro.evsatro.ui.utils

import com.evsatro.evsatro.App
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.rest.dto.usersettings.UpdateUserSettingsBody
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs2
import java.time.Instant
import app.support.AppHelper.Companion.parseVersionCode

suspend fun tryToUpdateUserSettings(lastAction: String, lastRating: Int) {
    try {
        val packageManager = AppUtils.getContext().packageManager
        val packageName = AppUtils.getContext().packageName
        val pInfo = packageManager.getPackageInfoCompat(packageName)
        val appVersion = pInfo.versionName
        val restApi = RestApiProvider.getRestApi()
        // Without a stored token this throws, and the catch below logs it, so no request is sent.
        val token = Prefs2.getAuthToken()!!
        val userId = Prefs2.getProfileUserId().toString()
        // This is 0 when the prompt count was never saved.
        val ratingCustomShown = Prefs2.prefs.getInt("rating_custom_shown", 0)
        val ratingTime = Prefs2.getRatingCustomShowDate()
        val settingData = mapOf(
            "shown" to ratingCustomShown,
            "last_action" to lastAction,
            "last_rating" to lastRating,
            "last_version" to parseVersionCode(appVersion!!),
            "last_rating_time" to Instant.ofEpochMilli(ratingTime).toString(),
        )
        restApi.updateUserSetting(
            token,
            userId,
            "client_apps.android.rating.custom_result",
            UpdateUserSettingsBody(settingData)
        )
    } catch (e: Throwable) {
        // Errors are logged here, so the caller never receives them.
        App.logError(e, "updateUserSettings", null, true)
    }
}
