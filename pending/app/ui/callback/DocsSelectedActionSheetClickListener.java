/*
 * Routes a click on one row of the selected-documents sheet to that sheet's primary or secondary
 * action. Each row gets its own listener, which carries a fixed index.
 */
package app.ui.callback;

import android.view.View;

import com.evsatro.evsatro.ui.docs.browse.DocsSelectedActionSheet;

public final class DocsSelectedActionSheetClickListener implements View.OnClickListener {
    /**
     * Set at construction. Only 0 is special, so every other value, negative ones included, takes
     * the secondary branch.
     */
    public final int index;
    public final DocsSelectedActionSheet sheet;

    public DocsSelectedActionSheetClickListener(DocsSelectedActionSheet docsSelectedActionSheet, int index) {
        this.index = index;
        this.sheet = docsSelectedActionSheet;
    }

    // index 0 runs the primary action, anything else the secondary one
    @Override
    public final void onClick(View view) {
        int index = this.index;
        DocsSelectedActionSheet docsSelectedActionSheet = this.sheet;
        switch (index) {
            case 0:
                // The sheet is dismissed before the action runs, and also when no action is set,
                // so a click always closes it.
                docsSelectedActionSheet.dismiss();
                ac.a_2 primaryAction = docsSelectedActionSheet.onPrimaryAction;
                if (primaryAction != null) {
                    primaryAction.invoke();
                    return;
                }
                return;
            default:
                docsSelectedActionSheet.dismiss();
                ac.a_2 secondaryAction = docsSelectedActionSheet.onSecondaryAction;
                if (secondaryAction != null) {
                    secondaryAction.invoke();
                    return;
                }
                return;
        }
    }
}
