/*
 * Holds the views of the timeline_actions layout, found by id. inflate builds the layout and
 * passes its root to bind, which looks up 16 child views in a fixed order and creates the binding
 * only if every lookup succeeds. The first id that is not found aborts the lookup with a
 * NullPointerException naming that id. The root is cast to LinearLayout, so the layout's root must
 * be one. All fields are final and set once by the private constructor, so a binding never holds a
 * null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout timeline_actions. */
public final class TimelineActionsBinding implements ViewBinding {
    /**
     * The layout root itself; bind receives it and never looks it up by id.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Found under R.id.action_family_leave, the first id that bind checks.
     */
    @NonNull
    public final android.widget.TextView actionFamilyLeave;

    /**
     * Looked up separately from actionFamilyLeave, under R.id.action_family_leave_text.
     */
    @NonNull
    public final android.widget.TextView actionFamilyLeaveText;

    @NonNull
    public final android.widget.TextView actionCastToDevice;

    @NonNull
    public final android.widget.TextView familyInvite;

    @NonNull
    public final android.widget.TextView actionCreateFamily;

    @NonNull
    public final android.widget.TextView actionSelectedFamilyTimeline;

    @NonNull
    public final android.widget.TextView actionRetryUploading;

    @NonNull
    public final android.widget.TextView actionCheckDuplicatePhotos;

    @NonNull
    public final android.widget.TextView showSimilarPhotoActions;

    @NonNull
    public final android.widget.TextView actionSync;

    @NonNull
    public final android.widget.TextView actionSelectedToFavourite;

    @NonNull
    public final android.widget.TextView actionSelectedToNotFavourite;

    @NonNull
    public final android.widget.TextView actionChangeAlbumCover;

    @NonNull
    public final android.widget.TextView actionSelectedAlbumTimelineMove;

    /**
     * Unlike the other fields, it is a LinearLayout, and bind looks it up with that type.
     */
    @NonNull
    public final android.widget.LinearLayout actionAsViewed;

    /**
     * Found under R.id.action_as_viewed_text, the last id that bind checks.
     */
    @NonNull
    public final android.widget.TextView actionAsViewedText;

