/*
 * Shows an account offer in a WebView loaded from a fixed API address. Custom touch and web-view
 * clients are attached to handle the page. While the page loads, the web view is hidden, the root
 * view is disabled and the progress view is shown. Pressing back is recorded as a rejected offer
 * and closes the screen. Error dialogs replace any dialog still open.
 */
package com.evsatro.evsatro;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;

import com.evsatro.vodafone.R;

public class OfferActivity extends BaseActivity2 {

    private TariffData offerDialog;
    WebView webView;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setupTitle();
        initViews ();

        setBackEnabled(false);
    }

    private void setupTitle (){setToolbarTitle(getString(R.string.title_activity_offer));}

    final void setLoading (boolean isloading)
    {
        // INVISIBLE rather than GONE keeps the web view's layout space while it loads.
        webView.setVisibility (isloading ? View.INVISIBLE : View.VISIBLE);
        View root = findViewById (R.id.root);
        root.setEnabled (!isloading);
        showProgress(isloading);
    }

    private void initViews () {
        setContentView (R.layout.activity_offer);
        // The progress views have to be registered before setLoading calls showProgress.
        super.setProgressViews (R.id.layout_progress, R.id.text_task);

        webView = (WebView) findViewById (R.id.loginWebView);
        webView.requestFocus (View.FOCUS_DOWN);
        webView.setOnTouchListener (new OfferTouchListener (this));
        webView.setWebViewClient (new OfferWebViewClient (this));

        // The load starts only after both clients are attached, so they receive the page's
        // callbacks from the start.
        loadOffer ();
    }



    @Override
    public void onClick (View v)
    {
    }

    @Override
    public void onBackPressed(){
        onOfferRejected ();
    }

    private void onOfferRejected ()
    {
        Analytics.trackEvent ("Offer", "Offer rejected");
        finish ();
    }

    final void loadOffer ()
    {
        setTaskTitle (R.string.label_channel_loading);
        setLoading (true);
        webView.loadUrl ("https://disk-api.example/api/1/accounts/get_offer/");
    }

    public void showError(String msg, final int statusCode, final ResultCallback<Void> callback) {
        // The previous dialog is dismissed first, so at most one error dialog is held in
        // offerDialog at a time.
        if (offerDialog != null) {
            offerDialog.dismiss();
            offerDialog = null;
        }
        offerDialog = createErrorDialog(
            R.drawable.ic_launcher, Html.fromHtml(getString(R.string.label_login_error_title)),
            Html.fromHtml(msg), statusCode, 0, new OfferErrorCallback(this, callback), null);
    }
}
