/*
 * Base for file-selection fragments. It exposes the current path and the loaded file items to
 * callers. It forwards primary and secondary actions to the host returned by getAdapter, but only
 * when such a host exists. Opening a file only logs its path.
 */
package com.evsatro.evsatro.ui.files.fragments;

import com.evsatro.evsatro.tool.Logger;
import com.evsatro.evsatro.ui.files.controller.FilesActionHost;
import com.evsatro.cloudikefiles.core.dto.FileItem;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.e.b.k;

public abstract class BaseFilesSelectFrg extends BaseFilesFrg {
    private HashMap viewCache;

    public final void getAppBarLayout() {
        showCreateFolderDialog();
    }

    public final void getTitleView() {
        FilesActionHost adapter = getAdapter();
        // getAdapter can return null, and in that case the action is silently dropped.
        if (adapter != null) {
            adapter.onPrimaryAction();
        }
    }

    public final void getRecyclerView() {
        FilesActionHost adapter = getAdapter();
        if (adapter != null) {
            adapter.onSecondaryAction();
        }
    }

    public final String getBottomNavigation() {
        return getCurrentPath();
    }

    public final ArrayList<FileItem> getExpandableView() {
        return getFileItems();
    }

    @Override
    protected void openFile(FileItem fileItem) {
        // Selection screens do not open the item. They only write its path to the debug log under
        // the FilesChoose tag.
        k.d(fileItem, "fileItem");
        Logger.debug("FilesChoose", "loadFile> " + fileItem.getPath());
    }

    @Override
    public void clearCachedViews() {
        // viewCache may never have been created, so it is checked for null before clearing.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void o() {
        super.o();
        clearCachedViews();
    }
}
