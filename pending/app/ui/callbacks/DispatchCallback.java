package app.ui.callbacks;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler;
import com.evsatro.sdk.files.data.FileItem;

import fileoperations.DeleteFileItemsOperation;

import java.util.List;

import app.ui.events.DialogCallback;

/**
 * Confirmation dialogs whose answer is handled by kind; target is what the dialog was opened
 * for.
 */
public final class DispatchCallback implements DialogCallback {
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 4:
                // Delete confirmed (target: the files): they go to the trash.
                FilesBlockingOperationHandler.startOperation(new DeleteFileItemsOperation((List<FileItem>) target));
                return;
            case 9:
                // Forgotten PIN (target: the PIN screen's button): the PIN can only be reset by
                // signing in again, so the user is signed out.
                AppHelpers.getApp().logOut();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCancel() {
    }
}
