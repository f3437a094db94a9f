/*
 * Gathers app-wide helpers: logging, resource lookups, byte-size formatting, permission checks,
 * storage and cache measurement, and cached screen and system-bar metrics. Resource lookups try a
 * given activity, then App.instance.mainActivityRef, then the application context, so text follows
 * the live activity's configuration when one exists. Metrics sit in Kotlin lazy values that are
 * computed on first read and then kept. They chain: primaryBtnHeightWithMargin reads
 * sysNavBarHeight, which calls hasSoftNavigationBar. The Glide header set is built once from the
 * stored auth token, and the suspend helpers move disk work onto IO or Default dispatchers.
 */
package com.evsatro.evsatro.tool

import com.bumptech.glide.load.model.LazyHeaders

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.usage.StorageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.biometric.BiometricManager
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.work.Prefs
import com.evsatro.evsatro.ui.ActivityBase
import com.evsatro.cloudikelog.Logger

import app.cleaner.StorageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.security.SecureRandom
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.ln
import kotlin.math.pow

/**
 * Evaluated once when the file's properties are first initialised; the SDK level cannot change
 * while the process runs.
 */
val isAtLeastR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

//region Helper properties
private val appContextLazy                  = lazy { appContextInit() }
/**
 * Each lazy runs its init lambda once, on first read. Values such as screen width are therefore
 * not refreshed after rotation or a configuration change.
 */
private val screenWidthLazy                 = lazy { screenWidthInit() }
private val screenHeightLazy                = lazy { screenHeightInit() }
private val statusBarHeightLazy             = lazy { statusBarHeightInit() }
private val sysNavBarHeightLazy             = lazy { sysNavBarHeightInit() }
private val primaryBtnHeightLazy            = lazy { primaryBtnHeightInit() }
private val actionBarHeightLazy             = lazy { actionBarHeightInit() }

val appContext: Context                 get() = appContextLazy.value
/**
 * Unlike the lazies, this reads the current configuration on every access.
 */
val isLandscape                             get() = appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
//endregion

fun debug(tag: String, msg: String) =
    Logger.main().d(tag, msg, null)

/**
 * Each logging helper forwards to Logger.main(). Only error, info and warning pass a caller's
 * throwable, and debug passes null for it.
 */
fun error(tag: String, msg: String, tr: Throwable?) =
    Logger.main().e(tag, msg, tr)

fun info(tag: String, msg: String, tr: Throwable?) =
    Logger.main().i(tag, msg, tr)

fun verbose(tag: String, msg: String) =
    Logger.main().v(tag, msg)

fun warning(tag: String?, msg: String, tr: Throwable?) =
    Logger.main().w(tag, msg, tr)

/**
 * Decides in a fixed order. A permanent menu key means no soft bar. Portrait always counts as
 * having one, whether from the given configuration or the current one. Otherwise the answer
 * depends on a system integer resource.
 */
fun hasSoftNavigationBar(configuration: Configuration? = null): Boolean {
    if (ViewConfiguration.get(appContext).hasPermanentMenuKey())
        return false
    // A caller's configuration, when given, wins over the application's current one. This lets a
    // caller test an orientation that is not yet applied.
    if (Configuration.ORIENTATION_PORTRAIT == (configuration ?: appContext.resources.configuration).orientation)
        return true
    val resources = appContext.resources
    val id: Int =
        resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
    // The identifier is 0 when the platform lacks this resource, and then the result is false.
    if (id > 0) {
        return resources.getInteger(id) == 2
    }
    return false
}

fun getPluralString(@PluralsRes id: Int, quantity: Int): String {
    // The quantity is passed twice: once to pick the plural form and once as the format argument,
    // so a pattern like "%d files" gets the number.
    return (App.instance.mainActivityRef?.resources ?: appContext.resources).getQuantityString(
        id,
        quantity,
        quantity
    )
}

fun requestFocusOnce(it: AppCompatEditText?) {
    // Disabled or null fields are skipped. Posting defers the FocusRunnable until the view's
    // message queue runs it.
    if (it != null && it.isEnabled)
        it.post(FocusRunnable(true, it))
}

