/*
 * Turns clicks in the share action sheet into one of four share routes for a single file item,
 * picked by the action number set at construction. Every route first dismisses the sheet. Actions
 * 0 and 1 open the share dialog and differ only in the boolean passed to
 * ShareLinkHelper.openShareDialog. Action 2 runs a shared-link fetch through the blocking
 * operation handler, and any other value exports the file itself.
 */
package app.share.nav;

import android.view.View;

import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler;
import com.evsatro.evsatro.ui.files.share.ShareActionSheet;
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper;
import com.evsatro.evsatro.ui.files.utils.FilesHelper;
import com.evsatro.sdk.files.data.CacheType;
import com.evsatro.sdk.files.data.FileItem;
import fileoperations.FetchSharedLinkOperation;
import sharing.FileSharer;

import java.io.File;

public final class ShareActionClickListener implements View.OnClickListener {
    public final int action;
    public final FileItem item;
    public final ShareActionSheet sheet;

    public ShareActionClickListener(ShareActionSheet shareActionSheet, FileItem fileItem, int i) {
        this.action = i;
        this.sheet = shareActionSheet;
        this.item = fileItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = ShareActionSheet.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.sheet, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.item, "$fileItem");
                this.sheet.dismiss();
                // Action 1 below is the same except that it passes true instead of false.
                ShareLinkHelper.openShareDialog(this.item, false);
                return;
            case 1:
                int i2 = ShareActionSheet.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.sheet, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.item, "$fileItem");
                this.sheet.dismiss();
                ShareLinkHelper.openShareDialog(this.item, true);
                return;
            case 2:
                int i3 = ShareActionSheet.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.sheet, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.item, "$fileItem");
                this.sheet.dismiss();
                FilesBlockingOperationHandler instance = FilesBlockingOperationHandler.INSTANCE;
                // The fetch is wrapped in a FetchSharedLinkOperation for this item and started
                // through FilesBlockingOperationHandler.
                FetchSharedLinkOperation fetchSharedLinkOperation = new FetchSharedLinkOperation(this.item);
                instance.getClass();
                FilesBlockingOperationHandler.startOperation(fetchSharedLinkOperation);
                return;
            default:
                int i4 = ShareActionSheet.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.sheet, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.item, "$fileItem");
                this.sheet.dismiss();
                String cachedFilePath = this.item.getCachedFilePath();
                // When the item reports a cached file path, that file is shared at once as a
                // one-element list. When the path is null, the item's id is passed to cacheFiles
                // with CacheType.EXPORT instead, and FileSharer is not called on this click.
                if (cachedFilePath != null) {
                    FileSharer.shareFiles(kotlin.collections.CollectionsKt.listOf(new File(cachedFilePath)));
                    return;
                } else {
                    FilesHelper.cacheFiles(kotlin.collections.CollectionsKt.listOf(this.item.getId()), CacheType.EXPORT);
                    return;
                }
        }
    }
}
