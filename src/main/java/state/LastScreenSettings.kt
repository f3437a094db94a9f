package state

/**
 * The theme and language the last screen was attached with, so the next screen can tell whether
 * it was recreated by a theme or language change. Both are null until the first screen attaches.
 */
object LastScreenSettings {
    @JvmStatic
    var lastDarkTheme: Boolean? = null

    @JvmStatic
    var lastLanguage: String? = null
}