@SuppressLint("DefaultLocale")
fun formatBytes(
    bytes: Long,
    stringFormat: String = getStringSafe(null, R.string.size_format),
    hasUnit: Long = 1024L,
    compactSize: Boolean = false
): String {

    // Stays 0, so compact mode only steps from the first unit letter to the second, or from the
    // second to the third.
    var siUnit = 0

    val str =
        if (bytes < hasUnit) String.format(stringFormat, bytes.toFloat(), "")
        else {
            // The exponent is the floor of log base hasUnit of bytes. For 1536 with base 1024,
            // ln(1536)/ln(1024) ≈ 1.06 gives exp 1, unit letter sizeUnits()[0] and value 1536/1024
            // = 1.5.
            var exp = (ln(bytes.toDouble()) / ln(hasUnit.toDouble())).toInt()
            // Each character of the size_unit string is one unit letter, and exp 1 maps to index
            // 0. An exponent past the last letter is clamped to the string length, and the last
            // letter is used.
            val suff = if (sizeUnits().length < exp) {
                exp = sizeUnits().length
                sizeUnits().last()
            } else sizeUnits()[exp - 1]
            String.format(stringFormat, bytes / hasUnit.toDouble().pow(exp), "$suff")
        }

    // The formatted text must hold a space between number and unit for this destructuring to find
    // two parts.
    var (value, unit) = str.split(" ")
    val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
    // The precision is the first character after the first "." in the format. For "%.1f %s" that
    // is "1", so one decimal place.
    val stringFormatPoint = stringFormat.substringAfter(".").first().toString()
    val decimal = NumberFormat.getInstance(Locale.getDefault()).parse(stringFormatPoint)!!.toInt()

    // Compact mode applies when the integer part has three or more digits. It moves the value one
    // unit up, so "512.3 K" becomes "0.5" with the next letter.
    if (compactSize && value.substringBefore(decimalSeparator).length >= 3) {
        unit = when (unit.first()) {
            sizeUnits()[siUnit] -> unit.replace(sizeUnits()[siUnit], sizeUnits()[siUnit + 1])
            sizeUnits()[siUnit + 1] -> unit.replace(
                sizeUnits()[siUnit + 1],
                sizeUnits()[siUnit + 2]
            )
            else -> unit
        }

        val intPart = value.substringBefore(decimalSeparator)
        // With a three-digit integer part the text becomes "0" + separator + the first decimal
        // digits. From "512.3" with one decimal that gives "0.5". With four digits, "1000.0" gives
        // "1.0".
        value =
            "${if (intPart.length == 3) 0 else value.first()}$decimalSeparator${if (intPart.length == 3) value.substring(0, decimal + 0) else value.substring(1, decimal + 1)}"
    }

    val valueFloat = NumberFormat.getInstance(Locale.getDefault()).parse(value)!!.toFloat()
    val valueInt = valueFloat.toInt()
    // Whole values lose their fraction: "1.0 M" is returned as "1 M", while "1.5 M" keeps its
    // text.
    return "${if (valueFloat - valueInt == 0f) valueInt else value} $unit"
}

fun sizeUnits(): String = getStringSafe(null, R.string.size_unit)

/**
 * Prefers the main activity so its locale is used, and falls back to the application context when
 * no activity is held.
 */
fun getStringFormatted(@StringRes id: Int, vararg args: Any): String =
    App.instance.mainActivityRef?.getString(id, *args) ?: appContext.getString(id, *args)

fun getStringSafe(activity: Activity?, @StringRes id: Int): String =
    activity?.getString(id) ?: App.instance.mainActivityRef?.getString(id) ?: appContext.getString(id)

