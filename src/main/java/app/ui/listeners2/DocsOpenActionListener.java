package app.ui.listeners2;

import android.view.View;

import com.evsatro.evsatro.ui.docs.open.DocsOpenFragment;
import com.evsatro.evsatro.ui.docs.utils.DocsFileUtils;

import java.io.File;

/**
 * Runs one of three fragment actions picked at construction; the action never changes after that.
 */
public final class DocsOpenActionListener implements View.OnClickListener {

    // 0: leave the screen, 1: delete, otherwise: download to a folder the user picks
    public final int action;
    public final DocsOpenFragment fragment;

    /**
     * The action code must match the comment on the field; any code other than 0 or 1 picks the
     * folder to download into.
     */
    public DocsOpenActionListener(DocsOpenFragment docsOpenFragment, int action) {
        this.action = action;
        this.fragment = docsOpenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        DocsOpenFragment docsOpenFragment = this.fragment;
        switch (action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(docsOpenFragment, "this$0");
                // Remove the temporary directory before leaving
                File file = new File((String) DocsFileUtils.tmpDirPath.getValue());
                // The directory is only handed on when present, so leaving works even if no temp
                // file was ever written.
                if (file.exists()) {
                    kotlin.io.FilesKt.deleteRecursively(file);
                }
                docsOpenFragment.navigateBackSafely();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(docsOpenFragment, "this$0");
                // Both the delete and pick branches hide the actions panel before they start their
                // action.
                docsOpenFragment.hideActionsPanel();
                docsOpenFragment.deleteSelectedDocuments();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(docsOpenFragment, "this$0");
                docsOpenFragment.hideActionsPanel();
                docsOpenFragment.getSelectLocalFolderToDownload().launch(null);
                return;
        }
    }
}
