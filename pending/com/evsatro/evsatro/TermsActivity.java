/*
 * Shows terms content under a toolbar whose title comes from the launching intent's "title" extra,
 * falling back to a string resource. It also gives ToolbarActivity a legal-and-privacy URL read
 * from resources, and remembers view lookups by id in a map created on first use.
 */
package com.evsatro.evsatro;

import android.os.Bundle;
import android.view.View;

import com.evsatro.vodafone.R;

import java.util.HashMap;

public final class TermsActivity extends ToolbarActivity {
    public static final TermsActivityCompanion Companion = new TermsActivityCompanion();
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showTitle();
    }

    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null counts as a miss, so an id with no view is looked up again on every call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected String getLegalAndPrivacyUrl() {
        String string = this.getString(R.string.terms__legalAndPrivacy__url);
        return string;
    }

    private final void showTitle() {
        String title = this.getIntent().getStringExtra("title");
        String s = title;
        // A missing or null "title" extra selects the default terms-and-policy title.
        if (s == null) {
            s = this.getString(R.string.terms__termsAndPolicy__title);
        }

        this.setToolbarTitle(s);
    }

    public static final class TermsActivityCompanion {
        private TermsActivityCompanion() {
        }
    }
}
