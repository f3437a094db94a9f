/*
 * Sends a click on one row of the add-document sheet to the matching action among three. The row's
 * index is fixed when the listener is made and read on every click.
 */
package app.ui.callback;

import android.view.View;

import com.evsatro.evsatro.ui.docs.browse.DocsAddActionSheet;

public final class DocsAddActionSheetClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are matched; 2 and any other value, negatives included, run the scan action.
     */
    public final int index;
    public final DocsAddActionSheet sheet;

    public DocsAddActionSheetClickListener(DocsAddActionSheet docsAddActionSheet, int index) {
        this.index = index;
        this.sheet = docsAddActionSheet;
    }

    // index picks the action: 0 create folder, 1 upload, anything else scan
    @Override
    public final void onClick(View view) {
        int index = this.index;
        DocsAddActionSheet docsAddActionSheet = this.sheet;
        switch (index) {
            case 0:
                // Each branch dismisses first, so the sheet closes even when the chosen getter
                // returns null and nothing else happens.
                docsAddActionSheet.dismiss();
                kotlin.jvm.functions.Function0 createFolderAction = docsAddActionSheet.getOnCreateFolderAction();
                if (createFolderAction != null) {
                    createFolderAction.invoke();
                    return;
                }
                return;
            case 1:
                docsAddActionSheet.dismiss();
                kotlin.jvm.functions.Function0 uploadAction = docsAddActionSheet.getOnUploadAction();
                if (uploadAction != null) {
                    uploadAction.invoke();
                    return;
                }
                return;
            default:
                docsAddActionSheet.dismiss();
                kotlin.jvm.functions.Function0 scanAction = docsAddActionSheet.getOnScanAction();
                if (scanAction != null) {
                    scanAction.invoke();
                    return;
                }
                return;
        }
    }
}
