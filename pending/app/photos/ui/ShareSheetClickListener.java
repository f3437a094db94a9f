/*
 * Handles taps on the rows of a ShareActionSheet, with the row chosen by the action value given at
 * construction. Action 0 closes the sheet, gets a NavController from a fixed view id in the host
 * activity and opens the share-link flow. That flow's title is a plural string whose count is the
 * size of AppHelpers.getErrorsMap(), and a family-cloud analytics event is logged when the view
 * model is not a personal instance. Any other action closes the sheet and passes the current
 * timeline and the values of that same map to PhotosBlockingOperationHandler as a
 * TimelineItemsSelected load.
 */
package app.photos.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.evsatro.ui.photos.timeline.ShareActionSheet;
import com.evsatro.evsatro.ui.utils.TaskViewModel;
import com.evsatro.sdk.photos.features.timeline.Timeline;

import compat.Api28Helper;
import compat.ViewIdHolder;
import app.photos.action.TimelineItemsSelected;
import runtime.Intrinsics;
import app.auth.listeners.AnalyticsHolder;

import java.util.Collection;
import java.util.List;

public final class ShareSheetClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 opens the share-link flow, and any other value runs the
     * blocking selection operation.
     */
    public final int action;
    public final ShareActionSheet sheet;

    public ShareSheetClickListener(ShareActionSheet shareActionSheet, int action) {
        this.action = action;
        this.sheet = shareActionSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ShareActionSheet shareActionSheet = this.sheet;
                int mode = ShareActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter("this$0", shareActionSheet);
                // The sheet is dismissed before the view lookup, so it is already closed even when
                // the lookup below throws.
                shareActionSheet.dismiss();
                Activity activity = shareActionSheet.requireActivity();
                int holderValue = ViewIdHolder.value;
                View requireViewById;
                // On API 28 and later the lookup goes through Api28Helper. On older versions
                // findViewById is used, and a missing view is turned into the
                // IllegalArgumentException by hand.
                if (Build.VERSION.SDK_INT >= 28) {
                    requireViewById = (View) Api28Helper.requireViewById(activity, 2131363053);
                } else {
                    requireViewById = activity.findViewById(2131363053);
                    if (requireViewById == null) {
                        throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                    }
                }
                Intrinsics.checkNotNullExpressionValue("requireViewById<View>(activity, viewId)", requireViewById);
                NavController navController = Navigation.c(requireViewById);
                // A null controller skips this block and reaches the IllegalStateException at its
                // end, so the share flow needs a NavController set on that view.
                if (navController != null) {
                    kotlinx.coroutines.flow.q_2 configState = ShareLinkHelper.configState;
                    shareActionSheet.getViewModel().getClass();
                    AppHelpers companion = App.Companion;
                    // The size of AppHelpers.getErrorsMap() is passed as the quantity for the
                    // plural title. For example, with 3 entries the plural form for 3 is picked.
                    ShareLinkHelper.navigateToShare(navController, AppUtils.getPluralString(2131886087, AppHelpers.getErrorsMap().size()), true, false, null);
                    // Only non-personal instances log the createLink event, and both paths return
                    // with nothing more to do.
                    if (!shareActionSheet.getViewModel().isPersonalInstance()) {
                        AnalyticsHolder.INSTANCE.logEvent("familycloud_photo_createLink", null);
                        return;
                    }
                    return;
                }
                throw new IllegalStateException("Activity " + activity + " does not have a NavController set on 2131363053");
            default:
                ShareActionSheet shareActionSheet2 = this.sheet;
                int mode2 = ShareActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter("this$0", shareActionSheet2);
                shareActionSheet2.dismiss();
                TaskViewModel operationHandler = PhotosBlockingOperationHandler.INSTANCE;
                Timeline timeline = shareActionSheet2.getViewModel().getTimeline2();
                shareActionSheet2.getViewModel().getClass();
                AppHelpers companion2 = App.Companion;
                // Reads the same map as the share branch, but takes its values rather than its
                // size, and passes them as a list together with the timeline.
                Collection values = AppHelpers.getErrorsMap().values();
                Intrinsics.checkNotNullExpressionValue("<get-values>(...)", values);
                List list = kotlin.collections.d_2.M0((Iterable) values);
                operationHandler.load(new TimelineItemsSelected(timeline, list));
                return;
        }
    }
}
