/*
 * Adds a multi-select action mode to the cloud list fragments. isSearchMode starts an action mode
 * when none is active, and startActionMode installs the callbacks and a reusable title view. While
 * the action mode is open, onItemSelectionChanged updates the selected-count title and reports
 * each item's traits to the MenuController through numbered slots. canOpenItem reports whether an
 * action mode is open, and setupViews supplies the handlers for the selection menu.
 */
package com.evsatro.evsatro;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.AppConfig;
import com.evsatro.evsatro.common.MediaItem;
import com.evsatro.evsatro.view.ActionModeCallbacks;
import com.evsatro.evsatro.work.ShareRootIds;
import com.evsatro.vodafone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseCloudFragment extends BaseListFragment {

    Handler handler2 = new Handler();
    /**
     * Null whenever no action mode is active; isSearchMode and startActionMode test for null
     * before starting one.
     */
    android.support.v7.e.a_2 actionMode = null;
    /**
     * Keyed by item id, so putting the same item twice keeps a single entry.
     */
    HashMap<Long, MediaItem> selectedItems = null;
    MenuController menuController = null;
    ActionModeCallbacks actionModeCallbacks = null;
    HashMap<Integer, MenuHandler> menuHandlers = null;

    /**
     * Casts the host to BaseActivity: no host gives null, and a host of any other type makes the
     * cast throw ClassCastException.
     */
    protected BaseActivity getColumnCount() {
        return (BaseActivity) getHostActivity();
    }

    /**
     * Returns a new list on each call, with eleven handlers, or twelve when
     * AppConfig.ON_WEB_ENABLED is set. The meaning of each boolean position is fixed by the
     * MenuHandler constructor (rename and move pass thirteen flags, the rest twelve), so no flag
     * may be shifted.
     */
    protected List<MenuHandler> setupViews() {
        ArrayList<MenuHandler> handlers = new ArrayList<MenuHandler>();

        handlers.add(new MenuHandler(this, R.id.menu_fav_add, true, true, true, false, false, true, true, true, false, false, true, true));
        handlers.add(new MenuHandler(this, R.id.menu_fav_del, true, true, true, false, true, false, true, true, false, false, true, true));
        handlers.add(new MenuHandler(this, R.id.menu_share, false, true, true, true, true, true, true, true, false, false, true, true));
        handlers.add(new MenuHandler(this, R.id.menu_share_group, true, false, true, true, true, true, true, true, false, false, true, false));
        handlers.add(new MenuHandler(this, R.id.menu_unshare, false, true, true, true, true, true, true, false, false, false, true, true));
        handlers.add(new MenuHandler(this, R.id.menu_delete, true, true, true, true, true, true, true, true, false, false, true, true));
        handlers.add(new MenuHandler(this, R.id.menu_rename, false, true, true, true, true, true, true, true, false, false, true, true, true));
        handlers.add(new MenuHandler(this, R.id.menu_move, true, true, true, true, true, true, true, true, false, false, true, true, true));
        handlers.add(new MenuHandler(this, R.id.menu_cancel, true, true, true, true, true, true, true, true, true, true, false, true));
        handlers.add(new MenuHandler(this, R.id.menu_export_export, false, true, true, false, true, true, true, true, false, false, true, true));
        handlers.add(new MenuHandler(this, R.id.menu_export_save, false, true, true, false, true, true, true, true, false, false, true, true));
        if (AppConfig.ON_WEB_ENABLED) {
            handlers.add(new MenuHandler(this, R.id.menu_on_web, false, true, true, true, true, true, true, true, false, false, true, true));
        }

        return handlers;
    }

    @Override
    protected boolean onItemSelectionChanged(MediaItem item, boolean isCheck) {
        // Without an open action mode and its callbacks, this returns false and changes nothing. A
        // null id array counts as zero selected; if items had been selected and none remain, it
        // calls c() on the action mode and stops.
        if (actionMode == null || actionModeCallbacks == null)
            return false;

        long[] ids = getSelectedIds();
        int selectedCount = (ids == null) ? 0 : ids.length;

        if (selectedItems != null && selectedItems.size() > 0 && selectedCount == 0) {
            actionMode.c();
            return false;
        }

        // One selected item takes the singular label and any other count takes the plural one. The
        // custom title view gets the text when it has been inflated; otherwise the action mode's
        // own title does.
        int labelId = (selectedCount == 1) ? R.string.label_list_selected_one : R.string.label_list_selected_few;
        if (actionBarTitle != null)
            actionBarTitle.setText(String.format(getString(labelId), String.valueOf(selectedCount)));
        else
            actionMode.b(String.format(getString(labelId), String.valueOf(selectedCount)));

        selectedItems.put(item.id, item);
        // Slots: file 0 or folder 1, synced 2 or not 3, favorite 4 or not 5, storage 10 or 11 goes
        // to 6, storage 1 or 2 goes to 7, any other storage goes to 8. Passing isCheck lets an
        // uncheck undo the same slots; checking a synced, non-favorite file on storage 10 updates
        // slots 0, 2, 5 and 6.
        if (item.isFolder) {
            menuController.update(1, isCheck);
        } else {
            menuController.update(0, isCheck);
        }
        if (item.isSynced) {
            menuController.update(2, isCheck);
        } else {
            menuController.update(3, isCheck);
        }

        if (item.isFavorite) {
            menuController.update(4, isCheck);
        } else {
            menuController.update(5, isCheck);
        }
        if (item.storageId == 1L || item.storageId == 2L) {
            menuController.update(7, isCheck);
        } else if (item.storageId == 11L || item.storageId == 10L) {
            menuController.update(6, isCheck);
        } else {
            menuController.update(8, isCheck);
        }

        // Only items that can be neither read nor written reach slot 9, and only the share root
        // reaches slot 10.
        if (!(item.canWrite || item.canRead)) {
            menuController.update(9, isCheck);
        }

        if (item.id == ShareRootIds.ROOT_ID) {
            menuController.update(10, isCheck);
        }

        actionMode.d();

        return true;
    }

    @Override
    protected boolean canOpenItem(MediaItem item) {
        // True exactly while an action mode is open; BaseListFoldersFragment inverts this so that
        // items are not opened during selection.
        if (actionMode != null) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean isSearchMode() {
        // Returns true whenever no action mode existed before the call, even if startActionMode
        // then fails because there is no host.
        if (actionMode == null) {
            startActionMode(null, null, this.getItemController());
            return true;
        }
        return false;
    }

    private void showShareDialog(long shareId, MediaItem m) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setTitle("title_activity_share");
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = (View) inflater.inflate(R.layout.dialog_share_user, null);
        EditText edtCancel = (EditText) v.findViewById(R.id.edtxt_cancel);
        builder1.setView(v);

        // The dialog is shown before ShareLoadTask starts on its own thread; each option listener
        // receives the shown dialog and the item.
        final AlertDialog popup = builder1.show();
        Thread mThread = new Thread(new ShareLoadTask(this));
        mThread.start();

        v.findViewById(R.id.share_link).setOnClickListener(new ShareLinkListener(this, popup, m));
        v.findViewById(R.id.share_colabarators).setOnClickListener(new ShareCollaboratorsListener(this, popup, m));
        v.findViewById(R.id.share_user).setOnClickListener(new ShareUserListener(this, popup, m));
    }

    private void onShareResult(String userId) {
    }

    protected boolean startActionMode(MediaItem item, View v, ActionModeCallbacks callbacksAction) {
        // Refused while an action mode is active, so the first call's callbacks stay in place.
        if (actionMode != null)
            return false;

        // Stored before the host check, so with no host the callbacks remain set while actionMode
        // stays null.
        actionModeCallbacks = callbacksAction;
        BaseActivity columnCount = getColumnCount();
        if (columnCount == null)
            return false;

        actionMode = columnCount.startActionModeCompat(actionModeCallback);

        // Inflated once and reused by later action modes; the select-items prompt is set only on
        // that first inflation.
        if (actionBarView == null) {
            actionBarView = columnCount.getLayoutInflater().inflate(R.layout.inc_action_bar_title_action_mode, null);
            actionBarTitle = (TextView) actionBarView.findViewById(R.id.ab_title);
            actionBarTitle.setText(R.string.label_select_items);
        }

        actionMode.a(actionBarView);

        return true;
    }

    private android.support.v7.e.b_2 actionModeCallback = new ActionModeListener(this);
    private View actionBarView = null;
    TextView actionBarTitle = null;

}
