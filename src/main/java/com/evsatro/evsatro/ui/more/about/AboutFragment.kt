/*
 * Shows the about screen: the app version, links to the privacy, terms and FAQ pages, an
 * open-source licences entry, and the app's cache size with a button to clear it. Each link button
 * and its divider follow one UrlManager state flow, collected while the view is started. At
 * creation, a URL fetch is started only if Prefs hold none of the three stored links. The cache
 * size is recomputed on every resume and after each clear, and an atomic flag lets only one
 * computation run at a time.
 */
package com.evsatro.evsatro.ui.more.about

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import app.binding.FragmentMoreAboutBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.IntentUtils
import com.evsatro.evsatro.tool.UrlManager
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs
import com.evsatro.sdk.files.usecase.FileCacheUseCase
import com.google.android.material.appbar.MaterialToolbar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import app.support.AppHelper

class AboutFragment : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_more_about
    override val toolbarLayoutRes: Int
        get() = R.layout.toolbar_simple
    override val bottomNavEnabled: Boolean
        get() = false
    private val vb by viewBinding(FragmentMoreAboutBinding::bind)
    /**
     * Set while fillCacheSize runs. A second call that arrives meanwhile returns at once instead
     * of computing in parallel.
     */
    private val cacheSizeInProgress = AtomicBoolean(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Links are fetched only when none of them is stored yet
        if (Prefs.preferences.getString("terms_and_conditions_url", null) == null &&
            Prefs.preferences.getString("privacy_policy_url", null) == null &&
            Prefs.preferences.getString("faq_url", null) == null
        ) {
            // If any one of the three keys holds a value, no fetch is made, even when the other
            // two are missing.
            UrlManager.tryToFetchUrls()
        }
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbarTitleText)?.text = getString(R.string.about)
        toolbar.findViewById<View>(R.id.backButton)?.setOnClickListener { navigateBackSafely() }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Reads the version name from this app's own installed package info.
        vb.versionText.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        vb.licensesButton.setOnClickListener {
            // The action gives url and title; the page's user agent is the graph's default (none).
            navigateOnceSafely(R.id.action_to_about_open_source_licences_item, Bundle().apply { putString("userAgent", null) })
        }

        val privacyUrl = UrlManager.privacyUrlStateFlow
        val privacyOwner = viewLifecycleOwner
        privacyOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts collection each time the view reaches STARTED and cancels
            // it when the view stops, so returning to the screen reapplies the flow's latest
            // value.
            privacyOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops work on an older URL when a newer one arrives. A null or
                // blank URL hides both the button and its divider.
                privacyUrl.collectLatest { url ->
                    val visible = !url.isNullOrBlank()
                    vb.privacyButton.setVisible(visible)
                    vb.privacyDivider.root.setVisible(visible)

                    if (visible) {
                        // The listener captures this url, so each new value replaces the previous
                        // listener.
                        vb.privacyButton.setOnClickListener {
                            IntentUtils.openLink(requireContext(), url)
                        }
                    }
                }
            }
        }
        val termsUrl = UrlManager.termsUrlStateFlow
        val termsOwner = viewLifecycleOwner
        // Same pattern as the privacy link, for the terms page.
        termsOwner.lifecycleScope.launch {
            termsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                termsUrl.collectLatest { url ->
                    val visible = !url.isNullOrBlank()
                    vb.termsButton.setVisible(visible)
                    vb.termsDivider.root.setVisible(visible)

                    if (visible) {
                        vb.termsButton.setOnClickListener {
                            IntentUtils.openLink(requireContext(), url)
                        }
                    }
                }
            }
        }
        val faqUrl = UrlManager.faqUrlStateFlow
        val faqOwner = viewLifecycleOwner
        // Same pattern again, for the FAQ page.
        faqOwner.lifecycleScope.launch {
            faqOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                faqUrl.collectLatest { url ->
                    val visible = !url.isNullOrBlank()
                    vb.faqButton.setVisible(visible)
                    vb.faqDivider.root.setVisible(visible)

                    if (visible) {
                        vb.faqButton.setOnClickListener {
                            IntentUtils.openLink(requireContext(), url)
                        }
                    }
                }
            }
        }

        vb.clearCacheButton.setOnClickListener {
            // The lambda's receiver becomes the CoroutineScope that clearCacheAndRefresh checks
            // for cancellation.
            lifecycleScope.launch {
                clearCacheAndRefresh()
            }
        }

        // Called on every view creation with this screen's key. Whether a review is actually
        // requested is left to AppHelper.
        AppHelper.requestReviewIfEligible("about_view")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from elsewhere recalculates the size. Launches that
        // overlap are dropped by the flag in fillCacheSize.
        lifecycleScope.launch {
            fillCacheSize()
        }
    }

    private suspend fun fillCacheSize() {
        // compareAndSet switches false to true only for the first caller. The finally block resets
        // the flag even if a size call throws, so later calls are not blocked.
        if (!cacheSizeInProgress.compareAndSet(false, true)) return

        try {
            val cacheDir = AppUtils.getAppContext().cacheDir
            // The total is the cache directory size plus the size the file cache reports. For
            // example, 3 MB plus 2 MB is formatted as 5 MB.
            var cacheSize = AppUtils.getDirSize(cacheDir)

            val fileCache: FileCacheUseCase = App.filesManager.fileCache
            cacheSize += fileCache.getCacheSize()

            vb.cacheSizeText.text = AppUtils.formatSize(cacheSize)
        } finally {
            cacheSizeInProgress.set(false)
        }
    }

    private suspend fun CoroutineScope.clearCacheAndRefresh() {
        try {
            // The delete runs on the IO dispatcher. The size is then recounted back on the
            // caller's context, where vb is updated.
            withContext(Dispatchers.IO) {
                AppUtils.clearCache()
            }
            // isActive belongs to the receiver scope. If that scope was cancelled during the
            // delete, the refresh is skipped.
            if (!isActive) return

            fillCacheSize()
        } catch (err: Throwable) {
            // Any error from clearing or recounting is only logged under the fragment's tag, and
            // the size shown stays as it was.
            AppUtils.logError(tag, "clear cache error:", err)
        }
    }
}
