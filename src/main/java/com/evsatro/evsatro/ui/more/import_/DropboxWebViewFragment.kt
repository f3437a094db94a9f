/*
 * Shows a web page in a WebView and watches its navigations for the OAuth redirect that links a
 * Dropbox account. The start URL, title and WebView settings come from navigation arguments, and
 * the redirect target is read from that URL's redirect_uri parameter. When a loaded URL starts
 * with that target and carries code and state, a coroutine tied to the fragment's lifecycle sends
 * them to the REST API with the stored auth token and profile user id. It then closes the screen.
 */
package com.evsatro.evsatro.ui.more.import_

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.lifecycleScope
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.BaseWebViewFragment
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.launch
import app.ui.linked.DropboxWebViewFragmentArgs

class DropboxWebViewFragment : BaseWebViewFragment() {
    val navArgs: DropboxWebViewFragmentArgs by navArgs()
    override fun isZoomEnabled(): Boolean = navArgs.authByCookie
    override fun isJavaScriptEnabled(): Boolean = navArgs.alwaysLightTheme
    override fun getTitle(): String? = navArgs.title
    /**
     * Parsed once, on first use; falls back to an empty string when the start URL has no
     * redirect_uri parameter.
     */
    private val redirectUrl: String by lazy {
        Uri.parse(navArgs.url)
            .getQueryParameter("redirect_uri") ?: ""
    }

    // Starts from navArgs.url, the URL that carries redirect_uri.
    override fun getUrl(): String? = navArgs.url

    override fun getUrlOverrideHandler(): ((WebView, String?) -> Boolean)? =
        urlOverrideListener

    /**
     * Always returns false, so the WebView still loads every URL itself, including the redirect;
     * the link request runs alongside that load.
     */
    private val urlOverrideListener: (WebView?, String?) -> Boolean =
        { _, url ->
            val uri = Uri.parse(url)
            val paramNames = uri.queryParameterNames
            AppUtils.log(tag, "onShouldOverrideUrlLoading, paramNames = $paramNames")
            if (url != null) {
                // The redirect carries the OAuth code and state needed to link the account
                if (url.startsWith(redirectUrl) &&
                    paramNames.contains("code") &&
                    paramNames.contains("state")
                ) {
                    uri.let { uri ->
                        lifecycleScope.launch {
                            try {
                                showProgressDialog(getString(R.string.linking_ellipsizeable))
                                // A null auth token or query parameter makes a !! throw here, and
                                // the catch below reports it like any failed request.
                                val result = RestApiProvider.getRestApi().linkDropboxAccount(
                                    navArgs.cookie,
                                    Prefs2.getAuthToken()!!,
                                    Prefs2.getProfileUserId().toString(),
                                    uri.getQueryParameter("code")!!,
                                    uri.getQueryParameter("state")!!
                                )
                                AppUtils.log(tag, "result = $result")
                            } catch (e: Exception) {
                                AppHelpers.onOperationFailed(
                                    e,
                                    "linkDropboxAccount"
                                )
                            } finally {
                                // Runs on success and failure alike, so the progress dialog is
                                // dismissed and the screen closes after every link attempt.
                                hideProgressDialog()
                                navigateBackSafely()
                            }
                        }
                    }
                }
            }
            false
        }

    companion object {
        const val INITIAL_STATE = 0
    }
}
