/*
 * Base for the app's screens: it wraps each screen's context with the night mode and app locale,
 * builds a custom action-bar title with a back button, and decides when to open the PIN screen.
 * The PIN check reads a shared app-wide launchCounter. Each started screen raises it in onStart
 * and lowers it in onStop, and the PIN is asked only while it is zero. attachBaseContext records
 * theme and language so that a restart caused by changing them can skip the PIN once. onResume
 * stores the current screen in mainActivityRef, and onStop clears it.
 */
package com.evsatro.evsatro.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.BuildConfig
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.UpdateManager
import com.evsatro.evsatro.tool.ThemeUtils
import com.evsatro.evsatro.ui.more.security.PinActivity
import com.evsatro.evsatro.ui.more.security.PinMode
import com.evsatro.evsatro.ui.utils.applyAppLocale
import com.evsatro.evsatro.ui.utils.checkForUpdate
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.finishWithoutAnimation
import com.evsatro.evsatro.ui.utils.isDarkTheme
import com.evsatro.evsatro.work.Prefs
import app.support2.PinContract
import prefs.putBoolean
import state.LastScreenSettings

abstract class ActivityBase : AppCompatActivity() {
    private var titleView: AppCompatTextView? = null

    /**
     * True from launching the PIN screen until onStop, onNewIntent or clearPinLockShown resets it.
     * It stops a second launch in the meantime.
     */
    var pinLockShown = false

    /**
     * Subclasses override this to keep a screen out of the PIN lock. It is read only through
     * isLockEnabled.
     */
    protected open val lockEnabled = true

    /**
     * Set by a screen that opens the PIN screen itself (create or change the PIN), so coming back
     * from it does not ask for the PIN; cleared by the next check.
     */
    var justChanged = false

    /**
     * The stored last theme and language are compared with the current ones, then overwritten on
     * every attach.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let { ctx ->
            // Detect a restart caused by a theme or language change
            val themeTryChanged = LastScreenSettings.lastDarkTheme != null &&
                    LastScreenSettings.lastDarkTheme != isDarkTheme(ctx)
            // This is false on the first attach, when no language has been stored yet.
            val languageChanged = LastScreenSettings.lastLanguage?.let { it != Prefs.language } ?: false
            if (themeTryChanged || languageChanged) {
                App.isPhotosLoading = false
            }
            // It is true only for a language-change restart. shouldShowPin then skips the PIN, and
            // showPinIfNeeded clears the flag, so only one check is skipped.
            App.isMediaPlayerReady = languageChanged
            LastScreenSettings.lastDarkTheme = isDarkTheme(ctx)
            LastScreenSettings.lastLanguage = Prefs.language
            super.attachBaseContext(
                ThemeUtils.applyNightMode(ctx, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)?.applyAppLocale()
            )
        }
    }

    override fun onBackPressed() {
        App.isAudioFavorite = false
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, and only for intents that carry an action.
        if (intent.action != null) {
            onIntentReceived(intent)
        }
        super.onCreate(savedInstanceState)
        // This runs only when the screen's theme provides an action bar.
        supportActionBar?.let {
            val view = layoutInflater.inflate(R.layout.ac_custom_title_with_back, null)
            titleView = view.findViewById(R.id.title)
            titleView!!.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                marginStart = 10.dpToPx()
            }
            // Screens that keep the default 0 get no title text.
            if (getTitleResId() != 0) {
                titleView!!.setText(getTitleResId())
            }
            view.findViewById<View>(R.id.navigate_back)?.setOnClickListener { onBackPressed() }
            val params = ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setCustomView(view, params)
            // Show only the inflated custom view, with the home icon and default title turned off.
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_HOME)
            it.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE)
            (view.parent as? Toolbar)?.apply {
                // Removing the toolbar insets lets the custom title fill the full width.
                setContentInsetsAbsolute(0, 0)
            }
        }
        checkForUpdate()

        AppHelpers.apply {
            app.subscriptionEventState.observe(this@ActivityBase) {
                if (BuildConfig.DEBUG) Log.d(
                    "SUB",
                    "subscriptionEventState: ${app.subscriptionEventState.value}"
                )
                // A connection found insecure (certificate pinning) closes the task for the block screen
                InsecureConnectionCheck(this@ActivityBase)(it)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // If the PIN screen is on top when a new intent arrives, it is closed and the counter is
        // reset to 0. This lets showPinIfNeeded open it again.
        if (AppHelpers.app.mainActivityRef is PinActivity) {
            AppHelpers.app.launchCounter = 0
            pinLockShown = false
            AppHelpers.app.mainActivityRef?.finishWithoutAnimation()
            showPinIfNeeded()
        }
        onIntentReceived(intent)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        ThemeUtils.applyStatusBarStyle(this)
        AppHelpers.app.mainActivityRef = this
    }

    override fun onStart() {
        // The check runs before the increment. When screen A opens screen B, B's onStart comes
        // before A's onStop, so the counter is 1 and B asks nothing. Coming back from the
        // background, all stops have brought it to 0, so the first screen asks.
        showPinIfNeeded()
        AppHelpers.app.apply {
            launchCounter++
        }
        super.onStart()
    }

    override fun onStop() {
        // The guard keeps the counter from going below zero.
        if (AppHelpers.app.launchCounter > 0) {
            AppHelpers.app.launchCounter--
        }
        super.onStop()
        pinLockShown = false
        // The reference is cleared only if it still points here, so a newer screen that set it in
        // onResume keeps it.
        if (this == AppHelpers.app.mainActivityRef) {
            AppHelpers.app.mainActivityRef = null
        }
    }

    open fun onIntentReceived(intent: Intent) {}

    open fun getTitleResId(): Int = 0

    /**
     * The launcher is registered as a field so that registration happens before the activity
     * starts. The result is ignored.
     */
    private val pinLauncher = registerForActivityResult(PinContract(), ::onResultFromPin)

    private fun onResultFromPin(result: Boolean) {}

    protected open fun isLockEnabled() = lockEnabled

    /**
     * The PIN is skipped when a theme switch was flagged in preferences or a language restart was
     * just detected.
     */
    private fun shouldShowPin(): Boolean = isLockEnabled() && !pinLockShown && !justChanged &&
            AppHelpers.app.launchCounter == 0 &&
            !Prefs.securityPinCode.isNullOrBlank() &&
            !UpdateManager.hardLocked &&
            !Prefs.prefs.getBoolean("is_theme_switched", false) &&
            !App.isMediaPlayerReady
    // do not ask pin when app restarted after a language change

    /** Whether this screen is behind the PIN lock at all: the lock is on for it and a PIN is set. */
    protected fun isPinLockRequired(): Boolean = isLockEnabled() && !Prefs.securityPinCode.isNullOrBlank()

    open fun clearPinLockShown() {
        pinLockShown = false
    }

    /**
     * The one-shot flags are cleared on both paths, so each suppresses at most one check.
     */
    protected fun showPinIfNeeded() {
        if (shouldShowPin()) {
            pinLockShown = true
            pinLauncher.launch(PinMode.ENTER)
            // This turns off the transition animation so the PIN screen appears at once.
            overridePendingTransition(0, 0)
        } else {
            Prefs.prefs.putBoolean("is_theme_switched", false)
        }
        App.isMediaPlayerReady = false
        justChanged = false
    }
}
