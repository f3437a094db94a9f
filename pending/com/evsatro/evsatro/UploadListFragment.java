/*
 * Configures the shared cloud list for uploads. It supplies two sources, the upload queue and the
 * finished uploads, and turns off grid, multi-select, caching, menus and details. It also picks
 * each row's text and progress from the item's upload status. The base class reports item counts
 * through isAllowedAt, which records them per list type and returns true only for type 0 when both
 * counts are zero. Long press and check-box changes both start an action mode.
 */
package com.evsatro.evsatro;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evsatro.evsatro.common.MediaItem;
import com.evsatro.evsatro.view.ActionModeCallbacks;
import com.evsatro.vodafone.R;

public class UploadListFragment extends BaseCloudFragment {

    private View rootView7 = null;
    /**
     * A two-element array returned as the list's sources. It is filled only on the first view
     * creation, and later recreations keep the existing value.
     */
    private Uri[] sourceUris = new Uri[] { null, null };
    private int waitingCount = 0;
    private int uploadedCount = 0;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root layout params of fragment_cloud are not
        // resolved against container.
        rootView7 = inflater.inflate(R.layout.fragment_cloud, null);
        if (sourceUris[0] == null) {
            sourceUris[0] = MediaUris.UPLOAD_QUEUE;
            sourceUris[1] = MediaUris.UPLOADS;
        }

        TextView emptyList_Text = (TextView) rootView7.findViewById(R.id.empty_list_title);
        emptyList_Text.setText(R.string.label_empty_title_uploads);

        return rootView7;
    }

    @Override
    protected Uri[] getSelectedUris() {
        return sourceUris;
    }

    @Override
    protected String getItemDate(MediaItem item) {
        String result;
        // Status 2 rows get no text, and they are the only rows getItemIconRes gives a percentage.
        // Status 1 shows the waiting label. Any other status uses the uploaded label through
        // getItemStatusText.
        if (item.uploadStatus == 2L) {
            result = null;
        } else if (item.uploadStatus == 1L) {
            result = getActivity().getString(R.string.label_list_waiting_upload);
        } else {
            result = getItemStatusText(item, R.string.label_list_uploaded);
        }
        return result;
    }

    @Override
    protected boolean isGridDefault() {
        return false;
    }

    @Override
    protected boolean isMultiSelectAllowed() {
        return false;
    }

    @Override
    protected boolean isSelectModeOn() {
        return false;
    }

    @Override
    protected boolean isCachingEnabled() {
        return false;
    }

    @Override
    protected boolean isMenuEnabled() {
        return false;
    }

    @Override
    protected boolean isSelectableList() { return false;
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected boolean isAllowedAt(int listType, int count) {
        boolean result = false;
        if (listType == 0) {
            waitingCount = count;
            // Only type 0 can return true, and only when the last type 1 count was zero too. For
            // example, after type 1 reported 3, a type 0 count of 0 still returns false.
            if ((waitingCount == 0) && (uploadedCount == 0)) {
                result = true;
            }
        } else if (listType == 1) {
            uploadedCount = count;
        }
        return result;
    }

    @Override
    protected boolean isDetailsAllowed() {
        return false;
    }

    @Override
    protected int getItemIconRes(MediaItem item) {
        int result = -1;
        if (item.uploadStatus == 2L) {
            // For status 2 this returns a 0 to 100 percentage rather than a resource id. For
            // example, 512 of 2048 bytes gives 100 * 0.25 = 25. The float cast keeps the fraction
            // from truncating to 0. Every other status returns -1.
            result = (int) (100.0F * ((float) item.bytesUploaded / item.bytesTotal));
        }
        return result;
    }

    @Override
    protected boolean onItemLongPress(MediaItem item, View view, ActionModeCallbacks callbacks) {
        return startActionMode(item, view, callbacks);
    }

    @Override
    protected boolean canOpenItem(MediaItem item) {
        return true;
    }

    @Override
    protected boolean onItemSelectionChanged(MediaItem item, boolean selected) {
        return false;
    }

    @Override
    protected boolean onCheckChanged(MediaItem item, CompoundButton compoundButton) {
        // A check-box change starts an action mode with no callbacks and is always reported as
        // handled.
        startActionMode(item, compoundButton, null);
        return true;
    }
}
