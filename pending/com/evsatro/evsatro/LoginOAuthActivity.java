/*
 * Login screen that hosts a WebView for an OAuth-style sign-in and then hands off to the main
 * screen. On resume, a pause longer than 60 seconds resets the state to STATE_NEW. In STATE_NEW
 * the web view is hidden and AuthSucceededTask runs behind a progress indicator. loadAuthPage
 * loads App.getLoginUrl() with an AuthWebViewClient. handleRedirect parses redirect URLs according
 * to the AccountSession mode flags and passes matching parameters to verifyAuth, which runs
 * VerifyAuthTask. processAuthUrl then either starts the cloud directly or runs LoginCompleteTask
 * when setup is still required.
 */
package com.evsatro.evsatro;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;

import com.evsatro.evsatro.common.AppLog;
import com.evsatro.evsatro.common.AppUtils;
import com.evsatro.evsatro.subscriptions.SubscriptionsActivity;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.App;
import com.evsatro.vodafone.R;

public class LoginOAuthActivity extends BaseActivity2 {

    WebView webView;
    private TariffData errorView;

    // States
    int STATE_NEW = 1;
    private int STATE_LOADING = 2;

    /**
     * Only loadAuthPage moves this to STATE_LOADING; onResume moves it back after a long pause.
     */
    int state = STATE_NEW;

    // Values
    String pendingAuthUrl = null;
    /**
     * elapsedRealtime of the last onPause, in milliseconds since boot, so wall-clock changes do
     * not affect the timeout.
     */
    long lastPauseTime = 0;

    /**
     * Set by startCloud so that a late verifyAuth cannot launch the main screen again.
     */
    boolean activityFinishing = false;
    /**
     * Once true, later verifyAuth calls return early without starting another task.
     */
    boolean verifying = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setBackVisible(false);
        getTitleBar().setTitleVisible(false);
        getTitleBar().setMenuVisible(false);

        // Marks the login screen as active on the app singleton when one exists.
        if (App.getInstance() != null) {
            App.getInstance().setLoginScreenActive(true);
        }

        setupWebView();

        setNavigationEnabled(false);

        if (!canLoadPage()) {
            closeActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Timeout
        long timer = SystemClock.elapsedRealtime();

        // For example, a pause at 100 000 ms and a resume at 170 000 ms gives 70 000 > 60 000, so
        // the flow restarts from STATE_NEW.
        if (timer - lastPauseTime > 60000) {
            state = STATE_NEW;
        }

        if (state == STATE_NEW) {
            onAuthSucceeded();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        lastPauseTime = SystemClock.elapsedRealtime();
    }

    private void closeActivity() {
        finish();
    }

    private boolean canLoadPage() {
        return true;
    }

    // Initialize web view
    private void setupWebView() {
        setContentView(R.layout.activity_login_oauth);
        super.initProgress(R.id.layout_progress, R.id.text_task);
        webView = (WebView) findViewById(R.id.loginWebView);

        // The WebView stores no form data or passwords, and any form data already saved is
        // cleared.
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.clearFormData();

        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new WebViewTouchListener(this));
    }

    // Shows the login progress and starts the auth task
    final void onAuthSucceeded() {
        Analytics.trackEvent("Auth", "Auth succeeded");
        setProgressText(R.string.label_channel_login);
        getTitleBar().hide();
        webView.setVisibility(View.INVISIBLE);

        runTask(new AuthSucceededTask(this, false), false);
        showProgress(true);
    }

    // Start loading auth page
    final void loadAuthPage() {
        // Marks loading so that a resume within 60 seconds does not restart the auth task.
        state = STATE_LOADING;

        webView.getSettings().setJavaScriptEnabled(true);
        // Passing true also clears disk-cached files, so the login page is fetched fresh.
        webView.clearCache(true);

        String url;

        url = App.getLoginUrl();

        webView.setWebViewClient(new AuthWebViewClient(this));
        showProgress(true);

        webView.setVisibility(View.GONE);
        webView.loadUrl(url);

        webView.getSettings().setSavePassword(false);
    }

