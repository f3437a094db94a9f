package events

/**
 * Names of the analytics events the app logs.
 */
object AppAnalytics {
    const val TAP_LOGIN_BUTTON = "tap_login_button"
}
