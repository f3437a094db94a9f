/*
 * Builds the "More" home screen: a toolbar with the profile name, a swipeable banner carousel, a
 * cloud storage meter and a column of navigation rows. onViewReady creates the banner adapter,
 * wires the ViewPager2 and its tab indicator, then calls updateBanners and attaches row click
 * listeners. updateBanners derives the set of banner types from the tablet check and shared
 * preferences, rebuilds the banner list only when that set changes, and pushes it to the adapter
 * only when the adapter's items differ. The storage meter is drawn from preferences once on view
 * creation and again on every resume, after an attempt to fetch user info.
 */
package com.evsatro.evsatro.ui.more

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.more.BannerAdapter
import app.more.MoreBannerItem
import app.more.MoreClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentMoreHomeBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.UserSettingsManager
import com.evsatro.evsatro.ui.NavActivity
import app.more.MoreBannerItem.BannerType
import com.evsatro.evsatro.ui.more.security.PinMode
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.support2.PinContract
import com.evsatro.evsatro.App
import android.net.Uri
import app.auth.listeners.AnalyticsHolder

class MoreHomeFragment : MoreOpBaseFragment() {
    override val bottomNavEnabled: Boolean = true
    override val toolbarLayoutRes: Int = R.layout.more_toolbar
    override val contentLayoutRes: Int = R.layout.fragment_more_home
    private val vb: FragmentMoreHomeBinding by viewBinding(FragmentMoreHomeBinding::bind)

    /**
     * Last built banner list, always ordered upgrade, security, import; it survives view
     * recreation because it lives on the fragment, not the view.
     */
    private var banners: List<MoreBannerItem> = emptyList()
    /**
     * Banner types currently shown; updateBanners compares a snapshot of it against its new
     * contents to decide whether the list needs rebuilding.
     */
    private val shownBanners = LinkedHashSet<BannerType>()

    /**
     * Registered as a field initializer so the launcher exists before the fragment reaches the
     * created state.
     */
    private val pinModeLauncher = registerForActivityResult(PinContract(), ::handlePinModeResult)

    private var bannerAdapter: BannerAdapter? = null