fun getFontForName(context: Context, name: String?): Typeface? {
    // Compares against the localized display names of the theme fonts. Null or an unknown name
    // falls through to the Inter light face, the same as an Inter match.
    return if(name == context.getString(R.string.theme_font_inter)){
        ResourcesCompat.getFont(context, R.font.inter_light)
    }else if(name == context.getString(R.string.theme_font_gilroy)){
        ResourcesCompat.getFont(context, R.font.gilroy_light)
    }else if(name == context.getString(R.string.theme_font_hind)){
        ResourcesCompat.getFont(context, R.font.hind_light)
    }else if(name == context.getString(R.string.theme_font_ubuntu)){
        ResourcesCompat.getFont(context, R.font.ubuntu_light)
    }else if(name == context.getString(R.string.theme_font_challenger)){
        ResourcesCompat.getFont(context, R.font.challengersans_light)
    }else{
        ResourcesCompat.getFont(context, R.font.inter_light)
    }
}

/**
 * Without an activity the colour resolves against the application context, not an activity's
 * theme.
 */
fun getColorCompat(activity: Activity?, @ColorRes color: Int): Int {
    @Suppress("UNNECESSARY_SAFE_CALL")
    val context = activity ?: appContext
    return ContextCompat.getColor(context, color)
}

fun getDrawableCompat(activity: ActivityBase?, @DrawableRes drawable: Int): Drawable? {
    @Suppress("UNNECESSARY_SAFE_CALL")
    val context = activity ?: appContext
    return ContextCompat.getDrawable(context, drawable)
}

//region Helper functions
private val appContextInit: () -> Context = {
    val application = App.instance
    val context = application.applicationContext
    context
}

/**
 * Filled by the first read of httpClient and reused afterwards.
 */
private var httpClientInstance: LazyHeaders? = null

/**
 * The auth token is read only when the headers are first built. The !! throws if no token is
 * stored at that moment.
 */
val httpClient: LazyHeaders get() {
    if (httpClientInstance == null) {
        val builder = LazyHeaders.Builder()
        builder.addHeader("Mountbit-Auth", Prefs.authToken!!)
        builder.addHeader("User-Agent", ClientUtils.getUserAgent())
        httpClientInstance = builder.build()
    }
    return httpClientInstance!!
}

/**
 * SecureRandom picks every character. The result begins with one uppercase letter, one lowercase
 * letter, one digit and, if customCharacters is non-empty, one custom character, in that order.
 */
fun randomString(length: Int, customCharacters: String): String {
    val generator = SecureRandom()
    val result = StringBuilder(length)
    /* PASS EACH AND EVERY TYPE OF CHARACTERISTIC AT LEAST ONCE */
    var characters = ""
    if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".isNotEmpty()) {
        characters += "ABCDEFGHIJKLMNOPQRSTUVWXYZ" // 26 CHARACTERS
        result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ"[generator.nextInt(26)])
    }
    if ("abcdefghijklmnopqrstuvwxyz".isNotEmpty()) {
        characters += "abcdefghijklmnopqrstuvwxyz" // 26 CHARACTERS
        result.append("abcdefghijklmnopqrstuvwxyz"[generator.nextInt(26)])
    }
    if ("0123456789".isNotEmpty()) {
        characters += "0123456789" // 10 CHARACTERS
        result.append("0123456789"[generator.nextInt(10)])
    }
    if (customCharacters.isNotEmpty()) {
        characters += customCharacters
        result.append(customCharacters[generator.nextInt(customCharacters.length)])
    }

    // AND FILL THE REST OF THE STRING WITH CHARACTERS FROM ALL POSSIBLE CHARACTER SETS
    for (i in result.length until length)
        // Draws from the combined pool, so custom characters share the odds with letters and
        // digits. When length is below the count of seeded characters, nothing is added and the
        // result is longer than length.
        result.append(characters[generator.nextInt(characters.length)])

    return result.toString()
}

