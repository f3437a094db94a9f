/*
 * Shows a legal document in a WebView. The URL comes from the "extra.url" intent extra and the
 * toolbar title from "extra.title", which LegalListActivity.Companion.start puts into the intent.
 * JavaScript is switched on for the page, and view lookups go through a per-activity cache that is
 * built on first use.
 */
package com.evsatro.evsatro.ui.settings.legal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evsatro.evsatro.ResourceIds;
import com.evsatro.evsatro.ToolbarActivity;

import java.util.HashMap;

public final class LegalContentActivity extends ToolbarActivity {
  public static final LegalContentActivity.Companion companion = new LegalContentActivity.Companion();
  private HashMap viewCache;

  // URL of the page to show; empty when the intent carries none.
  @Override
  protected String getUrl() {
    String url = this.getIntent().getStringExtra("extra.url");
    if (url == null) {
      url = "";
    }

    return url;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setToolbarTitle(this.getIntent().getStringExtra("extra.title"));
    // Goes through the cache, so later lookups of the same id reuse the first findViewById result.
    WebView webView = (WebView)this.findCachedViewById(ResourceIds.ButtonIds.webView);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
  }

  @Override
  public View findCachedViewById(int id) {
    // The map is created on the first lookup. A null result from findViewById is stored too, but
    // get then returns null again, so that id is looked up afresh on the next call.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View)this.viewCache.get(id);
    View view = cached;
    if (cached == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
