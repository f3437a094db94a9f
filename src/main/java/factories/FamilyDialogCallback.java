package factories;

import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler;
import com.evsatro.evsatro.work.Prefs2;

import app.photos.action.TokenUpdate;
import app.ui.events.DialogCallback;

/**
 * Confirmation dialogs of the family screens whose answer needs nothing from the screen that
 * opened them; kind tells which one.
 */
public final class FamilyDialogCallback implements DialogCallback {
    public final int kind;

    public FamilyDialogCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The dialogs' positive button calls onCancel (see PositiveClickListener).
     */
    @Override
    public void onCancel() {
        switch (kind) {
            case 5: {
                // Dismiss the family the user owns: the stored family id is deleted on the backend.
                String familyId = Prefs2.getProfileFamilyId();
                if (familyId != null) {
                    PhotosBlockingOperationHandler.INSTANCE.handleCoroutineOperation(new TokenUpdate(familyId));
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onConfirm() {
    }
}