fun createShareChooser(context: Context, intent: Intent): Intent? {
    val packageManager = context.packageManager
    val resolveInfo = packageManager.queryIntentActivities(intent, 0)
    // Returns null when no installed activity can handle the intent, so callers can skip showing a
    // chooser.
    if (resolveInfo.size == 0)
        return null

    val chooser = Intent.createChooser(intent, null)
    val excluded = ArrayList<ComponentName>()
    for (i in resolveInfo) {
        // Any activity from this one hard-coded package is collected for exclusion from the
        // chooser.
        if (i.activityInfo.packageName == "com.evsatro.vodafone")
            excluded.add(ComponentName("com.evsatro.vodafone", i.activityInfo.name))
    }
    // The exclusion extra is attached only when something matched.
    if (excluded.isNotEmpty())
        chooser.putExtra(
            Intent.EXTRA_EXCLUDE_COMPONENTS,
            excluded.toTypedArray()
        )
    return chooser
}

fun hideKeyboard(view: View?) {
    if (view != null) {
        // Hiding goes through the view's window token, and then focus is cleared so the field does
        // not reopen the keyboard.
        val callSvc = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
        callSvc?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}

/** Hides the keyboard of the activity behind [context] (its focused view, else its window). */
fun hideKeyboard(context: Context?) {
    // A context that does not unwrap to an Activity is ignored. The focused view is preferred, and
    // the decor view is the fallback token source.
    val activity = options.ContextUnwrapper.unwrapContext(context) as? Activity ?: return
    hideKeyboard(activity.currentFocus ?: activity.window?.decorView)
}

/** Whether [context] can authenticate with a weak (class 2) biometric. */
fun canUseBiometric(context: Context): Boolean =
    BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

/**
 * Checked against the application context, so it reflects the app-wide grant.
 */
fun hasReadContactsPermission(): Boolean =
    ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

fun hasStoragePermission(): Boolean {
    // Neither the media permissions nor the storage permission are granted
    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED)
        && ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    ) {
        // Falls back to partial access, which is accepted here because full access is not
        // required. True is returned when both media permissions are granted on API 33+, or the
        // legacy storage permission is granted.
        return hasMediaAccess(false)
    }
    return true
}

/**
 * Partial media access: from Android 14 the user may grant only the photos and videos they picked.
 * That counts as access unless [requireFullAccess] asks for the whole library.
 */
fun hasMediaAccess(requireFullAccess: Boolean): Boolean =
    !requireFullAccess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
        ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED

/**
 * Both read and write must be granted. A single missing one yields false.
 */
fun hasContactsPermissions(): Boolean =
    arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS).all {
        ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED
    }

/**
 * Needs both the flag set and a non-blank URL. A missing key counts as disabled.
 */
fun isSubscriptionsEnabled(): Boolean {
    val prefs = Prefs.preferences
    return prefs.getBoolean("subscriptions_enabled", false) &&
            !prefs.getString("subscriptions_url", null).isNullOrBlank()
}

/**
 * Clear cache folder
 */
suspend fun clearAppCache(): Unit = withContext<Unit>(Dispatchers.IO) {
    // Glide's disk cache and the files' cache go first (Glide's must be cleared off the main
    // thread).
    com.bumptech.glide.Glide.get(appContext).clearDiskCache()
    // Clears the app's file cache through filesManager before the raw cache directory is wiped.
    App.filesManager.fileCache.clearCache()
    // Deletes the contents but keeps cacheDir itself. A null listing, such as an unreadable
    // directory, deletes nothing.
    appContext.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}

fun getLanguageTitle(locale: String?): String {
    // "in" and "id" share one title. Null or any other code gets lang_name_it.
    val strId = when (locale) {
        "en" -> R.string.lang_name_en
        "kk" -> R.string.lang_name_kk
        "ru" -> R.string.lang_name_ru
        "tr" -> R.string.lang_name_tr
        "in", "id" -> R.string.lang_name_in
        "es" -> R.string.lang_name_es
        else -> R.string.lang_name_it
    }
    return getStringSafe(null, strId)
}
//endregion

//region file utility
suspend fun getDirSize(dir: File): Long = withContext(Dispatchers.Default) {
    // Counts only regular files, including those in subfolders. For a plain file it returns that
    // file's length, and for an empty directory it returns 0.
    dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}

