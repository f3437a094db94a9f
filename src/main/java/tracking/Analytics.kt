package tracking

import app.auth.listeners.AnalyticsHolder

/** The analytics the app reports user properties to. */
object Analytics {
    @JvmStatic
    val analytics: AnalyticsHolder
        get() = AnalyticsHolder.INSTANCE
}
