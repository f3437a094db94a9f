/*
 * Shows the FAQ page in the base web-view fragment, reading its URL from the "faq_url" preference
 * and, when that is null or blank, from UrlManager's FAQ state flow. onViewCreated runs checkUrl,
 * which requests a fetch and collects the flow on the view lifecycle, storing each non-null URL
 * and calling loadPage. onError, while the network is available, drops the cached URL and reruns
 * checkUrl after a short delay until the retries run out.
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

class FaqFragment : BaseWebViewFragment() {

    private var faqUrl: String? = Prefs2.prefs.getString("faq_url", null)

    // Attempts left to refetch the URL before the error is reported
    private var retryCount = 5

    // Collector of the URL flow started by the latest checkUrl call
    private var faqUrlJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkUrl()
    }

    override fun getTitle() = context?.getString(R.string.faq_and_help)

    override fun getUrl() = faqUrl

    override fun onError(url: String?, ex: Throwable?) {
        super.onError(url, ex)
        if (NetworkUtils.isNetworkAvailable()) {
            // Clearing both the stored and in-memory URL makes checkUrl treat it as blank, so it
            // fetches anew instead of reusing the failing address.
            Prefs2.prefs.edit().putString("faq_url", null).apply()
            faqUrl = null
            lifecycleScope.launch {
                delay(100)
                // The count starts at 5, so the first five errors pre-decrement it to 4, 3, 2, 1
                // and 0 and each retries; the sixth yields -1 and is passed to onOperationFailed.
                if (--retryCount >= 0) {
                    checkUrl()
                } else {
                    AppHelpers.onOperationFailed(ex)
                }
            }
        }
    }

    private fun checkUrl() {
        val url = faqUrl
        if (url == null || url.isBlank()) {
            UrlManager.tryToFetchUrls()
            // viewLifecycleOwner is only available while the fragment has a view, so without one
            // no collector is started.
            view ?: return
            val faqUrlStateFlow = UrlManager.faqUrlStateFlow
            val lifecycleOwner = viewLifecycleOwner
            faqUrlJob?.cancel()
            faqUrlJob = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    faqUrlStateFlow.collectLatest {
                        // A null URL means the fetch is still running; wait for the next value.
                        if (it != null) {
                            faqUrl = it
                            loadPage()
                        }
                    }
                }
            }
        }
    }
}
