/*
 * Shows a web page with JavaScript enabled, driven by a TariffController that receives this
 * activity. Each onResume clears the web cache and re-applies loadState through setState, which
 * calls tariffController.refresh. reloadTariffPage installs a TariffWebClient, turns off saved
 * passwords, loads the url field and removes all cookies, so url must be set before it is called.
 * onDestroy clears the cache and then releases the WebView.
 */
package com.evsatro.evsatro;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsatro.evsatro.common.AppLog;
import com.evsatro.vodafone.R;

import java.util.Date;

public class TariffOptionsActivity extends BaseActivity2 {

    WebView webView;
    long createdAt = 0;
    TariffData tariffData = null;
    /**
     * Starts as Fresh. Every resume re-applies whatever value it holds then.
     */
    TariffState loadState = TariffState.Fresh;
    private TariffController tariffController = new TariffController(this);
    String url = null;
    String pendingUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Creation time in milliseconds since the epoch.
        createdAt = (new Date()).getTime();
        setupWebView();
    }

    // Setup activity from UI
    private void setupWebView() {

        a().c(true);
        setContentView(R.layout.activity_tariff_options);

        webView = (WebView) findViewById(R.id.loginWebView);
        webView.getSettings().setJavaScriptEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView rather than opening a
        // browser. reloadTariffPage replaces it later.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new TariffChromeClient(this));

        super.initProgress(R.id.layout_progress, 0);

    }

    // Restore activity from last known state
    private void restoreState(){
        setState(loadState);
    }


    // Update activity state
    private void setState(TariffState state){
        loadState = state;
        tariffController.refresh();
    }

    // Activity lifecycle handling
    @Override
    public void onResume() {
        super.onResume();
        if(webView != null)
            webView.clearCache(true);
        restoreState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        AppLog.write("TariffOptionsActivity","onDestroy()");
        // Free webView memory
        webView.clearCache(true);
        // Below KitKat the WebView only frees memory. From KitKat on it is destroyed.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            webView.freeMemory();
        } else {
            webView.destroy();
        }
    }

    final void closeScreen(){
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Any item other than Up returns false without consulting the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                closeScreen();
                result = true;
                break;
        }
        return result;

    }

    final void reloadTariffPage(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new TariffWebClient(this));
        webView.loadUrl(url);
        CookieManager.getInstance().removeAllCookie();
    }
}
