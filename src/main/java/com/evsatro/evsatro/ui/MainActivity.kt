/*
 * Launch activity. When no auth token is stored it shows an endless onboarding pager; when a token
 * exists it records login analytics and calls startApplication. Both onCreate and onNewIntent pass
 * the intent to handleIntent. handleIntent reads the "execute" extra and, for the values it knows,
 * logs analytics, calls dismissSubscriptions on App.instance and posts a OneShotValue to one of
 * App.instance's event holders. The pager pages come from title and image resource arrays, with an
 * extra copy of each end page so paging wraps around. Its start and skip buttons use
 * MainClickListener, and its page changes go to OnboardingPageChangeCallback.
 */
package com.evsatro.evsatro.ui

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.analytics.BaseAnalyticsManager
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ThemeUtils
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.utils.InfinitePageIndicator
import com.evsatro.evsatro.ui.utils.applyAppLocale
import com.evsatro.evsatro.ui.utils.finishWithoutAnimation
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.startApplication
import com.evsatro.evsatro.work.Prefs2
import app.support2.OneShotValue
import ui.flashbacks.FlashbacksInfo
import androidx.appcompat.app.AppCompatActivity
import onboarding.FamilyOnboardingAdapter
import onboarding.FamilyOnboardingItem
import app.ui.events.OnboardingPageChangeCallback
import org.json.JSONArray
import org.json.JSONException
import app.auth.listeners.AnalyticsHolder

class MainActivity : AppCompatActivity() {

    /**
     * Fixed at 1, so the images always come from R.array.intro_images; the alternate array is only
     * used if this value changes.
     */
    val layoutVariant = 1L
    /**
     * Created on first access in onCreate. Its items list is replaced wholesale, so
     * notifyDataSetChanged follows the assignment.
     */
    val pagerAdapter by lazy { FamilyOnboardingAdapter() }

