/*
 * Handles requests to show the subscriptions page while the owner is at least started. Each
 * event's value is taken with consume. When the request asks to show, the view model flag allows
 * it and the device is online, a URL is built from a stored template. That URL opens in the web
 * view fragment with the client user agent and the promo title, and the view model records that it
 * was shown.
 */
package com.evsatro.evsatro.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.tool.AppUtils.currentLocale
import com.evsatro.evsatro.tool.AppUtils.isOnline
import com.evsatro.evsatro.tool.AppUtils.logDebug
import com.evsatro.evsatro.work.Prefs2
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.more.WebViewFragmentArgs

internal suspend fun collectSubscriptionsWhenStarted(
    lifecycleOwner: LifecycleOwner,
    showSubscriptionEvent: Flow<OneShotValue<Boolean>>,
    activity: NavActivity,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        showSubscriptionEvent.collectLatest { e ->
            logDebug("NavActivity", "collecting showSubsEvent showEvent = ${e.content}", null)
            e.consume(true)?.let { show ->
                logDebug(
                    "NavActivity",
                    "handling showEvent: show = $show showSubscriptionsOnStart = ${activity.viewModel.showSubscriptionsOnStart}",
                    null
                )
                if (show && activity.viewModel.showSubscriptionsOnStart && isOnline()) {
                    logDebug("NavActivity", "navigate to subscriptions page", null)
                    val controller = activity.controller

                    // Placeholders are looked up in the stored template, not in the partly replaced url
                    val template = Prefs2.prefs.getString("subscriptions_url", null)!!
                    // Needs subscriptions_url to be stored, and an auth token whenever the
                    // template has {token}. For example, "p?t={token}&os={os}" with token "abc"
                    // becomes "p?t=abc&os=Android".
                    val url = (if (template.contains("{token}")) template.replace(
                        "{token}",
                        Prefs2.getAuthToken()!!
                    ) else template)
                        .let {
                            if (template.contains("{timestamp}")) it.replace(
                                "{timestamp}",
                                System.currentTimeMillis().toString()
                            ) else it
                        }.let {
                            // The language code "in" is sent as "id"; every other code passes
                            // through unchanged.
                            if (template.contains("{lang}")) it.replace(
                                "{lang}",
                                currentLocale().language.let { if (it == "in") "id" else it }
                            ) else it
                        }.let {
                            if (template.contains("{os}")) it.replace("{os}", "Android") else it
                        }
                    val userAgent = ClientUtils.getUserAgent()
                    // Read with a default of true when the key is absent, then passed to the
                    // fragment as isTransparent.
                    val isTransparent = Prefs2.prefs.getBoolean(
                        "subscriptions_auth_by_cookie",
                        true
                    )
                    controller.navigate(
                        R.id.webViewFragment, WebViewFragmentArgs(
                            url,
                            userAgent,
                            activity.getString(R.string.promo_subscriptions_title),
                            isTransparent,
                            true,
                        ).toBundle(),
                        null
                    )
                    activity.viewModel.subscriptionsShown = true
                }
                // Runs for every taken event, shown or not, so after one event the flag check
                // above no longer blocks later show requests.
                activity.viewModel.showSubscriptionsOnStart = true
            }
        }
    }
}
