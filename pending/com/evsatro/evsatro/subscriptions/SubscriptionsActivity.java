/*
 * Shows the subscription plans page inside a WebView. onCreate sets the layout, shows the progress
 * layout and sets the action bar title. It then enables JavaScript, attaches a
 * SubscriptionWebViewClient that holds this activity and the view, and loads the plans page. The
 * static helpers keep no state.
 */
package com.evsatro.evsatro.subscriptions;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.evsatro.evsatro.BaseActivity2;
import com.evsatro.evsatro.utils.ViewUtils;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.vodafone.R;

public class SubscriptionsActivity extends BaseActivity2 {

    // No plan is tracked, so this always returns null
    public static Long getSelectedPlanId()
    {
        return null;
    }

    public static void refreshSubscriptions() {
    }

    public static void clearSession() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions_web);
        setViewVisibility(R.id.layout_progress, View.VISIBLE);
        initTitle();
        WebView webView = ((WebView) findViewById(R.id.webview));
        webView.getSettings().setJavaScriptEnabled(true);
        // The client gets both the activity and the WebView, so it can act on the page and on this
        // screen's views.
        SubscriptionWebViewClient wvc = new SubscriptionWebViewClient(this, webView);
        webView.setWebViewClient(wvc);
        // The first placeholder takes the session token from AccountSession and the second takes
        // the preferred language string resource.
        webView.loadUrl(String.format("https://s2.backup-service.example/plans?token=%1$s&lang=%2$s", AccountSession.getInstance(this).getToken(),
                getString(R.string.prefered_language)));

        ViewUtils.configureWebView(webView);
        ViewUtils.setupUpdateIndicator(findViewById(R.id.update_indicator));
    }

    private void initTitle()
    {
        setActionBarTitle(getString(R.string.label_prefs_subscriptions));
    }
}