    /**
     * Applies the theme's night mode and then the app locale to the incoming context before the
     * activity uses it. A null newBase skips attaching entirely.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val context =
                ThemeUtils.applyNightMode(newBase, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
            super.attachBaseContext(context?.applyAppLocale())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate. The keep-on-screen condition is
        // only set on Android 12 and later; the screen is decided within onCreate, so the splash
        // is not kept past the first frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val splashScreen = installSplashScreen()
            splashScreen.setKeepOnScreenCondition(SplashScreen.KeepOnScreenCondition { false })
        }

        // Resets the launch counter and finishes the task affinity of whatever activity
        // mainActivityRef holds, if any, before this activity sets itself up.
        App.instance.launchCounter = 0
        App.instance.mainActivityRef?.finishAffinity()

        super.onCreate(savedInstanceState)

        // Extras are handled before the login check, so an event is posted on both the onboarding
        // and the logged-in path.
        handleIntent(intent)


        val tkn = Prefs2.getAuthToken()
        // A missing or blank token means logged out: the three wizard-shown flags are cleared and
        // the current language is stored before the layout is set.
        if (tkn.isNullOrBlank()) {
            AnalyticsHolder.INSTANCE.setUserProperty("login_status", ClientUtils.toFlag(false))
            Prefs2.setWizardFilesShown(false)
            Prefs2.setWizardPhotosShown(false)
            Prefs2.prefs.edit().putBoolean("wizard_contacts_shown", false).apply()

            Prefs2.setLanguage(AppHelpers.getCurrentLanguage())
            setContentView(R.layout.activity_main)

            // When App.isAudioFavorite is set, the activity closes without showing onboarding.
            if (App.isAudioFavorite) {
                finishWithoutAnimation()
            } else {
                val startButton = findViewById<AppCompatButton>(R.id.startButton)
                val items = ArrayList<FamilyOnboardingItem>(5)
                // Titles go through pageOrder while images are read at index i directly, so each
                // title stays paired with its image only while this order is the identity.
                val pageOrder = intArrayOf(0, 1, 2, 3, 4)
                val titles = resources.getStringArray(R.array.intro_titles)
                // Both arrays need at least five entries: titles throws past its end, while
                // getResourceId returns the default 0 for a missing index.
                val images: TypedArray = resources.obtainTypedArray(
                    if (layoutVariant == 1L) R.array.intro_images else R.array.intro_images_alt
                )
                // Moves the top container below the status bar; nothing happens if the view is
                // missing or its params carry no margins.
                findViewById<FrameLayout>(R.id.topContainer)?.let { container ->
                    (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        lp.topMargin += AppUtils.getStatusBarHeight()
                        container.requestLayout()
                    }
                }
                // Endless paging: a copy of the last page goes first and a copy of the first page goes last
                items.add(FamilyOnboardingItem(titles[pageOrder[4]], null, images.getResourceId(4, 0)))
                // The list ends with 7 items holding source pages [4, 0, 1, 2, 3, 4, 0], so
                // positions 1 to 5 are the real pages.
                for (i in 0 until 5) {
                    items.add(FamilyOnboardingItem(titles[pageOrder[i]], null, images.getResourceId(i, 0)))
                }
                items.add(FamilyOnboardingItem(titles[pageOrder[0]], null, images.getResourceId(0, 0)))
                // The TypedArray must be recycled, and no resource ids are read after this point.
                images.recycle()
                pagerAdapter.items = items
                pagerAdapter.notifyDataSetChanged()

                val pager = findViewById<ViewPager2>(R.id.viewPager)
                pager.adapter = pagerAdapter
                (pager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
                pager.registerOnPageChangeCallback(OnboardingPageChangeCallback(pager, this, startButton))
                // Opens on position 1, the real first page, without animation; position 0 is the
                // copy of the last page.
                pager.setCurrentItem(1, false)
                // Keeps every other page attached: with 7 items the limit is 6.
                pager.offscreenPageLimit = pagerAdapter.items!!.size - 1
                findViewById<InfinitePageIndicator>(R.id.pageIndicator).setViewPager(pager)

                findViewById<View>(R.id.startButton).setOnClickListener(MainClickListener(this, 0))
                findViewById<AppCompatTextView>(R.id.skipButton).let {
                    // Set up only when the skip button exists and isVisible is true. It shows the
                    // stored language's name and gets the same status bar offset as the top
                    // container.
                    if (it != null && it.isVisible) {
                        it.layoutParams = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.also { lp ->
                            lp.topMargin += AppUtils.getStatusBarHeight()
                        }
                        it.text =
                            AppUtils.getLanguageName(Prefs2.getLanguage())
                        it.setOnClickListener(MainClickListener(this, 1))
                    }
                }

                (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .cancel(201)

                val floatingButton = findViewById<View>(R.id.floatingButton)
                // Only a MotionLayout gets the transition; post runs transitionToStart on a later
                // main-thread pass, after onCreate returns.
                if (floatingButton is MotionLayout) {
                    floatingButton.post {
                        floatingButton.transitionToStart()
                    }
                }
            }
        } else {
            // Logged in: records the login status and whether a security PIN is stored, then calls
            // startApplication(false).
            AnalyticsHolder.INSTANCE.setUserProperty("login_status", ClientUtils.toFlag(true))
            val pin = Prefs2.getSecurityPinCode()
            AnalyticsHolder.INSTANCE.setUserProperty(
                "s_pinpass",
                ClientUtils.toFlag(pin.isNullOrBlank().not())
            )
            // On Android 12 and later the window may extend beyond the screen bounds before the
            // hand-off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
            startApplication(false)
        }
    }

    /**
     * The new intent is handled before super, and getIntent() is not replaced here, so getIntent()
     * still returns the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        handleIntent(intent)
        super.onNewIntent(intent)
    }

    /**
     * Returns early when the intent or its extras are null. A missing "execute" key leaves execute
     * null, which, like any unknown value, matches no branch.
     */
    fun handleIntent(intent: Intent?) {
        val extras = intent?.extras ?: return
        val execute = if (extras.containsKey("execute")) {
            extras.getString("execute").also {
                AppUtils.log("MainActivity", "execute = $it")
            }
        } else {
            null
        }
        when (execute) {
            "show_document_wallet" -> {
                AnalyticsHolder.INSTANCE.logEvent("push_document_wallet_click", null)
                BaseAnalyticsManager.trackEvent(AnalyticsHolder.INSTANCE, "push_document_wallet_click")
                App.instance.dismissSubscriptions()
                App.instance.downloadEvent.value = OneShotValue(true)
            }
            "show_import_result" -> {
                AnalyticsHolder.INSTANCE.logEvent("push_import_result_click", null)
                BaseAnalyticsManager.trackEvent(AnalyticsHolder.INSTANCE, "push_import_result_click")
                // A missing node_id is posted as an empty string.
                val nodeId = extras.getString("node_id") ?: ""
                App.instance.dismissSubscriptions()
                App.instance.cleanerEvent.value = OneShotValue(nodeId)
            }
            "show_public_link" -> {
                // Runs only with a url extra and posts the text after its last slash: "a/b/xyz"
                // gives "xyz", and a url with no slash is posted whole.
                extras.takeIf {
                    it.containsKey("url")
                }?.getString("url")?.let { url ->
                    AnalyticsHolder.INSTANCE.logEvent("push_public_link_click", null)
                    val link = url.substringAfterLast('/', url)
                    App.instance.dismissSubscriptions()
                    App.instance.seasonAlbumEvent.value = OneShotValue(link)
                }
            }
            "show_seasons" -> {
                // When album_id is absent nothing is logged or posted; otherwise the id is posted
                // unchanged.
                extras.takeIf {
                    it.containsKey("album_id")
                }?.getString("album_id")?.let { albumId ->
                    AnalyticsHolder.INSTANCE.logEvent("push_seasons_click", null)
                    App.instance.dismissSubscriptions()
                    App.instance.sharedAlbumEvent.value = OneShotValue(albumId)
                }
            }
            "show_flashbacks" -> {
                // A missing prev_years gives 0 years, while a non-numeric value makes toInt throw
                // NumberFormatException.
                val prevYears = if (extras.containsKey("prev_years")) extras.getString("prev_years") else null
                val years = prevYears?.toInt() ?: 0
                val photoItemIdsStr = extras.getString("photo_item_ids")
                val photoItemIds = ArrayList<String>()

                // photo_item_ids should hold a JSON array string; a missing value or malformed JSON
                // leaves the list empty.
                val jsonArray = try {
                    JSONArray(photoItemIdsStr ?: "[]")
                } catch (e: JSONException) {
                    JSONArray()
                }
                // getString converts non-string entries to text, so a number 12 in the array
                // becomes "12".
                for (i in 0 until jsonArray.length()) {
                    val id = jsonArray.getString(i)
                    photoItemIds.add(id)
                }

                AnalyticsHolder.INSTANCE.logEvent("push_flashback_click", null)

                // years both picks the plural form and fills the format argument, so a missing
                // prev_years still gives a body string built for 0.
                val flashbacksInfo = FlashbacksInfo(
                    resources.getQuantityString(R.plurals.flashbacks_push_body, years, years),
                    photoItemIds
                )

                App.instance.dismissSubscriptions()
                App.instance.flashbacksEvent.value = OneShotValue(flashbacksInfo)
            }
            "show_subsciptions_screen" -> {
                // Unlike the other branches, this one calls showSubscriptions(true) instead of
                // dismissing them and posting an event.
                AnalyticsHolder.INSTANCE.logEvent("push_quota_exceeded_click", null)
                App.instance.showSubscriptions(true)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
