package com.evsatro.evsatro.work

import android.content.SharedPreferences
import com.evsatro.evsatro.tool.ShowSubsFreq

/**
 * The app settings in the form the Kotlin screens and the application use them. The store and its
 * rules are [Prefs2]: the plain prefs file and the encrypted store for credentials.
 */
object Prefs {

    @JvmStatic
    val prefs: SharedPreferences get() = Prefs2.prefs

    @JvmStatic
    val preferences: SharedPreferences get() = Prefs2.prefs

    @JvmStatic
    val sharedPreferences: SharedPreferences get() = Prefs2.prefs

    @JvmStatic
    val instance: SharedPreferences get() = Prefs2.prefs

    /** The encrypted store holding the token and security flags; null when it cannot be opened. */
    @JvmStatic
    fun authPreferences(): SharedPreferences? = Prefs2.getEncryptedPrefs()

    /** The token held in memory; it is read from the encrypted store again while null. */
    @JvmStatic
    var cachedToken: String?
        get() = Prefs2.cachedAuthToken
        set(value) {
            Prefs2.cachedAuthToken = value
        }

    @JvmStatic
    fun getToken(): String? = Prefs2.getAuthToken()

    @JvmStatic
    fun getAuthToken(): String? = Prefs2.getAuthToken()

    @get:JvmName("authTokenValue")
    val authToken: String? get() = Prefs2.getAuthToken()

    @JvmStatic
    fun getUserId(): Long? = Prefs2.getProfileUserId()

    @JvmStatic
    fun setUserId(userId: Long?) = Prefs2.setProfileUserId(userId)

    @JvmStatic
    fun getProfileUserId(): Long? = Prefs2.getProfileUserId()

    @JvmStatic
    fun getShowSubsFreq(): ShowSubsFreq = Prefs2.getSubscriptionsFreq()

    @JvmStatic
    fun setDocumentWalletCreated(created: Boolean) = Prefs2.setDocumentWalletCreated(created)

    @JvmStatic
    fun setWizardFilesShown(shown: Boolean) = Prefs2.setWizardFilesShown(shown)

    @JvmStatic
    val language: String? get() = Prefs2.getLanguage()

    @get:JvmName("actualVersionValue")
    val actualVersion: String? get() = Prefs2.getActualVersion()

    @JvmStatic
    fun getActualVersion(): String? = Prefs2.getActualVersion()

    /** The bottom navigation tab opened last, kept by the navigation listener. */
    @JvmStatic
    val lastOpenedFragment: Int get() = Prefs2.getLastOpenedFragment()

    @JvmStatic
    fun getSelectedTab(): Int = Prefs2.getLastOpenedFragment()

    @JvmStatic
    val securityPinCode: String? get() = Prefs2.getSecurityPinCode()

    @JvmStatic
    val isPublicLinksEnabled: Boolean get() = Prefs2.isPublicLinksEnabled()

    @JvmStatic
    var isAuthThemeEnabled: Boolean
        get() = Prefs2.isAuthThemeEnabled()
        set(value) {
            Prefs2.prefs.edit().putBoolean("auth_theme_enabled", value).apply()
        }

    @JvmStatic
    var isDocumentWalletUseBiometric: Boolean
        get() = Prefs2.isDocumentWalletUseBiometric()
        set(value) = Prefs2.setDocumentWalletUseBiometric(value)

    @JvmStatic
    var documentWalletUseBiometric: Boolean
        get() = Prefs2.isDocumentWalletUseBiometric()
        @JvmName("setDocumentWalletUseBiometricFlag")
        set(value) = Prefs2.setDocumentWalletUseBiometric(value)

    /** The dark theme picked on the theme screen (ignored while the theme follows the system). */
    @JvmStatic
    val isDarkTheme: Boolean get() = Prefs2.prefs.getBoolean("dark_theme_enabled", false)
}
