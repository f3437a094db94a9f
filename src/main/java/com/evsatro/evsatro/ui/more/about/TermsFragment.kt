/*
 * Shows the terms and conditions page in a web view, using a URL cached in Prefs2 or, when none is
 * cached, one fetched through UrlManager. checkUrl starts the fetch and collects the URL state
 * flow while the view is started, loading the page once a non-null URL arrives. On a load error
 * while the network is up, the cached URL is dropped and checkUrl runs again after a short delay,
 * up to a limited number of retries, after which the failure is reported.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TermsFragment : BaseWebViewFragment() {
    override fun getTitle(): String? = context?.getString(R.string.settings_terms_and_conditions)

    /**
     * Read once when the fragment is constructed; a null or blank value makes checkUrl fetch a
     * fresh URL.
     */
    private var termsUrl = Prefs2.prefs.getString("terms_and_conditions_url", null)
    override fun getUrl(): String? {
        return termsUrl
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkUrl()
    }

    private var retryCount = 5

    // Collector of the URL flow started by the latest checkUrl call
    private var termsUrlJob: Job? = null

    override fun onError(url: String?, error: Throwable?) {
        super.onError(url, error)
        if (NetworkUtils.isNetworkAvailable()) {
            Prefs2.setTermsAndConditionsUrl(null)
            termsUrl = null
            // Retry a limited number of times before reporting the error
            lifecycleScope.launch {
                delay(100)
                // Starting at 5, the pre-decrement allows five retries (4 down to 0); a sixth
                // error makes the count -1 and reports the failure, and the count is never reset.
                if (--retryCount >= 0) {
                    checkUrl()
                } else {
                    AppHelpers.onOperationFailed(error)
                }
            }
        }
    }

    private fun checkUrl() {
        if (termsUrl.isNullOrBlank()) {
            UrlManager.tryToFetchUrls()
            // Without a view there is no viewLifecycleOwner to collect on, so only the fetch is
            // started.
            if (view == null) return
            val termsUrlFlow: Flow<String?> = UrlManager.termsUrlStateFlow
            val viewLifecycleOwner2 = viewLifecycleOwner
            // Cancelling the earlier collector stops each retry from adding another collector that
            // would also load the page.
            termsUrlJob?.cancel()
            termsUrlJob = viewLifecycleOwner2.lifecycleScope.launch {
                viewLifecycleOwner2.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    termsUrlFlow.collectLatest { url ->
                        // A null URL means the fetch is still running; wait for the next value.
                        if (url != null) {
                            termsUrl = url
                            loadPage()
                        }
                    }
                }
            }
        }
    }
}
