/*
 * Shows the privacy policy in the base web-view fragment, reading its URL from the
 * "privacy_policy_url" preference and, when that is null or blank, from UrlManager's privacy state
 * flow. checkUrl requests a fetch and collects that flow while the view is started, saving each
 * non-null URL and calling loadPage. onError, when the network is available, forgets the cached
 * URL and reruns checkUrl after 100 ms, for up to five retries.
 */
package com.evsatro.evsatro.ui.more.about

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.tool.UrlManager
import com.evsatro.evsatro.ui.BaseWebViewFragment
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PrivacyFragment : BaseWebViewFragment() {

    private var privacyPolicyUrl: String? =
        Prefs2.prefs.getString("privacy_policy_url", null)

    // Attempts left to refetch the URL before the error is reported
    private var retryCount = 5

    // The one collector waiting for the fetched URL
    private var urlJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkUrl()
    }

    override fun getTitle() = context?.getString(R.string.p_policy)

    override fun getUrl() = privacyPolicyUrl

    override fun onError(url: String?, ex: Throwable?) {
        super.onError(url, ex)
        if (NetworkUtils.isNetworkAvailable()) {
            Prefs2.prefs.edit().putString("privacy_policy_url", null).apply()
            // With the field and the preference both null, checkUrl takes its fetch branch rather
            // than keeping the address that just failed.
            privacyPolicyUrl = null
            lifecycleScope.launch {
                delay(100)
                if (--retryCount >= 0) {
                    checkUrl()
                } else {
                    AppHelpers.onOperationFailed(ex)
                }
            }
        }
    }

    private fun checkUrl() {
        val url = privacyPolicyUrl
        if (url == null || url.isBlank()) {
            UrlManager.tryToFetchUrls()
            view ?: return
            val privacyUrlStateFlow = UrlManager.privacyUrlStateFlow
            val lifecycleOwner = viewLifecycleOwner
            // Cancelling the previous collector keeps only one running across retries, so a new
            // URL triggers a single loadPage call instead of one per earlier attempt.
            urlJob?.cancel()
            urlJob = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    privacyUrlStateFlow.collectLatest {
                        // A null URL means the fetch is still running; wait for the next value.
                        if (it != null) {
                            privacyPolicyUrl = it
                            loadPage()
                        }
                    }
                }
            }
        }
    }
}
