/*
 * Kotlin extension helpers shared by the app's screens: connectivity and login guards, moving from
 * the start screen into the main shell, opening the store page, locale and theme checks, dialog,
 * view and text-field helpers, unit conversion, and lifecycle-aware flow collection. Most of them
 * work alone and read shared settings from Prefs2 or the app context from AppUtils.getContext().
 * The two startApplication helpers are the one place where calls depend on each other: the public
 * one launches the private one and then calls authInit.
 */
@file:JvmName("UiExtensionsKt")

package com.evsatro.evsatro.ui.utils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.InputType
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.widget.addTextChangedListener
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.ui.events.ViewPagerAnimatorListener
import com.evsatro.evsatro.App
import com.evsatro.evsatro.LoginActivity
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.ActivityBase
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.view.FontEditText
import com.evsatro.evsatro.work.Prefs2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.support2.DebouncedClickListener
import app.support2.FadeListener
import listeners.PageUpdateListener
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Shows the no-connection toast only when offline, so callers can return as soon as this gives
 * false.
 */
fun BaseFragment.ensureConnected(): Boolean = if (NetworkUtils.isNetworkAvailable()) {
    true
} else {
    ToastHelper.showNoConnection(activity)
    false
}

@OptIn(ExperimentalCoroutinesApi::class)
fun ActivityBase.checkForUpdate() {
    // Running inside lifecycleScope means the work is cancelled when this activity is destroyed.
    lifecycleScope.launch {
        checkForUpdate(this@checkForUpdate)
    }
}

fun Activity.ensureLoggedIn(): Boolean {
    val authToken = Prefs2.getAuthToken()
    // A null or blank token both count as logged out: the login screen opens and this activity
    // finishes, and the false result tells the caller to stop its own setup.
    if (authToken.isNullOrBlank()) {
        val loginIntent = Intent(this, LoginActivity::class.java)
        startActivity(loginIntent)
        finish()
        return false
    }
    return true
}

fun AppCompatActivity.startApplication(needUpdateExtra: Boolean) {
    lifecycleScope.launch {
        startApplicationTask(this@startApplication)
    }
    // authInit is called in the same call as the launch, not inside the coroutine.
    App.instance.authInit(needUpdateExtra)
}

/**
 * Opens the main shell in place of this screen, handing on what the screen was started with
 * (a deep link, shared files or a push's extras).
 */
private fun startApplicationTask(activity: AppCompatActivity) {
    val intent = Intent(activity, NavActivity::class.java)
    // Copying the action, data and extras lets the shell act on whatever started this screen; an
    // activity with no intent opens the shell plain.
    activity.intent?.let { started ->
        intent.action = started.action
        intent.data = started.data
        started.extras?.let { intent.putExtras(it) }
    }
    activity.startActivity(intent)
    // Finishing removes this screen so Back from the shell doesn't come back to it.
    activity.finish()
}

fun AlertDialog?.isDialogShowing(): Boolean = this != null && this.isShowing

fun AlertDialog?.dismissIfShowing() {
    // The !! can't fail here, because isDialogShowing is true only for a non-null dialog.
    if (isDialogShowing()) this!!.dismiss()
}

fun Activity?.isAlive(): Boolean = (this != null && !isDestroyed)
/**
 * A fragment counts as active only when it is attached, added, not being removed and still has
 * both a context and a view, so view work done after this check has a live view.
 */
fun Fragment?.isFragmentActive(): Boolean = (this != null && !isRemoving && context != null &&
        !isDetached && isAdded && view != null)

fun ViewPager2.animatePageTo(
    page: Int,
    animationDuration: Long = 1000,
    callback: ((Int) -> Unit)? = null
) {
    val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

    // 0, 1, 2, -1, -2, etc.
    val pageDifference = page - currentItem

    val startFrom = 0
    // The scroll distance is one page width per page moved: from item 1 to item 3 at width 1080 it
    // is 2160, and the value is negative when moving back.
    val endAt = width * pageDifference

    val valueAnimator = ValueAnimator.ofInt(startFrom, endAt)
    // A mutable int box that the update listener keeps between animation frames.
    val lastScrolledBy = Ref.IntRef()
    valueAnimator.addUpdateListener(
        PageUpdateListener(
            lastScrolledBy,
            this,
            callback
        )
    )
    valueAnimator.addListener(ViewPagerAnimatorListener(1, this))

    valueAnimator.interpolator = accelerateDecelerateInterpolator
    valueAnimator.duration = animationDuration
    valueAnimator.start()
}

