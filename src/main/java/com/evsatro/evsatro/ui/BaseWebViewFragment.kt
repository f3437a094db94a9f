package com.evsatro.evsatro.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar

/**
 * A screen that shows one web page ([getUrl]) under a toolbar with its [getTitle]. One of three
 * views shows at a time (the page, the loading indicator, the no-connection message) according to
 * [uiState]; FragmentWebViewClient moves the state on as the page loads. Without a connection the
 * message is shown and a tap on it tries again.
 */
abstract class BaseWebViewFragment : BaseFragment() {

    enum class UiState {
        LOADED,
        LOADING,
        NO_CONNECTION
    }

    override val contentLayoutRes: Int get() = R.layout.webview_base_layout
    override val toolbarLayoutRes: Int get() = R.layout.toolbar_web
    override val bottomNavEnabled: Boolean? get() = false

    /** The page to open; null or blank until the subclass knows it (it then calls [loadPage]). */
    open fun getUrl(): String? = null

    open fun getTitle(): String? = null

    open fun isJavaScriptEnabled(): Boolean = true

    open fun isZoomEnabled(): Boolean = false

    /** Decides for links the client does not route itself; true keeps the WebView from loading them. */
    open fun getUrlOverrideHandler(): ((WebView, String?) -> Boolean)? = null

    /** User agent of the page's requests; null keeps the WebView's own. */
    var userAgent: String? = null

    var uiState: UiState = UiState.NO_CONNECTION
        set(value) {
            field = value
            applyUiState(value)
        }

    /** The page could not be shown (no address, or the server answered with an error). */
    open fun onError(url: String?, ex: Throwable?) {
        AppUtils.logError(logTag, "page error, url = $url", ex)
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.title)?.text = getTitle()
        toolbar.findViewById<View>(R.id.back)?.setOnClickListener {
            // Inside the app's main screen the page is a destination to go back from; a screen
            // of its own (terms, privacy) closes.
            if (activity is NavActivity) navigateBackSafely() else activity?.finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        view.findViewById<WebView>(R.id.webView)?.apply {
            settings.javaScriptEnabled = isJavaScriptEnabled()
            settings.builtInZoomControls = isZoomEnabled()
            settings.displayZoomControls = false
            userAgent?.let { settings.userAgentString = it }
            webViewClient = FragmentWebViewClient(this@BaseWebViewFragment)
        }
        view.findViewById<View>(R.id.vNoConnection)?.setOnClickListener { loadPage() }
        loadPage()
    }

    /** Opens [getUrl] when there is a connection and an address; otherwise shows why not. */
    fun loadPage() {
        val url = getUrl()
        when {
            !NetworkUtils.isNetworkAvailable() -> uiState = UiState.NO_CONNECTION
            url.isNullOrBlank() -> onError(url, null)
            else -> {
                uiState = UiState.LOADING
                view?.findViewById<WebView>(R.id.webView)?.loadUrl(url)
            }
        }
    }

    private fun applyUiState(state: UiState) {
        val root = view ?: return
        root.findViewById<View>(R.id.webView).setVisible(state == UiState.LOADED)
        root.findViewById<View>(R.id.llLoading).setVisible(state == UiState.LOADING)
        root.findViewById<View>(R.id.vNoConnection).setVisible(state == UiState.NO_CONNECTION)
        if (state == UiState.NO_CONNECTION) root.findViewById<WebView>(R.id.webView)?.stopLoading()
    }
}
