/*
 * Treats only the keyboard's search action as handled. For that action it clears focus from the
 * field and returns true; every other action returns false so the default handling runs.
 */
package search.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evsatro.evsatro.ui.files.search.SearchResultsFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean z = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            textView.clearFocus();
            z = true;
        }
        return z;
    }
}