fun Activity.finishWithoutAnimation() {
    finish()
    // Called after finish() so the closing screen leaves with no transition animation.
    overridePendingTransition(0, 0)
}

fun View?.simulateClick() {
    this?.run {
        var downTime = SystemClock.uptimeMillis()
        var eventTime = SystemClock.uptimeMillis()
        var x = 1.0f
        var y = 1.0f
        var metaState = 0
        // A down and then an up event at (1, 1) in the view's own coordinates go through the
        // normal touch path, as a real tap would.
        this.dispatchTouchEvent(
            MotionEvent.obtain(
                downTime, eventTime,
                MotionEvent.ACTION_DOWN, x, y, metaState
            )
        )
        downTime = SystemClock.uptimeMillis()
        eventTime = SystemClock.uptimeMillis()
        x = 1.0f
        y = 1.0f
        metaState = 0
        this.dispatchTouchEvent(
            MotionEvent.obtain(
                downTime, eventTime,
                MotionEvent.ACTION_UP, x, y, metaState
            )
        )
        if (this is EditText) {
            // For a text field, this puts the caret at the end of the current text.
            this.setSelection(this.length(), this.length())
        }
    }
}

val FontEditText.textChangesAsFlow: Flow<CharSequence?>
    get() = callbackFlow {
        // Each collector adds its own watcher, and awaitClose removes it when that collection is
        // cancelled, so listeners don't pile up on the field.
        val watcher = this@textChangesAsFlow.doOnTextChanged { text, _, _, _ -> trySend(text) }
        awaitClose { this@textChangesAsFlow.removeTextChangedListener(watcher) }
    }

fun AppCompatEditText.addTextChangedCallback(callback: (String) -> Unit) {
    addTextChangedListener {
        // A null Editable reaches the callback as an empty string.
        callback.invoke(it?.toString().orEmpty())
    }
}

