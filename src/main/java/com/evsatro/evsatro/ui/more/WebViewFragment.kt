/*
 * Shows a page in a WebView whose title, URL and user agent come from navigation arguments, which
 * navArgs reads lazily. The first URL containing any pattern from the stored external_urls set
 * goes to an outside app through an ACTION_VIEW intent. Later loads stay inside the WebView.
 */
package com.evsatro.evsatro.ui.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import com.evsatro.evsatro.ui.BaseWebViewFragment
import com.evsatro.evsatro.work.Prefs2
import app.more.WebViewFragmentArgs

class WebViewFragment : BaseWebViewFragment() {

    /**
     * Set after the first external launch and never reset in this class, so later matching URLs
     * return false and load in the WebView.
     */
    var externalUrlOpened = false
    val navArgsDelegate = navArgs<WebViewFragmentArgs>()

    // Opens the first URL matching a configured external pattern in an outside app
    private val urlOverrideHandler: (WebView, String?) -> Boolean = { _, url ->
        val isUrlForOpenExternalBrowser = Prefs2.prefs.getStringSet("external_urls", null).let {
             // The fold is true if url contains any pattern. A missing set or a null url gives
             // false.
             it?.fold(false) { red, pattern -> url?.contains(pattern) == true || red }
        } ?: false

        if (!externalUrlOpened && isUrlForOpenExternalBrowser) {
            externalUrlOpened = true
            // With no context nothing launches, yet the flag is still set and the load is still
            // consumed.
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userAgent = navArgsDelegate.value.userAgent
    }

    override fun isJavaScriptEnabled(): Boolean {
        return navArgsDelegate.value.alwaysLightTheme
    }

    override fun isZoomEnabled(): Boolean {
        return navArgsDelegate.value.authByCookie
    }

    override fun getUrlOverrideHandler(): ((WebView, String?) -> Boolean)? = urlOverrideHandler
    override fun getTitle(): String = navArgsDelegate.value.title
    override fun getUrl(): String = navArgsDelegate.value.url
}
