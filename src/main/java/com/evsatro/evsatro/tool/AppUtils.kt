/*
 * Collects app-wide helpers behind one object; most members carry @JvmStatic so Java calls them as
 * statics. Several names often lead to one helper, e.g. getContext, context(), appContext() and
 * getApplicationContext all return the same application context. Where a helper shares its name
 * with a member here, it is called by its full package path, because the bare name inside the
 * object would resolve to the member itself and recurse. The only state kept here is userInfo;
 * every other member reads app-wide values at call time.
 */
package com.evsatro.evsatro.tool

import com.evsatro.evsatro.rest.dto.userinfo.UserInfoResp
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.model.LazyHeaders
import com.evsatro.cloudikelog.Logger
import com.evsatro.evsatro.App
import java.io.File
import java.util.Locale

/**
 * The app-wide helpers in the form the Java and Kotlin screens call them: context, strings,
 * logging, keyboard, sizes and formats. The logic lives in KUtils.kt beside this file.
 */
object AppUtils {

    /** The signed-in user's info as last fetched; a sign-out drops it. */
    var userInfo: UserInfoResp? = null

    //region Context
    @JvmStatic
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun appContext(): Context = appContext

    /**
     * Renamed on the JVM because a plain property getter would be getAppContext(), clashing with
     * the function above, so Java sees appContextValue(). The full path reaches the top-level
     * appContext, since the bare name here would be this property and its getter would call
     * itself.
     */
    @get:JvmName("appContextValue")
    val appContext: Context get() = com.evsatro.evsatro.tool.appContext

    @JvmStatic
    fun getContext(): Context = appContext

    @JvmStatic
    fun context(): Context = appContext

    /**
     * Renamed to contextValue for the same clash, this time with the getContext() function above.
     */
    @get:JvmName("contextValue")
    val context: Context get() = appContext

    @JvmStatic
    fun getApplicationContext(): Context = appContext

    /**
     * Returns App.instance directly, not appContext, for callers that need the App type's own
     * members.
     */
    @JvmStatic
    fun app(): App = App.instance
    //endregion

    //region Strings
    /** [source] is the activity or fragment whose resources are used; null uses the app's. */
    @JvmStatic
    fun getString(source: Any?, @StringRes id: Int): String = when (source) {
        is Activity -> getStringSafe(source, id)
        is Fragment -> source.getString(id)
        else -> getStringSafe(null, id)
    }

    /**
     * Uses the app's resources, the same path the source overload takes for a null or unrecognised
     * source; a Fragment source instead goes through Fragment.getString, which throws if the
     * fragment is not attached.
     */
    @JvmStatic
    fun getString(@StringRes id: Int): String = getStringSafe(null, id)

    /**
     * A call with an id and one Int argument, such as getString(R.string.x, 5), resolves to the
     * source overload in both Kotlin and Java because a non-vararg match wins, so 5 is taken as
     * the string id. The unchecked cast only changes the static type; at run time both arrays are
     * Object[], so null arguments reach the formatter unchanged.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getString(@StringRes id: Int, vararg args: Any?): String = getStringFormatted(id, *(args as Array<Any>))

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any): String = getStringFormatted(id, *args)

    /**
     * Qualified so it calls the top-level function; the bare name would pick this member and
     * recurse.
     */
    @JvmStatic
    fun getStringFormatted(@StringRes id: Int, vararg args: Any): String =
        com.evsatro.evsatro.tool.getStringFormatted(id, *args)

    @JvmStatic
    fun getText(activity: Activity?, @StringRes id: Int): String = getStringSafe(activity, id)

    @JvmStatic
    fun getStringResource(activity: Activity?, @StringRes id: Int): String = getStringSafe(activity, id)

    /**
     * getPluralString, getQuantityString and getStringWithCount all give the same result for the
     * same id and quantity.
     */
    @JvmStatic
    fun getPluralString(@PluralsRes id: Int, quantity: Int): String =
        com.evsatro.evsatro.tool.getPluralString(id, quantity)

    @JvmStatic
    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String =
        com.evsatro.evsatro.tool.getPluralString(id, quantity)

    @JvmStatic
    fun getStringWithCount(@PluralsRes id: Int, quantity: Int): String =
        com.evsatro.evsatro.tool.getPluralString(id, quantity)

    @JvmStatic
    fun sizeUnits(): String = com.evsatro.evsatro.tool.sizeUnits()
    //endregion