fun getStorageInfo(tag: String): StorageInfo {
    // One entry per storage volume that has app-specific external storage. Null entries are
    // skipped below.
    val externalFilesDirs = appContext.getExternalFilesDirs(null)
    val storageManager = appContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
    var total = 0L
    var internalTotal = 0L
    var internalUsed = 0L
    var externalTotal = 0L
    var externalUsed = 0L
    var used = 0L
    for (file in externalFilesDirs.filterNotNull()) {
        val storageVolume: StorageVolume? = storageManager.getStorageVolume(file)
        // Unresolved volumes are logged and left out of every total.
        if (storageVolume == null) {
            error(tag, "Could not determinate StorageVolume for ${file?.path}", null)
        } else {
            val totalBytes: Long
            val usedBytes: Long
            // From API 26 the primary volume is measured with StorageStatsManager for UUID_DEFAULT
            // and counted as internal. Other volumes, and below API 26 the primary too, use the
            // directory's File space figures and count as external.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && storageVolume.isPrimary) {
                val uuid = StorageManager.UUID_DEFAULT
                val statsManager =
                    appContext.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                totalBytes = statsManager.getTotalBytes(uuid)
                usedBytes = totalBytes - statsManager.getFreeBytes(uuid)
                internalTotal += totalBytes
                internalUsed += usedBytes
            } else {
                totalBytes = file.totalSpace
                usedBytes = totalBytes - file.freeSpace
                externalTotal += totalBytes
                externalUsed += usedBytes
            }
            // The overall totals add up both kinds, so total equals internalTotal plus
            // sdCardTotal.
            total += totalBytes
            used += usedBytes
        }
    }
    val storageInfo = StorageInfo()
    storageInfo.total = total
    storageInfo.used = used
    storageInfo.internalTotal = internalTotal
    storageInfo.internalUsed = internalUsed
    storageInfo.sdCardTotal = externalTotal
    storageInfo.sdCardUsed = externalUsed
    return storageInfo
}
//endregion

//region Device info
val currentLocale: Locale get() = if (!Prefs.language.isNullOrBlank()) Locale(Prefs.language!!) else appContext.resources.configuration.locales[0]!!
val sysNavBarHeight get() = sysNavBarHeightLazy.value
val statusBarHeight get() = statusBarHeightLazy.value
//endregion

private val screenWidthInit: () -> Int = {
    appContext.resources.displayMetrics.widthPixels
}

private val screenHeightInit: () -> Int = {
    appContext.resources.displayMetrics.heightPixels
}

val screenWidth get() = screenWidthLazy.value

/**
 * Reads the platform dimension by name and falls back to 0 when it is absent.
 */
private val statusBarHeightInit: () -> Int = {
    val resources = appContext.resources
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * The result is 0 when hasSoftNavigationBar is false at first read, even if the dimension exists,
 * and it stays fixed afterwards.
 */
private val sysNavBarHeightInit: () -> Int = {
    val resources = appContext.resources
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (hasSoftNavigationBar() && id > 0) resources.getDimensionPixelSize(id)
    else 0
}

/**
 * Adds the button height, the 24dp margin and the navigation bar height. Reading it also forces
 * sysNavBarHeight to initialise.
 */
private val primaryBtnHeightInit: () -> Int = {
    appContext.resources.getDimensionPixelSize(R.dimen.button_height) +
            appContext.resources.getDimensionPixelSize(R.dimen.w_24dp) +
            sysNavBarHeight
}

/**
 * Resolved against the application context's theme, not an activity's, and 0 when the attribute
 * does not resolve.
 */
private val actionBarHeightInit: () -> Int = {
    val mContext = appContext
    val tv = TypedValue()
    if (mContext.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        TypedValue.complexToDimensionPixelSize(tv.data, mContext.resources.displayMetrics)
    } else {
        0
    }
}

val actionBarHeight get() = actionBarHeightLazy.value

val primaryBtnHeightWithMargin get() = primaryBtnHeightLazy.value

/** How far content drawn under the status bar sits from the top: the status bar's height. */
fun getTopInsetHeight(): Float = statusBarHeight.toFloat()
