/*
 * Defines an abstract fragment that shows a JavaScript-enabled WebView, a loading panel or a
 * no-connection message, depending on three UI states. initView installs a WebViewClient whose
 * error callbacks call checkConnection and whose onPageFinished moves LOADING to LOADED, then
 * picks the starting state. applyUiState switches which view is visible, loads url on entering
 * LOADING, and on NO_CONNECTION stops the page and observes ConnectionLiveData until the network
 * returns. Subclasses may override the URL, the autostart flag and hooks for URL overrides, SSL
 * errors and finished pages, and each client callback is recorded through Analytics under
 * screenName().
 */
package com.evsatro.evsatro

import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.evsatro.analytics.Analytics
import com.evsatro.evsatro.tool.ByteCountFormatter
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.utils.ConnectionLiveData
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.vodafone.R

abstract class BaseWebViewFragment : BaseFragment() {

    //region UI state, accordingly to WebView webViewClient events and network connection
    private enum class UiState {
        LOADED,
        LOADING,
        NO_CONNECTION
    }
    //endregion

    //region Configurable settings, overridable by subclasses
    override val layoutId: Int = R.layout.webview_base_layout

    /**
     * Loaded by applyUiState each time the state changes into LOADING, not on repeated LOADING
     * calls.
     */
    open protected val url: String = ""
    /**
     * When false, initView never calls applyUiState, so this class requests no page.
     */
    open protected val loadOnStart: Boolean = true

    /**
     * Used only by the String overload of shouldOverrideUrlLoading; a null result falls back to
     * the default WebViewClient behaviour.
     */
    open protected val urlOverrideHandler: ((view: WebView?, url: String?) -> Boolean?)? = null
    /**
     * Return true when the error was handled; on false, or with no handler, the default
     * WebViewClient handling runs.
     */
    open protected val sslErrorHandler: ((view: WebView?, handler: SslErrorHandler?, error: SslError?) -> Boolean)? = null
    /**
     * Invoked on every onPageFinished, before the state check and whatever the current state.
     */
    open protected val pageFinishedCallback: ((view: WebView?, url: String?) -> Unit)? = null

    //region State variables
    private var state: UiState = UiState.NO_CONNECTION
    //endregion

    //region Companion object
    companion object
    //endregion

    //region Accessor methods
    private val utilsLazy: ConnectionLiveData by lazy {
        ConnectionLiveData()
    }
    //endregion

    private fun applyUiState(uiState: UiState) {
        // All visibility changes, loads and state writes go through runOnUiThread, because
        // WebViewClient callbacks and the observer both call this method.
        ByteCountFormatter.runOnUiThread(Runnable {
            getCountOf("UiState: $uiState")
            view?.findViewById<WebView>(R.id.webView)?.let { v ->
                ViewUtils.setVisible(v, uiState == UiState.LOADED)
            }
            view?.findViewById<AppCompatTextView>(R.id.vNoConnection)?.let { v ->
                ViewUtils.setVisible(v, uiState == UiState.NO_CONNECTION)
            }
            view?.findViewById<LinearLayoutCompat>(R.id.llLoading)?.let { v ->
                ViewUtils.setVisible(v, uiState == UiState.LOADING)
            }

            // Loads only on a transition, for example NO_CONNECTION to LOADING; a LOADING to
            // LOADING call does not reload.
            if (state != uiState && uiState == UiState.LOADING) {
                view?.findViewById<WebView>(R.id.webView)?.let { v ->
                    v.loadUrl(url)
                }
            }
            // State is written before the NO_CONNECTION branch, so the observer compares against
            // the new value.
            state = uiState
            if (state == UiState.NO_CONNECTION) {
                view?.findViewById<WebView>(R.id.webView)?.let { v ->
                    v.stopLoading()
                }

                // Wait for the network to come back, then reload and stop observing
                utilsLazy.observe(viewLifecycleOwner, Observer { isNetworkConnected ->
                    Analytics.get().count(screenName(), if (isNetworkConnected) "connected" else "disconnected")
                    // The state check stops a reload if something else has already left
                    // NO_CONNECTION.
                    if (isNetworkConnected && state == UiState.NO_CONNECTION) {
                        applyUiState(UiState.LOADING)
                        utilsLazy.removeObservers(viewLifecycleOwner)
                    }
                })
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                getTotalOf("WebViewClient: onReceivedHttpError")
                checkConnection()
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                getTotalOf("WebViewClient: onReceivedSslError")
                // A handler returning true suppresses the default handling; either way
                // checkConnection runs afterwards.
                sslErrorHandler?.let {
                    if (!it(view, handler, error)) {
                        super.onReceivedSslError(view, handler, error)
                    }
                } ?: super.onReceivedSslError(view, handler, error)
                checkConnection()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                getTotalOf("WebViewClient: onReceivedError failingUrl=$failingUrl description=$description errorCode=$errorCode")
                checkConnection()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // The WebResourceError getters need API 23, so older devices log an empty comment.
                val comment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    "description = ${error?.description} errorCode=${error?.errorCode}"
                else ""
                getTotalOf("WebViewClient: onReceivedError $comment")

                checkConnection()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageFinishedCallback?.let { it(view, url) }
                // A missing view gives p = -1 and counts as complete, like p = 100; an
                // intermediate value such as 70 leaves LOADING until a later onPageFinished.
                val p = view?.progress ?: -1
                getCountOf("WebViewClient: onPageFinished progress=$p")
                if (state == UiState.LOADING && (p < 0 || p == 100)) {
                    applyUiState(UiState.LOADED)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                getCountOf("WebViewClient: shouldOverrideUrlLoading WebResourceRequest:${request}")
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                getCountOf("WebViewClient: shouldOverrideUrlLoading(url=$url)")
                // Absent handler, or a handler that returns null, both defer to the default.
                return urlOverrideHandler?.let { it(view, url) ?: super.shouldOverrideUrlLoading(view, url)
                } ?: super.shouldOverrideUrlLoading(view, url)
            }

            override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
                super.onFormResubmission(view, dontResend, resend)
                getCountOf("WebViewClient: onFormResubmission: url=$resend")
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                getCountOf("WebViewClient: onLoadResource: url=$url")
            }
        }

        // Reset on every initView so the following LOADING call is a transition and loads url,
        // even on a recreated view.
        state = UiState.NO_CONNECTION
        if (loadOnStart) {
            if (NetworkUtils.isConnected()) {
                applyUiState(UiState.LOADING)
            } else {
                applyUiState(UiState.NO_CONNECTION)
            }
        }
    }

    private fun checkConnection() {
        // Errors while the network is up, such as an HTTP 404, change nothing; only a lost
        // connection switches to NO_CONNECTION, and only once.
        if (!NetworkUtils.isConnected() && state != UiState.NO_CONNECTION) {
            applyUiState(UiState.NO_CONNECTION)
        }
    }

    /**
     * Both helpers tag the label with screenName(); count and total are separate Analytics calls.
     */
    private fun getCountOf(label: String) = Analytics.get().count(screenName(), label)
    private fun getTotalOf(label: String) = Analytics.get().total(screenName(), label)

}
