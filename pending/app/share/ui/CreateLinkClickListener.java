package app.share.ui;

import app.photos.action.SharedAlbumLink;
import app.photos.action.SharedLinkConfigure;
import app.photos.action.SharedLinkItems;
import app.photos.action.SharedLinkLoaded;
import androidx.navigation.fragment.NavHostFragment;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;

import android.view.View;

import androidx.core.os.BundleKt;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler;
import com.evsatro.evsatro.ui.photos.share.CreateLinkFragment;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.evsatro.ui.utils.TaskViewModel;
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

        // Index 0 opens the password screen and 1 opens the share date screen. Both forward
        // toolbarSubtitle. Index 2 reloads the link, index 3 validates and saves, and any other
        // index calls onLinkActionClick.
        switch (i) {
            case 0: {
                v.performHapticFeedback(3);

                int enlistedChange = R.id.action_go_password;
                NavHostFragment.findNavController(createLinkFragment).navigate(enlistedChange,
                        BundleKt.bundleOf(new Pair<>("toolbarSubtitle", createLinkFragment.getArgs().toolbarSubtitle)),
                        null);
                return;
            }
            case 1: {
                v.performHapticFeedback(3);

                int enlistedAfter = R.id.action_go_enable_share_date;
                NavHostFragment.findNavController(createLinkFragment).navigate(enlistedAfter,
                        BundleKt.bundleOf(new Pair<>("toolbarSubtitle", createLinkFragment.getArgs().toolbarSubtitle)),
                        null);
                return;
            }
            case 2: {
                // The screen navigates back first, then the reload of sharedLinkId starts.
                createLinkFragment.navigateBackSafely();

                PhotosRootVM rootVM = createLinkFragment.getRootVM();
                String id = createLinkFragment.sharedLinkId;
                Intrinsics.checkNotNullParameter(id, "sharedLinkId");

                TaskViewModel load;
                load = PhotosBlockingOperationHandler.INSTANCE;
                SharedLinks links = rootVM.getSharedLinks2();

                SharedLinkLoaded sharedLinkLoaded = new SharedLinkLoaded(links, id);
                load.load(sharedLinkLoaded);
                return;
            }
            case 3: {
                v.performHapticFeedback(3);

                MutableStateFlow mutableState = ShareLinkHelper.configFlow.mutableState;

                String expires = ((SharedLinkItem.Configuration) mutableState.getValue()).getExpires();
                // An expiry date that has already passed is rejected.
                if (expires != null && !StringsKt.isBlank(expires)) {
                    DateFormat dateFormat = (SimpleDateFormat) ShareLinkHelper.backendDateTimeFormat.getValue();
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
                    if (expiryDate.before(now)) {
                        ToastHelper.showErrorWithDefaults(
                                createLinkFragment.requireActivity(),
                                createLinkFragment.getString(R.string.subscription_error_goback),
                                null,
                                null,
                                28);
                        // The screen stays open so the date can be corrected, and nothing is
                        // saved.
                        return;
                    }
                }
                createLinkFragment.navigateBackSafely();

                // sharePhotos takes priority over editMode. The configuration is read from
                // mutableState again after navigating back.
                if (createLinkFragment.getArgs().sharePhotos) {
                    PhotosRootVM rootVMShare = createLinkFragment.getRootVM();
                    SharedLinkItem.Configuration config = (SharedLinkItem.Configuration) mutableState.getValue();
                    Intrinsics.checkNotNullParameter(config, "config");

                    TaskViewModel operations = PhotosBlockingOperationHandler.INSTANCE;
                    SharedLinks links = rootVMShare.getSharedLinks2();
                    Collection selectedValues = AppHelpers.getErrorsMap().values();
                    Intrinsics.checkNotNullExpressionValue(selectedValues, "<get-values>(...)");
                    // Copied into a new list, so later changes to the map don't change this
                    // request.
                    List selectedPhotos = CollectionsKt.toList((Iterable) selectedValues);
                    operations.load(new SharedLinkItems(links, selectedPhotos, config));
                } else if (createLinkFragment.getArgs().editMode) {
                    PhotosRootVM rootVM1 = createLinkFragment.getRootVM();
                    String id1 = createLinkFragment.sharedLinkId;
                    AlbumItem album = createLinkFragment.getArgs().albumItem;
                    // Edit mode requires albumItem; a null album throws here.
                    Intrinsics.checkNotNull(album);
                    SharedLinkItem.Configuration config1 = (SharedLinkItem.Configuration) mutableState.getValue();
                    Intrinsics.checkNotNullParameter(id1, "sharedLinkId");
                    Intrinsics.checkNotNullParameter(config1, "config");

                    TaskViewModel operations = PhotosBlockingOperationHandler.INSTANCE;
                    SharedLinkConfigure sharedLinkConfigure = new SharedLinkConfigure(rootVM1.getSharedLinks2(), id1, album, config1);
                    operations.load(sharedLinkConfigure);
                } else {
                    PhotosRootVM rootVM2 = createLinkFragment.getRootVM();

                    AlbumItem album = createLinkFragment.getArgs().albumItem;
                    // Creating an album link also requires a non-null albumItem.
                    Intrinsics.checkNotNull(album);

                    SharedLinkItem.Configuration config = (SharedLinkItem.Configuration) mutableState.getValue();
                    Intrinsics.checkNotNullParameter(config, "config");

                    TaskViewModel operations = PhotosBlockingOperationHandler.INSTANCE;
                    operations.load(new SharedAlbumLink(rootVM2.getSharedLinks2(), album, config));
                }
                return;
            }
            default: {
                createLinkFragment.onLinkActionClick();
                return;
            }
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This always throws and never returns. Because the return type is RuntimeException,
        // callers can write "throw sneakyThrow(e)", which tells the compiler the catch branch ends
        // and leaves expiryDate definitely assigned.
        throw (T) thrown;
    }
}
