/*
 * Connects a WebView to a BaseWebViewFragment: it logs page events under the fragment's log tag,
 * moves the fragment from LOADING to LOADED, and hands main-frame failures to fragment.onError.
 * URL loading is routed by prefix: some links open in an external browser, intent and bank links
 * start other activities, and all other URLs go to the fragment's override handler or to the
 * default. SSL errors are reported through AppHelpers before super handles them.
 */
package com.evsatro.evsatro.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.tool.AppUtils;

import javax.net.ssl.SSLException;

import kotlin.text.StringsKt;

public final class FragmentWebViewClient extends WebViewClient {
    public final BaseWebViewFragment fragment;

    public FragmentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // -1 marks a missing WebView for the check below.
        int progress = view != null ? view.getProgress() : -1;
        AppUtils.logInfo(fragment.getLogTag(), "WebViewClient: onPageFinished progress=" + progress);
        // Without a WebView the progress is unknown and the page counts as loaded
        if (fragment.getUiState() == BaseWebViewFragment.UiState.LOADING && (progress < 0 || progress == 100)) {
            // A finish reported at, say, progress 80 leaves the state LOADING until a later finish
            // reports 100.
            fragment.setUiState(BaseWebViewFragment.UiState.LOADED);
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // A null error still gets logged, as "description = null errorCode=null".
        CharSequence description = error != null ? error.getDescription() : null;
        Integer errorCode = error != null ? Integer.valueOf(error.getErrorCode()) : null;
        String details = "description = " + description + " errorCode=" + errorCode;
        AppUtils.logError(fragment.getLogTag(), "WebViewClient: onReceivedError " + details, null);
        // A failed page (not one of its resources) is handed to the screen.
        if (request != null && request.isForMainFrame()) {
            fragment.onError(String.valueOf(request.getUrl()), null);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AppUtils.logInfo(fragment.getLogTag(),
                "WebViewClient: shouldOverrideUrlLoading WebResourceRequest:"
                + String.valueOf(request != null ? request.getUrl() : null));
        // The default request overload passes the URL string to the overload below, so the prefix
        // routing there applies to these calls too.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppUtils.logInfo(fragment.getLogTag(), "WebViewClient: shouldOverrideUrlLoading(url=" + url + ")");
        // Every branch that starts an activity reports true, so the WebView never loads those URLs
        // itself, even when starting the activity fails.
        boolean handled = true;
        // These three prefixes are opened outside the WebView instead of inside it.
        if (url != null && StringsKt.startsWith(url, "https://carrier-selfcare.example/guvenli", false)
                || url != null && StringsKt.startsWith(url, "https://m.carrier.example/touch/deeplink/", false)
                || url != null && StringsKt.startsWith(url, "carrierapp://app/MOBILEOPTIONS/", false)) {
            // Prefer Chrome, fall back to any browser, then tell the user
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.addCategory("android.intent.category.BROWSABLE");
                // Limiting the intent to Chrome throws ActivityNotFoundException when Chrome is
                // missing, which leads to the retry without a package.
                intent.setPackage("com.android.chrome");
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addCategory("android.intent.category.BROWSABLE");
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    // Reached only when no activity can handle the URL at all; the two string
                    // resources supply the dialog's title and text.
                    DialogHelper.INSTANCE.showMessageDialog(fragment.requireContext(), fragment.getString(2132018552),
                            fragment.getString(2132018547), null);
                }
            }
        } else if (url != null && StringsKt.startsWith(url, "intent", false)) {
            try {
                Intent intent = Intent.parseUri(url, 1);
                // Only let web content reach browsable activities
                intent.addCategory("android.intent.category.BROWSABLE");
                // With no component or selector, the intent is resolved by action, data and
                // categories, so the added BROWSABLE category limits which activities can receive
                // it.
                intent.setComponent(null);
                intent.setSelector(null);
                // A null view throws here, and the catch below only logs it.
                kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                view.getContext().startActivity(intent);
            } catch (Throwable e) {
                // Any failure, including a parse error or no matching activity, is only logged,
                // and the URL still counts as handled.
                AppUtils.logError(fragment.getLogTag(), "startActivity error: " + e.getMessage(), e);
            }
        } else if (url != null && StringsKt.startsWith(url, "bank", false)) {
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url))
                        .addCategory("android.intent.category.BROWSABLE"));
            } catch (ActivityNotFoundException e) {
                // When no app can handle the bank link, the user sees a single message.
                DialogHelper.INSTANCE.showMessageDialog(fragment.requireContext(), fragment.getString(2132018347), null, null);
            }
        } else {
            kotlin.jvm.functions.Function2<WebView, String, Boolean> urlLoadingOverride = fragment.getUrlOverrideHandler();
            // The fragment's handler decides when one is set; otherwise the default result lets
            // the WebView load the URL.
            handled = urlLoadingOverride != null
                    ? ((Boolean) urlLoadingOverride.invoke(view, url)).booleanValue()
                    : super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        AppUtils.logError(fragment.getLogTag(), "WebViewClient: onReceivedHttpError errorResponse = " + errorResponse, null);
        // HTTP errors are logged for every request, but only main-frame ones are reported as a
        // page error, matching onReceivedError.
        if (request != null && request.isForMainFrame()) {
            fragment.onError(String.valueOf(request.getUrl()), null);
        }
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
        // The resend message is what gets logged; super's default is to not resend the form data.
        AppUtils.logInfo(fragment.getLogTag(), "WebViewClient: onFormResubmission: url=" + resend);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The error is reported (silently) as an exception; super then cancels the load, so the
        // page is not shown.
        AppHelpers.INSTANCE.onOperationFailed(new SSLException(String.valueOf(error)), "WebViewClient: onReceivedSslError", null,
                true);
        super.onReceivedSslError(view, handler, error);
    }
}