fun View?.animateAlpha(toAlpha: Float, duration: Long) {
    if (this == null) {
        return
    }

    // Any error while starting the fade is only printed, so callers never see it.
    try {
        ViewCompat.animate(this).apply {
            alpha(toAlpha)
            setDuration(duration)
            setListener(FadeListener(this@animateAlpha, toAlpha))
            start()
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
}

fun CombinedLoadStates.isAllOfType(): Boolean {
    // True only when refresh, prepend and append are all NotLoading; any Loading or Error state
    // gives false.
    return refresh is LoadState.NotLoading && prepend is LoadState.NotLoading && append is LoadState.NotLoading
}

fun FontEditText.configureSearchField() {
    imeOptions = EditorInfo.IME_ACTION_DONE
    // setRawInputType changes the input flags without changing the field's class of input.
    setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
}

fun Context.goToStore() {
    val prefs = Prefs2.prefs
    // The id is the last path segment of the stored download link, so a link ending in /app/C123
    // gives C123; a link with no slash is used whole. Otherwise a string resource supplies it.
    val appGalleryAppId: String =
        if (prefs.getString("installer_package_name", null) == "com.huawei.appmarket"
            && !Prefs2.getDownloadAppLink().isNullOrBlank()
        ) {
            val downloadAppLink = Prefs2.getDownloadAppLink()!!
            downloadAppLink.substringAfterLast('/', downloadAppLink)
        } else {
            getString(2132017516)
        }
    Log.i(
        "goToStore",
        "installerPackageName = ${prefs.getString("installer_package_name", null)}, appGalleryAppId = $appGalleryAppId"
    )
    // The installer package stored in preferences picks the store deep link; an unknown installer,
    // or a blank id for the one that needs an id, leaves it null.
    var storeUrl: String? = when (prefs.getString("installer_package_name", null)) {
        "ru.vk.store" -> "rustore://apps.rustore.ru/app/${packageName}"
        "com.huawei.appmarket" -> if (appGalleryAppId.isNotBlank()) {
            "hiapplink://com.huawei.appmarket?appId=$appGalleryAppId"
        } else {
            null
        }

        "com.android.vending" -> "https://play.google.com/store/apps/details?id=${packageName}"
        else -> null
    }
    // With no store link, the choice depends on Google Play Services: without them, and with an
    // id, the id-based link is used; otherwise the web details page.
    if (storeUrl.isNullOrBlank()) {
        val isGmsAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        Log.i("ServiceUtil", "isGmsAvailable: $isGmsAvailable")
        storeUrl = if (!isGmsAvailable && appGalleryAppId.isNotBlank()) {
            "hiapplink://com.huawei.appmarket?appId=$appGalleryAppId"
        } else {
            "https://play.google.com/store/apps/details?id=${packageName}"
        }
    }
    Log.i("goToStore", "appLink = $storeUrl")
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
        // NEW_TASK is needed because the receiver may be a non-activity context; CLEAR_TASK starts
        // the store in a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        AppUtils.logError("goToStore", "ActivityNotFoundException", e)
        // If nothing can open the deep link, a plain web link is tried instead, preferring the
        // stored download link for every installer.
        val webLink: String? = when (prefs.getString("installer_package_name", null)) {
            "ru.vk.store" -> if (!Prefs2.getDownloadAppLink().isNullOrBlank()) {
                Prefs2.getDownloadAppLink()
            } else {
                "https://apps.rustore.ru/app/${packageName}"
            }

            "com.huawei.appmarket" -> if (!Prefs2.getDownloadAppLink().isNullOrBlank()) {
                Prefs2.getDownloadAppLink()
            } else {
                "https://appgallery.huawei.com/app/$appGalleryAppId"
            }

            else -> if (!Prefs2.getDownloadAppLink().isNullOrBlank()) {
                Prefs2.getDownloadAppLink()
            } else {
                "https://play.google.com/store/apps/details?id=${packageName}"
            }
        }
        Log.i("goToStore", "webLink = $webLink")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

fun isDarkTheme(context: Context): Boolean {
        // Only the follow-system mode reads the current configuration; explicit yes is dark, and
        // every other mode, such as no or battery-based, counts as light.
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                (context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }

            AppCompatDelegate.MODE_NIGHT_YES -> {
                true
            }

            else -> {
                false
            }
        }
    }

// Applies the language chosen in the app settings to the given context
fun Context.applyAppLocale(): Context {
    // With no saved language the context is returned as it is.
    val language = Prefs2.getLanguage() ?: return this
    val configuration = resources.configuration
    val currentLocale = configuration.locales.get(0)
    // An empty saved language, or one equal to the current one, leaves the locale unchanged. A
    // change also resets the process-wide default locale, not just this context.
    if (language != "" && currentLocale.language != language) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        configuration.setLocale(locale)
    }
    return createConfigurationContext(configuration)
}

/**
 * Drops every character for which isWhitespace is true, so "12 34\n5" gives "12345".
 */
fun String.removeWhitespace(): String {
    val result = StringBuilder()
    for (char in this) {
        if (char.isWhitespace()) continue
        result.append(char)
    }
    return result.toString()
}

fun File?.getFileUri(): Uri {
        val uri = if (this != null) {
            try {
                // getUriForFile throws IllegalArgumentException for a file outside the paths set
                // up for the provider authority, and that case falls back to parsing the raw path.
                FileProvider.getUriForFile(
                    AppUtils.getContext(),
                    FilesHelper.FILE_PROVIDER_AUTHORITY,
                    this
                )
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }
        // A null file still returns a Uri rather than null.
        return uri ?: Uri.parse(this?.absolutePath.orEmpty())
    }

val Uri.mimeType: String
    get() {
        // Falls back to the any-type wildcard when the content resolver can't tell the type.
        return AppUtils.getContext().contentResolver.getType(this) ?: "*/*"
    }

/**
 * Indexes are positions in the original string, and each space goes before that character:
 * "12345678" with [4] gives "1234 5678". An index equal to the length adds nothing, and index 0
 * adds a leading space.
 */
fun String.insertSpaces(indexes: List<Int>): String {
    val newInput = StringBuilder()

    for ((index, char) in this.withIndex()) {
        if (indexes.contains(index)) {
            newInput.append(' ')
        }
        newInput.append(char)
    }

    return newInput.toString()
}

val View?.isVisible: Boolean
    get() = this?.visibility == View.VISIBLE

/**
 * Measured height plus top and bottom margins, and 0 when the view is null or not VISIBLE; it is
 * only meaningful after a measure pass.
 */
val View?.verticalMarginsHeight: Int
    get() = if (this != null && isVisible) {
        measuredHeight + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    } else
        0

/**
 * The getter is true for both VISIBLE and INVISIBLE and false for GONE or a null view; the setter
 * uses GONE for false and does nothing on a null view.
 */
var View?.visible: Boolean
    get() = this?.visibility == View.VISIBLE || this?.visibility == View.INVISIBLE
    @JvmName("visible")
    set(value) {
        this?.visibility =
            if (value) View.VISIBLE else View.GONE
    }

fun <T> SharedPreferences.saveList(key: String, list: List<T>) {
    // An empty list writes nothing, so any value already saved under the key stays. apply() stores
    // the JSON without waiting for the disk write.
    if (list.isNotEmpty()) {
        val json = Gson().toJson(list)
        edit().putString(key, json).apply()
    }
}

/** Shows the view (VISIBLE) or removes it from the layout (GONE). */
fun View?.setVisible(visible: Boolean) {
    this.visible = visible
}

/**
 * The result is truncated, not rounded: 16 dp at density 2.625 is 42.0, giving 42.
 */
fun Int.dpToPx(): Int = (this * AppUtils.getContext().resources.displayMetrics.density).toInt()

/**
 * On the JVM, the top-level form and the Int extension above would both be static dpToPx(int), so
 * this one needs another name.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

val Int.dpToPx: Int get() = dpToPx()

/** The screen shown inside the navigation host that is this manager's primary navigation fragment. */
fun FragmentManager.getTopFragment(): Fragment? = if (primaryNavigationFragment?.isAdded == true) {
        // firstOrNull() gives null when the host's child manager holds no fragments.
        primaryNavigationFragment!!.childFragmentManager.fragments.firstOrNull()
    } else null

fun View.setSingleClickListener(action: (view: View) -> Unit) {
    // The action is wrapped in a plain lambda and passed to DebouncedClickListener, which becomes
    // the view's only click listener.
    val internalAction = { view: View -> action(view) }
    setOnClickListener(DebouncedClickListener(internalAction))
}

fun BaseFragment.openAppSettings() {
    // The package: URI opens this app's own screen in the system app-details settings.
    startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${requireContext().packageName}")
        )
    )
}

/**
 * API 33 and newer need the flags object, while older levels take the int flags. Both throw
 * NameNotFoundException for a package that isn't installed.
 */
fun PackageManager.getPackageInfoCompat(packageName: String): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(0)
        )
    else
        getPackageInfo(packageName, 0)

/**
 * Collects [flow] while this owner is at least STARTED (again after every restart); a newer value
 * cancels the handling of the one before.
 */
fun <T> LifecycleOwner.collectLatestWhenStarted(flow: Flow<T>, action: suspend (T) -> Unit) =
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(action)
        }
    }

/**
 * Collects [flow] while this owner is at least CREATED (again after every re-creation); a newer
 * value cancels the handling of the one before.
 */
fun <T> LifecycleOwner.collectLatestWhenCreated(flow: Flow<T>, action: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            flow.collectLatest(action)
        }
    }
}

/** The fragment of this manager that is shown (the last visible one). */
fun FragmentManager.visibleFragment(): Fragment? = fragments.lastOrNull { it.isVisible }