    //region Logging
    @JvmStatic
    @JvmOverloads
    fun log(tag: String?, msg: String, tr: Throwable? = null) {
        // Debug level; the tag is passed on as given, null included, while the info and error
        // helpers below turn a null tag into an empty string.
        Logger.main().d(tag, msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun logD(tag: String?, msg: String, tr: Throwable? = null) {
        Logger.main().d(tag, msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun logDebug(tag: String?, msg: String, tr: Throwable? = null) {
        Logger.main().d(tag, msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String, tr: Throwable? = null) {
        Logger.main().d(tag, msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun logMessage(tag: String?, msg: String, tr: Throwable? = null) {
        Logger.main().d(tag, msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun logI(tag: String?, msg: String, tr: Throwable? = null) {
        // info receives the tag with null replaced by an empty string, so a null tag never reaches
        // it.
        info(tag ?: "", msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun logInfo(tag: String?, msg: String, tr: Throwable? = null) {
        info(tag ?: "", msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun logi(tag: String?, msg: String, tr: Throwable? = null) {
        info(tag ?: "", msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String, tr: Throwable? = null) {
        info(tag ?: "", msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(tag: String?, msg: String, tr: Throwable? = null) {
        info(tag ?: "", msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun logWarning(tag: String?, msg: String, tr: Throwable? = null): Int {
        // Unlike the info and error helpers, this one hands the tag to warning unchanged, null
        // included.
        warning(tag, msg, tr)
        // Returns 0 in every case, whatever warning did.
        return 0
    }

    @JvmStatic
    @JvmOverloads
    fun logE(tag: String?, msg: String, tr: Throwable? = null) {
        error(tag ?: "", msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String?, msg: String, tr: Throwable? = null) {
        error(tag ?: "", msg, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String, tr: Throwable? = null) {
        error(tag ?: "", msg, tr)
    }
    //endregion

    //region Views and keyboard
    @JvmStatic
    fun hideKeyboard(view: View?) = com.evsatro.evsatro.tool.hideKeyboard(view)

    /** Focuses [view] and opens the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View?) {
        // With a null view it returns without focusing or showing anything.
        if (view == null) return
        // Focus comes first because showSoftInput acts on the view the input method is serving,
        // and an unfocused view gets no keyboard.
        view.requestFocus()
        // getSystemService can give null; the safe call then skips the request with no error.
        ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * A null context falls back to the application context, so colours are resolved against the
     * app's theme, not an activity's.
     */
    @JvmStatic
    fun getColor(context: Context?, @ColorRes color: Int): Int = ContextCompat.getColor(context ?: appContext, color)

    @JvmStatic
    fun getDrawable(context: Context?, @DrawableRes drawable: Int): Drawable? =
        ContextCompat.getDrawable(context ?: appContext, drawable)

    @JvmStatic
    fun getDrawableCompat(context: Context?, @DrawableRes drawable: Int): Drawable? =
        ContextCompat.getDrawable(context ?: appContext, drawable)

    @JvmStatic
    fun getTypeface(context: Context, name: String?): Typeface? = getFontForName(context, name)

    @JvmStatic
    fun loadFont(context: Context, name: String?): Typeface? = getFontForName(context, name)

    @JvmStatic
    @JvmOverloads
    fun showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        // A null message shows nothing; the toast always uses the application context, so it can
        // be called without an activity.
        if (message != null) Toast.makeText(appContext, message, duration).show()
    }

    /**
     * The string is read from the app's resources before showing, with no activity needed.
     */
    @JvmStatic
    fun showToastRes(@StringRes id: Int) = showToast(getStringSafe(null, id))

    @JvmStatic
    fun showToastMessage(message: String?) = showToast(message)

    @JvmStatic
    fun copyToClipboard(text: String) = ClientUtils.copyToClipboard(appContext, text)

    @JvmStatic
    fun createChooser(context: Context, intent: Intent): Intent? = createShareChooser(context, intent)
    //endregion

    //region Screen
    /** A screen at least 600dp wide on its shortest side counts as a tablet. */
    @JvmStatic
    fun isTablet(): Boolean = appContext.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * getScreenWidth, getScreenWidths and screenWidth() all return the top-level screenWidth
     * unchanged.
     */
    @JvmStatic
    fun getScreenWidth(): Int = screenWidth

    @JvmStatic
    fun getScreenWidths(): Int = screenWidth

    @JvmStatic
    fun screenWidth(): Int = screenWidth

    /**
     * Reads the top-level statusBarHeight, the same value statusBarOffset returns further down.
     */
    @JvmStatic
    fun statusBarHeight(): Int = com.evsatro.evsatro.tool.statusBarHeight

    @JvmStatic
    fun getStatusBarHeight(): Int = com.evsatro.evsatro.tool.statusBarHeight

    @JvmStatic
    fun getNavigationBarHeight(): Int = sysNavBarHeight

    @JvmStatic
    fun navBarHeight(): Int = sysNavBarHeight

    /**
     * Renamed on the JVM so its getter does not clash with getNavigationBarHeight() above; it
     * returns the same value.
     */
    @get:JvmName("navigationBarHeightValue")
    val navigationBarHeight: Int get() = sysNavBarHeight

    /**
     * With no configuration it reads the app's current one; passing the new Configuration from a
     * configuration change gives the orientation being switched to.
     */
    @JvmStatic
    @JvmOverloads
    fun isLandscape(configuration: Configuration? = null): Boolean =
        (configuration ?: appContext.resources.configuration).orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun hasNavigationBar(configuration: Configuration?): Boolean = hasSoftNavigationBar(configuration)
    //endregion

    //region Locale
    @JvmStatic
    fun getLocale(): Locale = currentLocale

    @JvmStatic
    fun getCurrentLocale(): Locale = currentLocale

    @JvmStatic
    fun currentLocale(): Locale = currentLocale

    @JvmStatic
    fun getLanguageName(language: String?): String = getLanguageTitle(language)
    //endregion

    //region Network
    @JvmStatic
    fun isOnline(): Boolean = NetworkUtils.isNetworkAvailable()

    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable()
    //endregion

    //region Sizes and files
    @JvmStatic
    @JvmOverloads
    fun formatSize(
        bytes: Long,
        stringFormat: String = getStringSafe(null, com.evsatro.evsatro.R.string.size_format),
        hasUnit: Long = 1024L,
        compactSize: Boolean = false
    ): String = formatBytes(bytes, stringFormat, hasUnit, compactSize)

    /**
     * Calls formatBytes with the byte count alone, unlike formatSize, which always passes a
     * format, hasUnit and compactSize.
     */
    @JvmStatic
    fun humanBytes(bytes: Long): String = formatBytes(bytes)

    @JvmStatic
    fun formatFileSize(bytes: Long): String = formatBytes(bytes)

    @JvmStatic
    fun getStorageInfo(tag: String) = com.evsatro.evsatro.tool.getStorageInfo(tag)

    suspend fun getDirSize(dir: File): Long = com.evsatro.evsatro.tool.getDirSize(dir)

    /**
     * clearAppCache and clearCache call the same top-level function.
     */
    suspend fun clearAppCache() = com.evsatro.evsatro.tool.clearAppCache()

    suspend fun clearCache() = com.evsatro.evsatro.tool.clearAppCache()
    //endregion

    //region Misc
    @JvmStatic
    fun createPassword(length: Int, customCharacters: String): String = randomString(length, customCharacters)

    @JvmStatic
    fun generateString(length: Int, customCharacters: String): String = randomString(length, customCharacters)

    @JvmStatic
    fun generatePassword(length: Int, customCharacters: String): String = randomString(length, customCharacters)

    @JvmStatic
    fun hasContactsPermission(): Boolean = hasContactsPermissions()

    @JvmStatic
    fun hasMediaPermissions(): Boolean = hasStoragePermission()

    /**
     * Delegates to isSubscriptionsEnabled below, which in turn calls the top-level function.
     */
    @JvmStatic
    fun isSubscriptionEnabled(): Boolean = isSubscriptionsEnabled()

    @JvmStatic
    fun isSubscriptionsEnabled(): Boolean = com.evsatro.evsatro.tool.isSubscriptionsEnabled()

    @JvmStatic
    fun getGlideHeaders(): LazyHeaders = httpClient
    //endregion

    //region Members the More, contacts and cleaner screens call
    /** [bytes] with its unit, e.g. "1.5 GB"; [stringFormat] takes the number and the unit letter. */
    @JvmStatic
    @JvmOverloads
    fun formatStorageSize(
        bytes: Long,
        stringFormat: String = getStringSafe(null, com.evsatro.evsatro.R.string.size_format)
    ): String = formatBytes(bytes, stringFormat)

    /**
     * A null view is ignored by the safe call.
     */
    @JvmStatic
    fun clearFocus(view: View?) {
        view?.clearFocus()
    }

    /** Height of the screen in pixels. */
    val screenHeight: Int get() = appContext.resources.displayMetrics.heightPixels

    /** Top padding of a screen drawn under the status bar. */
    @JvmStatic
    fun statusBarOffset(): Int = com.evsatro.evsatro.tool.statusBarHeight

    /** Bottom padding that keeps content above the system navigation bar. */
    @JvmStatic
    fun bottomOffset(): Int = sysNavBarHeight

    /** The app's status bar colour. */
    @JvmStatic
    fun statusBarColor(): Int = ContextCompat.getColor(appContext, ThemeUtils.statusBarColor)
    //endregion

    /**
     * Whether the server answers as itself: false while the photo uploader reports that the
     * server's certificate did not match the pinned one.
     */
    @JvmStatic
    fun isRemoteOk(): Boolean = com.evsatro.sdk.photos.upload.data.UploadFactor.NETWORK_CERTIFICATE_PINNING_FAILED !in
        com.evsatro.evsatro.App.photoManager.getUploader().stateFlow.value.factors
}
