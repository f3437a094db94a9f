/*
 * Click handler for CreateLinkFragment whose type picks one action: go back, open one of two other
 * destinations with the toolbar subtitle, delete the file's shared link, or submit the link
 * configuration. Submission reads the current SharedLinkItem.Configuration from ShareLinkHelper's
 * state flow and refuses an expiry already in the past with an error toast. Otherwise it leaves
 * the screen and starts an edit or share operation through FilesBlockingOperationHandler. Every
 * throwable goes through sneakyThrow, so checked ones leave onClick unwrapped.
 */
package app.share.nav;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import com.evsatro.evsatro.ui.ToastHelper;
import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler;
import com.evsatro.evsatro.ui.files.share.CreateLinkFragment;
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper;
import com.evsatro.sdk.files.data.FileItem;
import com.evsatro.sdk.files.data.SharedLinkItem;

import fileoperations.DeleteSharedLinkOperation;
import fileoperations.EditSharedLinkOperation;
import fileoperations.ShareFilesOperation;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.StateFlow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;

public final class CreateLinkClickListener implements View.OnClickListener {
    public final int type;
    public final CreateLinkFragment fragment;

    public CreateLinkClickListener(CreateLinkFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            int type = this.type;
            final CreateLinkFragment f = this.fragment;
            switch (type) {
                case 0: {
                    f.onBack();
                    return;
                }
                case 1: {
                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    NavController navController = NavHostFragment.findNavController(f);
                    // The bundle key matches the toolbarSubtitle key that the args classes in this
                    // package require in fromBundle.
                    Pair subtitle = new Pair("toolbarSubtitle", f.getArgs().toolbarSubtitle);
                    navController.navigate(2131362552, BundleKt.bundleOf(subtitle), null);
                    return;
                }
                case 2: {
                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    NavController navController = NavHostFragment.findNavController(f);
                    Pair subtitle = new Pair("toolbarSubtitle", f.getArgs().toolbarSubtitle);
                    navController.navigate(2131362557, BundleKt.bundleOf(subtitle), null);
                    return;
                }
                case 3: {
                    // Leaves the screen first, then starts the delete using the file item id that
                    // the fragment reports.
                    f.navigateBackSafely();
                    String fileItemId = f.getFileItemId();
                    FilesBlockingOperationHandler.startOperation(new DeleteSharedLinkOperation(fileItemId));
                    return;
                }
                // Any type other than 0 to 3 submits the configuration.
                default: {
                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    StateFlow flow = ShareLinkHelper.INSTANCE.getConfigurationStateFlow();
                    String expires = ((SharedLinkItem.Configuration) flow.getValue()).getExpires();
                    // A null or blank expiry means no expiry, so the date check is skipped.
                    if (expires != null && !StringsKt.isBlank(expires)) {
                        SimpleDateFormat dateFormat = ShareLinkHelper.INSTANCE.getBackendDateTimeFormat();
                        String expiresValue = ((SharedLinkItem.Configuration) flow.getValue()).getExpires();

                        // parse throws ParseException on text the backend format cannot read, and
                        // the catch below rethrows it unchanged.
                        Date expiryDate = dateFormat.parse(expiresValue);
                        Date currentDateTime = Calendar.getInstance().getTime();
                        // before is strict. An expiry one minute in the past shows the error and
                        // keeps the screen open, while an expiry equal to the current instant
                        // passes.
                        if (expiryDate.before(currentDateTime)) {
                            ToastHelper.INSTANCE.showErrorWithDefaults(f.requireActivity(), f.getString(2132018323), null, null);
                            return;
                        }
                    }
                    f.navigateBackSafely();
                    // Both branches call args.fileItem.getId(), so submission requires the
                    // fragment to have been given a fileItem. The flow is read again here, so the
                    // operation gets the configuration as it is at this moment.
                    if (f.getArgs().editMode) {
                        FileItem fileItem = f.getArgs().fileItem;
                        String fileItemId = fileItem.getId();
                        SharedLinkItem.Configuration config = (SharedLinkItem.Configuration) flow.getValue();
                        FilesBlockingOperationHandler.startOperation(new EditSharedLinkOperation(fileItemId, config));
                    } else {
                        FileItem fileItem = f.getArgs().fileItem;
                        String fileItemId = fileItem.getId();
                        SharedLinkItem.Configuration config = (SharedLinkItem.Configuration) flow.getValue();
                        FilesBlockingOperationHandler.startOperation(new ShareFilesOperation(fileItemId, config));
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