    // Handle redirect URL carrying the auth parameters
    private boolean handleRedirect(String url, boolean loading) {
        // Returns true whenever the URL carries the parameters for the active mode, even when
        // loading is true; only with loading false does it also start verification. The mode flags
        // are checked in the order oauth1, oauth2, token, so the first flag that is set wins.
        Uri parsedUrl = Uri.parse(url);
        if (AccountSession.oauth1Mode) {
            String oauthToken   = parsedUrl.getQueryParameter("oauth_token");
            String oauthVerifier = parsedUrl.getQueryParameter("oauth_verifier");

            // OAuth 1 needs both oauth_token and oauth_verifier to be present.
            if (oauthToken != null && oauthVerifier != null) {
                AppLog.debug("LOGIN", "Token and verifier received");

                if (loading) {
                    return true;
                }

                verifyAuth(oauthToken, oauthVerifier);
                return true;
            }
        } else if (AccountSession.oauth2Mode) {
            String code   = parsedUrl.getQueryParameter("code");
            String state = parsedUrl.getQueryParameter("state");

            // OAuth 2 needs both code and state to be present.
            if (code != null && state != null) {
                AppLog.debug("LOGIN", "Code and state received");

                if (loading) {
                    return true;
                }

                verifyAuth(code, state);
                return true;
            }
        } else if (AccountSession.tokenMode || AccountSession.redirectTokenMode) {
            String proccesedUrl = App.getRedirectUrlPrefix();

            // Token modes accept only URLs that start with the configured redirect prefix and
            // carry a non-empty token; verifyAuth then gets null as its second argument.
            if (!AppUtils.isEmpty(proccesedUrl) && url.startsWith(proccesedUrl)) {
                String token = parsedUrl.getQueryParameter("token");

                if (!AppUtils.isEmpty(token)) {
                    if (loading) {
                        return true;
                    }

                    verifyAuth(token, null);
                    return true;
                }
            }
        }

        return false;
    }

    // Try to verify auth with task
    private void verifyAuth(String param1, String param2) {
        // Blocks repeated verification while one is in flight, and any verification after
        // startCloud has begun finishing.
        if (verifying) {
            AppLog.error("Login", "Prevent duplicate call verifyAuth");
            return;
        }

        if (activityFinishing) {
            AppLog.error("Login", "Prevent show duplicate activity!");
            return;
        }

        AppLog.debug("Login", "Verify auth!");

        verifying = true;

        setProgressText(R.string.label_login_verify_auth_message);
        showProgress(true);
        webView.setVisibility(View.GONE);
        showProgress(true);

        runTask(new VerifyAuthTask(this, param1, param2), true);
    }

    public void showError(String errorMessage, int buttonTitle, ErrorCallback<Void> callback) {
        Analytics.trackEvent("Auth", "Auth failed", errorMessage);
        // Replaces any visible error view instead of stacking a second one; the retry listener
        // receives the caller's callback.
        if (errorView != null) {
            errorView.dismiss();
            errorView = null;
        }

        webView.setVisibility(View.GONE);

        errorView = showMessageView(R.drawable.ic_launcher,
                Html.fromHtml(getString(R.string.label_login_error_title)),
                Html.fromHtml(errorMessage),
                buttonTitle,
                0,
                new ErrorRetryListener(this, callback),
                null);
    }

    @Override
    protected void onSetupComplete() {
        super.onSetupComplete();
    }

    // Begin cloud
    final void startCloud() {
        AppLog.debug("Login", "Start cloud");
        // Set before launching so that verifyAuth refuses to start another main screen.
        activityFinishing = true;

        Analytics.trackEvent("Auth", "Auth succeeded");

        MainActivity.start(this);
        SubscriptionsActivity.refreshSubscriptions();

        finish();
    }

    // Start pending auth
    final void retryPendingAuth() {
        // Replays the last URL given to processAuthUrl.
        processAuthUrl(pendingAuthUrl);
    }

    private void processAuthUrl(String url) {
        // Remembered for retryPendingAuth before branching on whether App still requires setup.
        pendingAuthUrl = url;

        if (!App.getInstance().isSetupRequired()) {
            startCloud();
        } else {
            runTask(new LoginCompleteTask(this), true);
        }
    }

    @Override
    protected void onShowMessage(final int errorId, final String errorMessage) {
        super.onShowMessage(errorId, errorMessage);
    }
}
