/*
 * Configures the shared folder list for local picking. It lists LocalMediaProvider.FILES_URI
 * unless setUri supplied another URI, lets only folders be opened, and turns off menus, long press
 * and details. refreshHeader returns the mode subclasses override: FileList enables multi-select
 * and select mode, and any other value disables both. Each selection change pushes the new count
 * to the hosting LocalActivity.
 */
package com.evsatro.evsatro;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatro.evsatro.common.MediaItem;
import com.evsatro.evsatro.view.ActionModeCallbacks;
import com.evsatro.evsatro.work.media.LocalMediaProvider;
import com.evsatro.vodafone.R;

import java.util.HashMap;

public class LocalSelectFragment extends BaseListFoldersFragment {

    private View rootView5 = null;
    /**
     * One-slot array returned by getSelectedUris; setUri writes its only slot.
     */
    private Uri[] uris = {null};

    protected LocalMode refreshHeader(){ return LocalMode.FileList; }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView5 = inflater.inflate(R.layout.fragment_cloud, null);
        // A URI set before the view is built is kept; otherwise plain files are listed.
        if(uris[0] == null){
            uris[0] = LocalMediaProvider.FILES_URI;
        }

        TextView emptyTitle = (TextView) rootView5.findViewById(R.id.empty_list_title);
        emptyTitle.setText(R.string.label_empty_title_folder);

        return rootView5;
    }

    public void setUri(Uri uri) {
        uris[0] = uri;
    }

    @Override
    protected Uri[] getSelectedUris() {
        return uris;
    }

    @Override
    protected boolean isGridDefault() {
        return false;
    }

    @Override
    protected boolean isMultiSelectAllowed() {
        return refreshHeader() == LocalMode.FileList;
    }

    @Override
    protected boolean canOpenItem(MediaItem item) {
        // Files never open; folders open through openItemDirect, which decides the result.
        return item.isFolder ? openItemDirect(item) : false;
    }

    @Override
    protected boolean onItemLongPress(MediaItem item, View view, ActionModeCallbacks callbacks) {
        return false;
    }

    @Override
    protected boolean isSelectModeOn() {
        return refreshHeader() == LocalMode.FileList;
    }

    @Override
    protected boolean isMenuEnabled() {
        return false;
    }

    @Override
    protected boolean isSelectableList() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected boolean isAllowedAt(int position, int left) {
        return true;
    }

    @Override
    protected boolean isDetailsAllowed() {
        return false;
    }

    @Override
    protected int getItemIconRes(MediaItem item) {
        return -1;
    }

    @Override
    protected boolean setupEmptyViews() {
        return false;
    }

    @Override
    protected boolean onItemSelectionChanged(MediaItem item, boolean isSelected) {
        // Assumes the host is LocalActivity; under any other activity this cast throws
        // ClassCastException.
        int selectSize = getSelectedIds().length;
        ((LocalActivity) getActivity()).updateItemsText(selectSize);

        scheduleCheckboxUpdate();
        return true;
    }

    @Override
    protected boolean usesSelectHeader() {
        return true;
    }

    @Override
    protected boolean hasPaddingHeader() {
        return true;
    }

    @Override
    protected boolean isHeaderInList() {
        return false;
    }

    @Override
    protected boolean isSearchMode() {
        return false;
    }

    /**
     * Returns every selected id; in folder mode LocalActivity reads only slot 0.
     */
    public long[] updateChannelMissing() {
        return getSelectedIds();
    }

    public HashMap<Long, MediaItem> getSelectedItems() {
        return getSelectedItemsMap();
    }
}
