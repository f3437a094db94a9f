/*
 * Handles clicks on the create-link screen, with the index given at construction choosing the
 * action. Indexes 0 and 1 open a password or share-date screen, passing the current toolbar
 * subtitle; index 2 leaves the screen and reloads the current shared link; index 3 checks the link
 * expiry, leaves the screen and starts one blocking operation to create or update a link; any
 * other index calls onBack. Operations are handed to PhotosBlockingOperationHandler and read their
 * configuration from ShareLinkHelper's shared state flow.
 */
package app.share.ui;

import app.photos.action.SharedAlbumLink;
import app.photos.action.SharedLinkConfigure;
import app.photos.action.SharedLinkItems;
import app.photos.action.SharedLinkLoaded;
import androidx.navigation.fragment.NavHostFragment;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.core.os.BundleKt;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler;
import com.evsatro.evsatro.ui.photos.share.CreateLinkFragment;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.evsatro.ui.utils.BlockingOperationHandler;
import com.evsatro.evsatro.ui.ToastHelper;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import com.evsatro.sdk.photos.features.share.SharedLinks;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CreateLinkClickListener implements View.OnClickListener {
    public final int index;
    public final CreateLinkFragment fragment;

    public CreateLinkClickListener(CreateLinkFragment createLinkFragment, int index) {
        this.index = index;
        this.fragment = createLinkFragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        CreateLinkFragment createLinkFragment = this.fragment;

        switch (i) {
            case 0: {
                // Cases 0, 1 and 3 give keyboard-tap haptic feedback; case 2 and the default do
                // not.
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

                int enlistedChange = R.id.action_go_password;
                // The subtitle is forwarded under the key toolbarSubtitle, the same key
                // CollaboratorsFragmentArgs and CreateLinkFragmentArgs require in fromBundle.
                NavHostFragment.findNavController(createLinkFragment).navigate(enlistedChange,
                        BundleKt.bundleOf(new Pair<>("toolbarSubtitle", createLinkFragment.getNavArgs().toolbarSubtitle)),
                        null);
                return;
            }
            case 1: {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

                int enlistedAfter = R.id.action_go_enable_share_date;
                NavHostFragment.findNavController(createLinkFragment).navigate(enlistedAfter,
                        BundleKt.bundleOf(new Pair<>("toolbarSubtitle", createLinkFragment.getNavArgs().toolbarSubtitle)),
                        null);
                return;
            }
            case 2: {
                createLinkFragment.navigateBackSafely();

                PhotosRootVM rootVM = createLinkFragment.getRootVM();
                String id = createLinkFragment.getSharedLinkId();
                // The link id is checked for null before a SharedLinkLoaded operation for it is
                // handed to the blocking handler.
                Intrinsics.checkNotNullParameter(id, "sharedLinkId");

                BlockingOperationHandler load;
                load = PhotosBlockingOperationHandler.INSTANCE;
                SharedLinks links = rootVM.getShare();

                SharedLinkLoaded sharedLinkLoaded = new SharedLinkLoaded(links, id);
                load.load(sharedLinkLoaded);
                return;
            }
            case 3: {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

                // The state flow is read again at each use rather than cached, so each branch uses
                // the configuration current at that moment.
                MutableStateFlow mutableState = ShareLinkHelper.INSTANCE.getConfigState();

                String expires = ((SharedLinkItem.Configuration) mutableState.getValue()).getExpires();
                // An expiry date that has already passed is rejected.
                if (expires != null && !StringsKt.isBlank(expires)) {
                    // Expiry is parsed with the backend date-time format from ShareLinkHelper; a
                    // ParseException is rethrown unchecked, so an unparsable date aborts the click
                    // instead of skipping the check.
                    DateFormat dateFormat = (SimpleDateFormat) ShareLinkHelper.INSTANCE.getBackendDateTimeFormat().getValue();
                    String expiresValue = ((SharedLinkItem.Configuration) mutableState.getValue()).getExpires();
                    Intrinsics.checkNotNull(expiresValue);
                    Date expiryDate;
                    try {
                        expiryDate = dateFormat.parse(expiresValue);
                    } catch (ParseException e) {
                        throw sneakyThrow(e);
                    }
                    Intrinsics.checkNotNull(expiryDate);

                    Calendar cal = Calendar.getInstance();
                    Date now = cal.getTime();
                    // before is strict, so an expiry equal to the current instant passes; on
                    // rejection a toast is shown and the screen stays open with nothing queued.
                    if (expiryDate.before(now)) {
                        ToastHelper.INSTANCE.showErrorWithDefaults(
                                createLinkFragment.requireActivity(),
                                createLinkFragment.getString(R.string.subscription_error_goback),
                                null,
                                null);
                        return;
                    }
                }
                // Reached when the expiry is null, blank or not in the past.
                createLinkFragment.navigateBackSafely();

                // The flags are tested in order, so sharePhotos wins over editMode when both are
                // set; the last two branches require albumItem to be non-null.
                if (createLinkFragment.getNavArgs().sharePhotos) {
                    PhotosRootVM rootVMShare = createLinkFragment.getRootVM();
                    SharedLinkItem.Configuration config = (SharedLinkItem.Configuration) mutableState.getValue();
                    Intrinsics.checkNotNullParameter(config, "config");

                    BlockingOperationHandler operations = PhotosBlockingOperationHandler.INSTANCE;
                    SharedLinks links = rootVMShare.getShare();
                    Collection selectedValues = createLinkFragment.getSelectedItems().values();
                    Intrinsics.checkNotNullExpressionValue(selectedValues, "<get-values>(...)");
                    // The selected items are copied into a new list at click time, so later
                    // changes to the selection do not reach the queued operation.
                    List selectedPhotos = CollectionsKt.toList((Iterable) selectedValues);
                    operations.load(new SharedLinkItems(links, selectedPhotos, config));
                } else if (createLinkFragment.getNavArgs().editMode) {
                    PhotosRootVM rootVM1 = createLinkFragment.getRootVM();
                    String id1 = createLinkFragment.getSharedLinkId();
                    AlbumItem album = createLinkFragment.getNavArgs().albumItem;
                    Intrinsics.checkNotNull(album);
                    SharedLinkItem.Configuration config1 = (SharedLinkItem.Configuration) mutableState.getValue();
                    Intrinsics.checkNotNullParameter(id1, "sharedLinkId");
                    Intrinsics.checkNotNullParameter(config1, "config");

                    BlockingOperationHandler operations = PhotosBlockingOperationHandler.INSTANCE;
                    // Edit mode reconfigures the existing link identified by the fragment's shared
                    // link id, for the album from the arguments.
                    SharedLinkConfigure sharedLinkConfigure = new SharedLinkConfigure(rootVM1.getShare(), id1, album, config1);
                    operations.load(sharedLinkConfigure);
                } else {
                    PhotosRootVM rootVM2 = createLinkFragment.getRootVM();

                    AlbumItem album = createLinkFragment.getNavArgs().albumItem;
                    Intrinsics.checkNotNull(album);

                    SharedLinkItem.Configuration config = (SharedLinkItem.Configuration) mutableState.getValue();
                    Intrinsics.checkNotNullParameter(config, "config");

                    BlockingOperationHandler operations = PhotosBlockingOperationHandler.INSTANCE;
                    // With neither flag set, a new link is created for the album from the
                    // arguments.
                    operations.load(new SharedAlbumLink(rootVM2.getShare(), album, config));
                }
                return;
            }
            default: {
                // Any index other than 0 to 3 ends up here.
                createLinkFragment.onBack();
                return;
            }
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original checked exception is
        // thrown unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(e), which tells the compiler the path ends and lets expiryDate count as
        // assigned.
        throw (T) thrown;
    }
}
