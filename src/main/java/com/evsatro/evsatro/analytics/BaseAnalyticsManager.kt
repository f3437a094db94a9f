/*
 * Wraps Firebase Analytics for subclasses, so events, user ids and user properties reach Firebase
 * only when Google Play services are present. The Firebase instance is resolved on the first call
 * to any of the three logging methods and then reused. When services are missing it stays null,
 * and each later call writes an error log instead of sending.
 */
package com.evsatro.evsatro.analytics

import android.os.Bundle
import android.util.Log
import app.auth.listeners.AnalyticsHolder
import app.support2.OneShotValue
import com.evsatro.evsatro.tool.AppUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseAnalyticsManager {
    companion object {
        // No-op.
        @JvmStatic
        fun trackEvent(holder: AnalyticsHolder, event: String) {
        }
    }

    init {
        MutableStateFlow(OneShotValue(""))
    }

    /**
     * Availability is checked only once, so a null result stays cached for this instance's whole
     * lifetime.
     */
    private val analytics by lazy {
        val isAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(AppUtils.appContext()) == ConnectionResult.SUCCESS
        Log.i("ServiceUtil", "isGmsAvailable: $isAvailable")
        AppUtils.logInfo("AnalyticsManager", "isGmsAvailable = $isAvailable")
        if (isAvailable) {
            FirebaseAnalytics.getInstance(AppUtils.appContext())
        } else {
            null
        }
    }

    fun logEvent(event: String, params: Bundle?) {
        (analytics)?.logEvent(event, params) ?: AppUtils.logError("AnalyticsManager", "analytics is not initialised", null)
    }

    fun setUserId(id: String) {
        (analytics)?.setUserId(id) ?: AppUtils.logError("AnalyticsManager", "analytics is not initialised", null)
    }

    fun setUserProperty(name: String, property: String) {
        (analytics)?.setUserProperty(name, property) ?: AppUtils.logError("AnalyticsManager", "analytics is not initialised", null)
    }
}
