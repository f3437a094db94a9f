/*
 * Configures the shared file-selection screen for picking cloud files. It takes the action label
 * and screen title from string resources and limits the selection to one file. findCachedViewById
 * memoizes view lookups by id in a map that is created on first use.
 */
package com.evsatro.evsatro.ui.files.activity;

import android.view.View;

import com.evsatro.vodafone.R;

import java.util.HashMap;

import kotlin.e.b.k;

public final class SelectCloudFilesActivity extends BaseSelectFilesActivity {
    private HashMap viewCache;

    @Override
    public String getActionLabel() {
        String string = getString(R.string.files__action__addFiles);
        k.a((Object) string);
        k.b(string, "getString(R.string.files__action__addFiles)!!");
        return string;
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.common__action__selectFiles);
        k.a((Object) string);
        k.b(string, "getString(R.string.common__action__selectFiles)!!");
        return string;
    }

    @Override
    public boolean isMultiSelectAllowed() {
        return false;
    }

    @Override
    public View findCachedViewById(int i) {
        // The map is built lazily, so activities that never look up views don't allocate it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A stored null counts as a miss, so an id that has no view is looked up again on every
        // call and its null result is stored again.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
