/*
 * Keeps the terms, privacy and FAQ URLs as state flows seeded from preferences, and refreshes them
 * from the offers endpoint in the background. tryToFetchUrls walks the returned offers, stores
 * each URL by its type and pushes it into the matching flow, while observers read the read-only
 * views.
 */
package com.evsatro.evsatro.tool

import androidx.core.content.edit
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object UrlManager {
    /**
     * Never cancelled here, so a launched fetch outlives whoever started it.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO + Job()) }

    val _termsUrlStateFlow by lazy {
        // Read from preferences on first access; stays null until a fetch has stored a URL.
        MutableStateFlow(Prefs2.prefs.getString("terms_and_conditions_url", null))
    }
    val termsUrlStateFlow: StateFlow<String?> by lazy { _termsUrlStateFlow.asStateFlow() }

    val _privacyUrlStateFlow by lazy {
        MutableStateFlow(Prefs2.prefs.getString("privacy_policy_url", null))
    }
    val privacyUrlStateFlow: StateFlow<String?> by lazy { _privacyUrlStateFlow.asStateFlow() }

    val _faqUrlStateFlow by lazy {
        MutableStateFlow(Prefs2.prefs.getString("faq_url", null))
    }
    val faqUrlStateFlow: StateFlow<String?> by lazy { _faqUrlStateFlow.asStateFlow() }

    /**
     * Each call launches its own coroutine, so overlapping calls race and the last write wins.
     */
    fun tryToFetchUrls() {
        scope.launch {
            try {
                RestApiProvider.getRestApi().getOffers(
                    "default",
                    Prefs2.getLanguage()!!
                ).run {
                    _embedded.offers
                        .apply {
                            var termsUrl = ""
                            var hiddenTermsUrl = ""
                            // A later offer of the same type overwrites an earlier one.
                            forEach {
                                val url = it._links.offer_view.href
                                when (it.type) {
                                    "faq" -> {
                                        Prefs2.prefs.edit { putString("faq_url", url) }
                                        _faqUrlStateFlow.value = url
                                    }
                                    "privacy_policy" -> {
                                        Prefs2.prefs.edit { putString("privacy_policy_url", url) }
                                        _privacyUrlStateFlow.value = url
                                    }
                                    "terms_and_conditions" -> {
                                        termsUrl = url
                                        Prefs2.setTermsAndConditionsUrl(url)
                                        _termsUrlStateFlow.value = url
                                    }
                                    "" -> {
                                        // Only the last untyped offer is kept.
                                        hiddenTermsUrl = url
                                    }
                                }
                            }

                            // An offer without a type serves as the terms link when no explicit one is given
                            if (termsUrl.isBlank() && hiddenTermsUrl.isNotBlank()) {
                                // This runs after the loop, so an explicit terms offer wins
                                // wherever it appears in the list.
                                Prefs2.setTermsAndConditionsUrl(hiddenTermsUrl)
                                _termsUrlStateFlow.value = hiddenTermsUrl
                            }
                        }
                }
            } catch (e: Throwable) {
                // On failure the flows and preferences keep their earlier values.
                AppHelpers.onOperationFailed(e, "getOffers")
            }
        }
    }
}
