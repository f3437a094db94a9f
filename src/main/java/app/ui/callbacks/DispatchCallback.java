package app.ui.callbacks;

import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler;
import com.evsatro.sdk.files.data.FileItem;

import fileoperations.DeleteFileItemsOperation;

import java.util.ArrayList;
import java.util.List;

import app.photos.action.AlbumsLoaded;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.albums.AlbumsActionSheet;
import com.evsatro.evsatro.ui.photos.family.ManageFamilyFragment;
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler;
import com.evsatro.evsatro.ui.photos.share.EditPasswordFragment;
import com.evsatro.sdk.photos.family.FamilyMember;

import app.photos.action.MemberRoleChange;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;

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

    /**
     * The negative button and a dismissal without the positive button call onConfirm: nothing to
     * do for any kind.
     */
    @Override
    public void onConfirm() {
    }

    /**
     * The dialogs' positive button calls onCancel (see PositiveClickListener).
     */
    @Override
    public void onCancel() {
        switch (kind) {
            case 4:
                // Delete confirmed (target: the files): they go to the trash.
                FilesBlockingOperationHandler.startOperation(new DeleteFileItemsOperation((List<FileItem>) target));
                return;
            case 8:
                // New password for a files link (target: the files link password screen): as 15.
                com.evsatro.evsatro.ui.files.share.ShareLinkHelper.INSTANCE.setConfigReset(true);
                ((com.evsatro.evsatro.ui.files.share.EditPasswordFragment) target).navigateBackSafely();
                return;
            case 12: {
                // Leaving the family (target: the manage family screen): the user's own
                // membership is removed.
                FamilyMember me = ((ManageFamilyFragment) target).getCurrentMember();
                if (me != null) {
                    PhotosBlockingOperationHandler.INSTANCE.handleCoroutineOperation(
                            new MemberRoleChange(me.getIdFamily(), me.getId()));
                }
                return;
            }
            case 11: {
                // Deleting albums confirmed (target: the album action sheet): the picked albums
                // are deleted.
                PhotosRootVM vm = ((AlbumsActionSheet) target).getViewModel();
                PhotosBlockingOperationHandler.INSTANCE.load(
                        new AlbumsLoaded(vm.getAlbums(), new ArrayList<>(vm.getContentCache().keySet())));
                return;
            }
            case 15:
                // New password for a shared link (target: the photos link password screen): the
                // password is no longer taken as kept, so the link screen asks for a new one.
                ShareLinkHelper.INSTANCE.setConfigReset(true);
                ((EditPasswordFragment) target).navigateBackSafely();
                return;
            default:
                return;
        }
    }
}
