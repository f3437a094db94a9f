/*
 * Runs the chosen row of a TimelineActionSheet against the photo selection held by the sheet's
 * root view model. Each branch closes the sheet, except case 3 when the sheet has no action to
 * run. Depending on the row, it then calls the root view model, hands work to another component
 * (forced upload, the result launcher, navigation, the timeline's media events, a deferred action
 * from the sheet) or opens a confirmation dialog handled by TimelineDialogCallback. Several
 * branches log analytics events whose names depend on the similar-photos flag and on whether the
 * view model is a personal instance, and the dialog texts use the selection size as their plural
 * quantity.
 */
package app.photos.ui;

import android.content.res.Resources;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evsatro.evsatro.analytics.BaseAnalyticsManager;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.timeline.TimelineActionSheet;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.auth.listeners.AnalyticsHolder;

import com.evsatro.sdk.photos.features.timeline.Timeline;
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.Pair;

/**
 * Click handler for TimelineActionSheet rows. Actions 0 to 8 each pick a branch, and any other
 * value (the preview's "as viewed" row) marks the selected photos viewed on the backend.
 */
public final class TimelineActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The sheet each branch acts on; its flags, root view model and nav fragment supply all the
     * state used here.
     */
    public final TimelineActionSheet sheet;

    public TimelineActionClickListener(TimelineActionSheet timelineActionSheet, int action) {
        this.action = action;
        this.sheet = timelineActionSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TimelineActionSheet timelineActionSheet = this.sheet;
                int mode = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet, "this$0");
                // The album-add event is logged only when the sheet shows similar-photo actions.
                if (timelineActionSheet.showSimilarPhotoActions) {
                    AnalyticsHolder.INSTANCE.logEvent("similar_photos_actions_album_add", null);
                }
                timelineActionSheet.dismiss();
                // Action mode is switched off before navigating. The NavController is found from
                // the view with the fixed id inside the nav fragment's view.
                timelineActionSheet.getNavFragment().setActionMode(false);
                View hostView = timelineActionSheet.getNavFragment().getView().findViewById(2131363053);
                Intrinsics.checkNotNullExpressionValue(hostView, "findViewById(...)");
                NavController navController = Navigation.findNavController(hostView);
                Pair[] pairs = new Pair[1];
                Boolean flashbacksMode = timelineActionSheet.flashbacksMode;
                // The backToFlashbacks argument passes the sheet's flashbacksMode Boolean
                // unchanged to the destination.
                pairs[0] = new Pair<>("backToFlashbacks", flashbacksMode);
                navController.navigate(2131362607, BundleKt.bundleOf(pairs), null);
                return;
            case 1:
                TimelineActionSheet timelineActionSheet2 = this.sheet;
                int mode2 = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet2, "this$0");
                timelineActionSheet2.dismiss();
                // Personal instances hide all media; any other instance archives it instead.
                if (timelineActionSheet2.getRootVm().isPersonalInstance()) {
                    timelineActionSheet2.getRootVm().hideAllMedia();
                    return;
                }
                timelineActionSheet2.getRootVm().archiveAllMedia();
                return;
            case 2:
                TimelineActionSheet timelineActionSheet3 = this.sheet;
                int mode3 = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet3, "this$0");
                timelineActionSheet3.dismiss();
                Collection values = timelineActionSheet3.getRootVm().getSelectedPhotos().values();
                Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                // The selected photos are copied into a LinkedHashSet, which keeps their iteration
                // order and drops duplicates. This copy is taken before action mode is switched
                // off.
                PhotosHelper.INSTANCE.forceUpload(new LinkedHashSet<>(values));
                timelineActionSheet3.getNavFragment().setActionMode(false);
                AnalyticsHolder analyticsHolder = AnalyticsHolder.INSTANCE;
                analyticsHolder.logEvent("photos_actions_forceupload", null);
                // The same event name goes to logEvent and also to
                // BaseAnalyticsManager.trackEvent.
                BaseAnalyticsManager.Companion.trackEvent(analyticsHolder, "photos_actions_forceupload");
                return;
            case 3:
                TimelineActionSheet timelineActionSheet4 = this.sheet;
                int mode4 = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet4, "this$0");
                Function0 function0 = timelineActionSheet4.getViewModelFactory();
                // When the sheet provides no action, nothing happens and the sheet stays open;
                // otherwise dismissWithAction receives that action.
                if (function0 != null) {
                    timelineActionSheet4.dismissWithAction(function0);
                    return;
                }
                return;
            case 4:
                TimelineActionSheet timelineActionSheet5 = this.sheet;
                int mode5 = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet5, "this$0");
                AnalyticsHolder analyticsHolder2 = AnalyticsHolder.INSTANCE;
                String event;
                // The similar-photos flag wins: when it is true the event is
                // similar_photos_actions_download whatever the instance. When it is false, a
                // personal instance gives photos_actions_download and any other instance gives
                // familycloud_actions_download.
                if (timelineActionSheet5.showSimilarPhotoActions) {
                    event = "similar_photos_actions_download";
                } else {
                    if (timelineActionSheet5.getRootVm().isPersonalInstance()) {
                        event = "photos_actions_download";
                    } else {
                        event = "familycloud_actions_download";
                    }
                }
                analyticsHolder2.logEvent(event, null);
                timelineActionSheet5.dismiss();
                // The download flow starts through the nav fragment's result launcher with a null
                // input, after the sheet is dismissed.
                timelineActionSheet5.getNavFragment().getResultLauncher().launch(null);
                return;
            case 5:
                TimelineActionSheet timelineActionSheet6 = this.sheet;
                int mode6 = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet6, "this$0");
                // The event is logged before the view model call, and the sheet is dismissed last;
                // case 6 follows the same order with unfavoriteSelected.
                AnalyticsHolder.INSTANCE.logEvent("photos_actions_add_to_favorites", null);
                timelineActionSheet6.getRootVm().favoriteSelected();
                timelineActionSheet6.dismiss();
                return;
            case 6:
                TimelineActionSheet timelineActionSheet7 = this.sheet;
                int mode7 = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet7, "this$0");
                AnalyticsHolder.INSTANCE.logEvent("photos_actions_remove_from_favorites", null);
                timelineActionSheet7.getRootVm().unfavoriteSelected();
                timelineActionSheet7.dismiss();
                return;
            case 7:
                TimelineActionSheet timelineActionSheet8 = this.sheet;
                int mode8 = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet8, "this$0");
                timelineActionSheet8.dismiss();
                // Without an albumItem the sheet is only dismissed. With one, a dialog opens whose
                // callback (action 0) reads that albumItem, which is why it has to be non-null
                // here.
                if (timelineActionSheet8.albumItem != null) {
                    timelineActionSheet8.getRootVm().getClass();
                    // The title resource depends on the selection size: exactly 1 picks the first
                    // id, and 0 or more than 1 picks the second.
                    int titleRes = timelineActionSheet8.getRootVm().getSelectedPhotos().size() == 1 ? 2132017808 : 2132017809;
                    androidx.fragment.app.FragmentActivity activity = timelineActionSheet8.requireActivity();
                    String title = timelineActionSheet8.getString(titleRes);
                    Resources resources = timelineActionSheet8.getResources();
                    timelineActionSheet8.getRootVm().getClass();
                    int size = timelineActionSheet8.getRootVm().getSelectedPhotos().size();
                    timelineActionSheet8.getRootVm().getClass();
                    // The message is a plural string with the selection size as both quantity and
                    // format argument. For example, 4 selected photos give the plural form for 4
                    // with 4 inserted.
                    DialogHelper.INSTANCE.showTextDialog(activity, title, resources.getQuantityString(2131886090, size, Integer.valueOf(timelineActionSheet8.getRootVm().getSelectedPhotos().size())), 2132017210, 2132017187, new TimelineDialogCallback(timelineActionSheet8, 0), true);
                    return;
                }
                return;
            case 8:
                TimelineActionSheet timelineActionSheet9 = this.sheet;
                int mode9 = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet9, "this$0");
                if (timelineActionSheet9.showSimilarPhotoActions) {
                    AnalyticsHolder.INSTANCE.logEvent("similar_photos_actions_delete", null);
                }
                timelineActionSheet9.dismiss();
                Resources resources2 = timelineActionSheet9.getResources();
                // The title's plural resource is chosen by instance type and then filled with the
                // selection size, so personal and other instances get different title text.
                int pluralRes = timelineActionSheet9.getRootVm().isPersonalInstance() ? 2131886126 : 2131886125;
                timelineActionSheet9.getRootVm().getClass();
                                int size2 = timelineActionSheet9.getRootVm().getSelectedPhotos().size();
                timelineActionSheet9.getRootVm().getClass();
                String quantityString = resources2.getQuantityString(pluralRes, size2, Integer.valueOf(timelineActionSheet9.getRootVm().getSelectedPhotos().size()));
                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                androidx.fragment.app.FragmentActivity activity2 = timelineActionSheet9.requireActivity();
                Resources resources3 = timelineActionSheet9.getResources();
                timelineActionSheet9.getRootVm().getClass();
                int size3 = timelineActionSheet9.getRootVm().getSelectedPhotos().size();
                timelineActionSheet9.getRootVm().getClass();
                // Uses the same message and button resources as case 7, but with callback action
                // 1, which moves everything to trash.
                DialogHelper.INSTANCE.showTextDialog(activity2, quantityString, resources3.getQuantityString(2131886090, size3, Integer.valueOf(timelineActionSheet9.getRootVm().getSelectedPhotos().size())), 2132017210, 2132017187, new TimelineDialogCallback(timelineActionSheet9, 1), true);
                return;
            default:
                TimelineActionSheet timelineActionSheet10 = this.sheet;
                int mode10 = TimelineActionSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(timelineActionSheet10, "this$0");
                timelineActionSheet10.dismiss();
                // The shown photo (the preview's selection) is marked viewed: its VIEW event is
                // stored and the stored events are posted now, not with the next timed post.
                Timeline timeline = timelineActionSheet10.getRootVm().getTimeline();
                // The selection values are copied into a new ArrayList before being handed to the
                // timeline.
                timeline.onMediaEvent(MediaEventType.VIEW, new ArrayList<>(timelineActionSheet10.getRootVm().getSelectedPhotos().values()));
                timeline.forcePostMediaEvents();
                return;
        }
    }
}