    private var hasLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back handling and the menu are turned off on the host before the view is inflated.
        navFragment?.isBackPressEnabled = false
        navFragment?.isMenuEnabled = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.name_tv)?.text = Prefs2.getProfileName()
        toolbar.findViewById<View>(R.id.avatar_btn)?.setOnClickListener {
            findNavController().navigate(R.id.moreProfileFragment)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        hasLoaded = false
        // Draws storage from cached preferences right away, without waiting for the fetch in
        // onResume.
        lifecycleScope.launch {
            setStorageInfo()
        }

        // Every banner click is logged with the banner's analytics name before the type-specific
        // action runs.
        bannerAdapter = BannerAdapter { item ->
            val analytics = AnalyticsHolder.INSTANCE
            analytics.logEvent(
                "more_banner_click",
                bundleOf("type" to item.type.analyticsName)
            )
            when (item.type) {
                BannerType.SECURITY -> {
                    (requireActivity() as NavActivity).justChanged = true
                    pinModeLauncher.launch(PinMode.CREATE)
                    updateBanners()
                }

                BannerType.IMPORT -> {
                    // Marking the banner as shown before updateBanners makes the IMPORT condition
                    // false, so the banner is dropped before navigating away.
                    Prefs2.prefs.edit().putBoolean("import_banner_is_shown", true).apply()
                    updateBanners()
                    analytics.logEvent("import_view", null)
                    findNavController().navigate(R.id.moreImportFragment)
                }

                BannerType.UPGRADE_YOUR_PLAN -> {
                    analytics.logEvent("subscriptions_view", null)
                    // The view model flag is set before the app-level call that shows
                    // subscriptions.
                    navActivityViewModel.showSubscriptionsOnStart = true
                    App.instance.showSubscriptions(true)
                }
            }
        }
        vb.root.isNestedScrollingEnabled = false
        vb.vpBanners.apply {
            // At most three banner types exist, so a limit of 3 keeps every banner page bound.
            offscreenPageLimit = 3
            // Margins are reapplied on each transform: 20dp on phones, 30dp on tablets; at density
            // 2.0 a phone page gets 40 px on each side.
            setPageTransformer { page, _ ->
                val margin =
                    ((if (AppUtils.isTablet()) 30 else 20) * page.resources.displayMetrics.density).toInt()
                page.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    updateMargins(left = margin, right = margin)
                }
            }
            (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
            adapter = bannerAdapter
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // A scroll reported at position -1 with a positive offset jumps straight
                        // to the last banner without animation.
                        if (position == -1 && positionOffset > 0) {
                            setCurrentItem(banners.lastIndex, false)
                        }
                    }
                }
            )
        }

        // The empty configure lambda leaves tabs unlabelled, so the tab row acts as a page-dot
        // indicator with one tab per adapter item.
        TabLayoutMediator(
            vb.tabsIndicator,
            vb.vpBanners
        ) { _, _ -> }.attach()

        // The adapter is already assigned here, so the first computed list reaches it.
        updateBanners()
        // Tablets show the upgrade button and phones the manage-plan button; both open row 0.
        vb.btnUpgrade.setVisible(AppUtils.isTablet())
        vb.btnManagePlan.setVisible(!AppUtils.isTablet())
        vb.tvStorageUsed.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (AppUtils.isTablet()) 14f else 16f
        )

        // Rows by index: 0 subscriptions, 1 about, 2 help, 3 import, 4 contacts, 5 cleaner,
        // 6 legal, 7 settings, any other the notifications list.
        vb.btnUpgrade.setOnClickListener(MoreClickListener(this, 0))
        vb.btnManagePlan.setOnClickListener(MoreClickListener(this, 0))
        vb.btnSubscriptionAndBilling.setOnClickListener(MoreClickListener(this, 0))
        vb.btnSettings.setOnClickListener(MoreClickListener(this, 7))
        // Uses the same two import flags that gate the IMPORT banner.
        vb.btnImport.setVisible(
            Prefs2.prefs.getBoolean("enable_dropbox_import", false) ||
                    Prefs2.prefs.getBoolean("enable_google_import", false)
        )
        vb.btnImport.setOnClickListener(MoreClickListener(this, 3))
        vb.btnContacts.setOnClickListener(MoreClickListener(this, 4))
        vb.btnCleaner.setOnClickListener(MoreClickListener(this, 5))
        vb.btnNotifications.setOnClickListener(MoreClickListener(this, 8))
        vb.btnHelpAndFeedback.setOnClickListener(MoreClickListener(this, 2))
        vb.btnAbout.setOnClickListener(MoreClickListener(this, 1))
        vb.btnLegal.setOnClickListener(MoreClickListener(this, 6))
        vb.btnSignOut.setOnClickListener {
            AnalyticsHolder.INSTANCE.logEvent("logout_view", null)
            findNavController().navigate(R.id.action_nav_main_nav_more_to_moreFragmentLogout)
        }

        Prefs2.prefs.getString("extra_info_url", null)?.let { Uri.parse(it) }
    }

    override fun onResume() {
        super.onResume()

        // The fetch runs on IO and any failure is swallowed by runCatching; storage is redrawn
        // from preferences whether or not it succeeded.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    UserSettingsManager.tryToFetchUserInfo(
                        Prefs2.getProfileUserId(),
                        Prefs2.getAuthToken()
                    )
                }
            }
            setStorageInfo()
        }
    }

    /**
     * Reads and formats on Dispatchers.Default, then applies results on Main; results cross
     * between the two blocks through the local vars.
     */
    private suspend fun setStorageInfo() {
        var progress = 0F
        var storageInfoText: String? = null
        withContext(Dispatchers.Default) {
            val storageUsed = Prefs2.prefs.getLong("profile_storage_size", 0L)
            val storageTotal = Prefs2.prefs.getLong("profile_storage_quota", 0L)

            // With a zero quota the template gets 0 and the third entry of sizeUnits; otherwise
            // formatStorageSize fills the template from the quota.
            val adequateTotal: String =
                getString(R.string.cloud_storage_of_space).run {
                    if (storageTotal == 0L) {
                        String.format(
                            this,
                            0F,
                            AppUtils.sizeUnits()[2]
                        )
                    } else {
                        AppUtils.formatStorageSize(storageTotal, this)
                    }
                }
            // Gives cancellation a chance to stop the work before the string lookup.
            yield()
            // context is null once the fragment is detached, leaving the text null.
            storageInfoText = context?.getString(
                R.string.cloud_storage_info,
                AppUtils.formatStorageSize(storageUsed),
                adequateTotal
            )
            // used >= total also covers a zero quota, so there is no division by zero; 512 used of
            // 2048 gives 51200 / 2048 = 25.0.
            progress = if (storageUsed >= storageTotal) {
                100f
            } else {
                (storageUsed * 100).toFloat() / storageTotal
            }
        }
        withContext(Dispatchers.Main) {
            // The coroutine can resume after the view is gone, so nothing is written to the
            // binding then.
            if (!this@MoreHomeFragment.isFragmentActive()) return@withContext
            // Only finite, non-negative values reach the progress bar.
            if (!progress.isNaN() && !progress.isInfinite() && progress >= 0) {
                vb.cpbPercent.setProgress(progress)
            }
            val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
            // Formatted in the default locale, matching the separator read above: 25.0 becomes
            // "25.0%", and the text after the separator starts with '0', so "25%" is shown; 12.5
            // stays "12.5%".
            val storagePercentString = String.format("%.1f", progress).plus("%")
            // A zero fraction is shown without decimals
            val formattedPercent =
                if (storagePercentString.substringAfter(decimalSeparator).startsWith('0')
                ) String.format(
                    "%.0f",
                    progress
                ).plus("%") else storagePercentString
            vb.tvStorageUsed.text = storageInfoText
            vb.tvStoragePercent.text = formattedPercent
        }
    }

    /**
     * Called from onViewReady and after SECURITY and IMPORT banner clicks; it reads the binding,
     * so it needs a live view.
     */
    fun updateBanners() {
        val shownBanners = this.shownBanners
        // Copied before any change so the comparison below sees the previous state.
        val oldValue = shownBanners.toSet()

        // The upgrade banner exists only on tablets and is removed when the check fails.
        if (AppUtils.isTablet()) {
            shownBanners.add(BannerType.UPGRADE_YOUR_PLAN)
        } else if (shownBanners.contains(BannerType.UPGRADE_YOUR_PLAN)) {
            shownBanners.remove(BannerType.UPGRADE_YOUR_PLAN)
        }
        val prefs = Prefs2.prefs
        // Security banner defaults to shown until the preference is set false.
        if (prefs.getBoolean("security_show_banner", true)) {
            shownBanners.add(BannerType.SECURITY)
        } else if (shownBanners.contains(BannerType.SECURITY)) {
            shownBanners.remove(BannerType.SECURITY)
        }
        // Import banner needs the not-yet-shown flag and at least one import provider enabled.
        if (!prefs.getBoolean("import_banner_is_shown", false) &&
            (prefs.getBoolean("enable_dropbox_import", false) ||
                    prefs.getBoolean("enable_google_import", false))
        ) {
            shownBanners.add(BannerType.IMPORT)
        } else if (shownBanners.contains(BannerType.IMPORT)) {
            shownBanners.remove(BannerType.IMPORT)
        }

        // Items are rebuilt only on a set change and always in fixed order, regardless of
        // insertion order into the set.
        if (oldValue != shownBanners) {
            val items = ArrayList<MoreBannerItem>()
            if (shownBanners.contains(BannerType.UPGRADE_YOUR_PLAN)) {
                items.add(
                    MoreBannerItem(
                        getString(R.string.upgrade_your_plan),
                        getString(R.string.upgrade_your_plan_content),
                        R.drawable.upgrade_plan,
                        BannerType.UPGRADE_YOUR_PLAN
                    )
                )
            }
            if (shownBanners.contains(BannerType.SECURITY)) {
                items.add(
                    MoreBannerItem(
                        getString(R.string.security_banner_title),
                        getString(R.string.security_banner_content),
                        R.drawable.more_security_tumbler_img,
                        BannerType.SECURITY
                    )
                )
            }
            if (shownBanners.contains(BannerType.IMPORT)) {
                items.add(
                    MoreBannerItem(
                        getString(R.string.import_banner_title),
                        getString(R.string.import_banner_content),
                        R.drawable.more_import_banner_img,
                        BannerType.IMPORT
                    )
                )
            }
            banners = items
        }

        // The pager hides when there are no banners; the indicator only shows with two or more.
        vb.vpBanners.setVisible(banners.isNotEmpty())
        vb.tabsIndicator.setVisible(banners.size > 1)
        // After view recreation the set is unchanged, so banners is not rebuilt, but the new
        // adapter's items differ from it and still receive the list here.
        if (bannerAdapter?.items != banners) {
            bannerAdapter?.run {
                items = banners
                notifyDataSetChanged()
            }
        }
    }

    private fun handlePinModeResult(result: Boolean) {
    }
}