    /**
     * Private, so bind is the only way to obtain an instance, and it runs only once all 16 views
     * are found.
     */
    private TimelineActionsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView actionFamilyLeave, @NonNull android.widget.TextView actionFamilyLeaveText, @NonNull android.widget.TextView actionCastToDevice, @NonNull android.widget.TextView familyInvite, @NonNull android.widget.TextView actionCreateFamily, @NonNull android.widget.TextView actionSelectedFamilyTimeline, @NonNull android.widget.TextView actionRetryUploading, @NonNull android.widget.TextView actionCheckDuplicatePhotos, @NonNull android.widget.TextView showSimilarPhotoActions, @NonNull android.widget.TextView actionSync, @NonNull android.widget.TextView actionSelectedToFavourite, @NonNull android.widget.TextView actionSelectedToNotFavourite, @NonNull android.widget.TextView actionChangeAlbumCover, @NonNull android.widget.TextView actionSelectedAlbumTimelineMove, @NonNull android.widget.LinearLayout actionAsViewed, @NonNull android.widget.TextView actionAsViewedText) {
        this.rootView = rootView;
        this.actionFamilyLeave = actionFamilyLeave;
        this.actionFamilyLeaveText = actionFamilyLeaveText;
        this.actionCastToDevice = actionCastToDevice;
        this.familyInvite = familyInvite;
        this.actionCreateFamily = actionCreateFamily;
        this.actionSelectedFamilyTimeline = actionSelectedFamilyTimeline;
        this.actionRetryUploading = actionRetryUploading;
        this.actionCheckDuplicatePhotos = actionCheckDuplicatePhotos;
        this.showSimilarPhotoActions = showSimilarPhotoActions;
        this.actionSync = actionSync;
        this.actionSelectedToFavourite = actionSelectedToFavourite;
        this.actionSelectedToNotFavourite = actionSelectedToNotFavourite;
        this.actionChangeAlbumCover = actionChangeAlbumCover;
        this.actionSelectedAlbumTimelineMove = actionSelectedAlbumTimelineMove;
        this.actionAsViewed = actionAsViewed;
        this.actionAsViewedText = actionAsViewedText;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout.
     */
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, leaving the caller to add the returned root
     * to a container.
     */
    @NonNull
    public static TimelineActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimelineActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true, the root is added to
        // parent explicitly below, so root is always the layout's own root and never the parent.
        View root = inflater.inflate(R.layout.timeline_actions, parent, false);
        // parent must be non-null when attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimelineActionsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the block can name the one
        // that failed.
        int id;
        // Any break leaves this labeled block and skips the return, landing on the throw below it.
        missingId: {
            id = R.id.action_family_leave;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null if none has this id.
            android.widget.TextView actionFamilyLeave = ViewBindings.findChildViewById(rootView, id);
            if (actionFamilyLeave == null) {
                break missingId;
            }
            id = R.id.action_family_leave_text;
            android.widget.TextView actionFamilyLeaveText = ViewBindings.findChildViewById(rootView, id);
            if (actionFamilyLeaveText == null) {
                break missingId;
            }
            id = R.id.action_cast_to_device;
            android.widget.TextView actionCastToDevice = ViewBindings.findChildViewById(rootView, id);
            if (actionCastToDevice == null) {
                break missingId;
            }
            id = R.id.family_invite;
            android.widget.TextView familyInvite = ViewBindings.findChildViewById(rootView, id);
            if (familyInvite == null) {
                break missingId;
            }
            id = R.id.action_create_family;
            android.widget.TextView actionCreateFamily = ViewBindings.findChildViewById(rootView, id);
            if (actionCreateFamily == null) {
                break missingId;
            }
            id = R.id.action_selected_family_timeline;
            android.widget.TextView actionSelectedFamilyTimeline = ViewBindings.findChildViewById(rootView, id);
            if (actionSelectedFamilyTimeline == null) {
                break missingId;
            }
            id = R.id.action_retry_uploading;
            android.widget.TextView actionRetryUploading = ViewBindings.findChildViewById(rootView, id);
            if (actionRetryUploading == null) {
                break missingId;
            }
            id = R.id.action_check_duplicate_photos;
            android.widget.TextView actionCheckDuplicatePhotos = ViewBindings.findChildViewById(rootView, id);
            if (actionCheckDuplicatePhotos == null) {
                break missingId;
            }
            id = R.id.show_similar_photo_actions;
            android.widget.TextView showSimilarPhotoActions = ViewBindings.findChildViewById(rootView, id);
            if (showSimilarPhotoActions == null) {
                break missingId;
            }
            id = R.id.action_sync;
            android.widget.TextView actionSync = ViewBindings.findChildViewById(rootView, id);
            if (actionSync == null) {
                break missingId;
            }
            id = R.id.action_selected_to_favourite;
            android.widget.TextView actionSelectedToFavourite = ViewBindings.findChildViewById(rootView, id);
            if (actionSelectedToFavourite == null) {
                break missingId;
            }
            id = R.id.action_selected_to_not_favourite;
            android.widget.TextView actionSelectedToNotFavourite = ViewBindings.findChildViewById(rootView, id);
            if (actionSelectedToNotFavourite == null) {
                break missingId;
            }
            id = R.id.action_change_album_cover;
            android.widget.TextView actionChangeAlbumCover = ViewBindings.findChildViewById(rootView, id);
            if (actionChangeAlbumCover == null) {
                break missingId;
            }
            id = R.id.action_selected_album_timeline_move;
            android.widget.TextView actionSelectedAlbumTimelineMove = ViewBindings.findChildViewById(rootView, id);
            if (actionSelectedAlbumTimelineMove == null) {
                break missingId;
            }
            id = R.id.action_as_viewed;
            // If the view under this id is not a LinearLayout, the assignment fails with a
            // ClassCastException instead of the missing-id error.
            android.widget.LinearLayout actionAsViewed = ViewBindings.findChildViewById(rootView, id);
            if (actionAsViewed == null) {
                break missingId;
            }
            id = R.id.action_as_viewed_text;
            android.widget.TextView actionAsViewedText = ViewBindings.findChildViewById(rootView, id);
            if (actionAsViewedText == null) {
                break missingId;
            }
            // Reached only when all 16 lookups succeeded; the cast fails with a ClassCastException
            // if the layout root is not a LinearLayout.
            return new TimelineActionsBinding((android.widget.LinearLayout) rootView, actionFamilyLeave, actionFamilyLeaveText, actionCastToDevice, familyInvite, actionCreateFamily, actionSelectedFamilyTimeline, actionRetryUploading, actionCheckDuplicatePhotos, showSimilarPhotoActions, actionSync, actionSelectedToFavourite, actionSelectedToNotFavourite, actionChangeAlbumCover, actionSelectedAlbumTimelineMove, actionAsViewed, actionAsViewedText);
        }
        // getResourceName gives the full name, in the form package:id/entry, of the id whose
        // lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The error names the missing view so that the layout can be checked against the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
