/*
 * Entry screen for the legal-and-terms section. It sets the toolbar title and back button, then
 * reads matching string arrays of document titles and URLs. With exactly one title it opens
 * LegalContentActivity for that document directly and closes itself; otherwise it shows
 * LegalListFrg in the content area. Companion.start puts a title and URL into the extras that
 * LegalContentActivity reads.
 */
package com.evsatro.evsatro.ui.settings.legal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evsatro.evsatro.BaseActivity;
import com.evsatro.vodafone.R;

public final class LegalListActivity extends BaseActivity {
  public static final LegalListActivity.Companion companion = new LegalListActivity.Companion();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_legal);
    this.setToolbarTitle(this.getString(R.string.terms__legalAndTerms__title));
    View backButton = this.rootView.findViewById(R.id.homeup_back);
    View.OnClickListener backListener = (View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        LegalListActivity.this.onBackPressed();
      }
    });
    backButton.setOnClickListener(backListener);
    // The URLs and titles are paired by index, so both arrays must list the documents in the same
    // order; urls[0] is read only when titles has one entry.
    String[] urls = this.getResources().getStringArray(R.array.terms__legalAndTerms__items__urls);
    String[] titles = this.getResources().getStringArray(R.array.terms__legalAndTerms__items__titles);
    // A single document is opened directly instead of showing the list
    if (titles.length == 1) {
      LegalListActivity.Companion starter = companion;
      Context context = (Context)this;
      String title = titles[0];
      String url = urls[0];
      starter.start(context, title, url);
      // Because this screen finishes right after the start, back from the content screen does not
      // return to an empty list screen.
      this.finish();
    } else {
      // Both zero titles and several titles take this branch.
      this.getSupportFragmentManager().beginTransaction().replace(R.id.legalOptionsContent, (Fragment)LegalListFrg.companion.newInstance()).commit();
    }

  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * These keys must match the ones LegalContentActivity reads. A null url is stored as it is,
     * and getUrl there turns it into an empty string.
     */
    public final void start(Context context, String title, String url) {
      Intent intent = new Intent(context, LegalContentActivity.class);
      intent.putExtra("extra.title", title);
      intent.putExtra("extra.url", url);
      context.startActivity(intent);
    }
  }
}
