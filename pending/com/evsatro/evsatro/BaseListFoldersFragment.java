/*
 * Keeps a stack of FolderEntry records, each holding an id, a path and a saved scroll position,
 * with the shown folder on top and the root at the bottom. Opening a folder saves the scroll
 * position and pushes an entry, back pops one, and restoreUpToParent and restoreFolderPath rebuild
 * the stack from lists of ids and paths. Each change ends in navigateTo, which refreshes the
 * header, sets the current id and reloads the list. Content comes from the host's loadFolder or
 * from a scan service intent, and onSaveInstanceState and onCreate carry the stack across
 * recreation as four parallel arrays.
 */
package com.evsatro.evsatro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;

import com.evsatro.evsatro.app.ui.FolderChooser;
import com.evsatro.evsatro.app.ui.actionbar.ActionBarConfig;
import com.evsatro.evsatro.common.AppLog;
import com.evsatro.evsatro.common.MediaItem;
import com.evsatro.evsatro.common.ViewUtils;
import com.evsatro.evsatro.view.ActionModeCallbacks;
import com.evsatro.evsatro.work.App;
import com.evsatro.vodafone.R;

import java.io.File;
import java.util.Stack;

/**
 * Base list fragment which supports folders hierarchy
 *
 *
 */
public abstract class BaseListFoldersFragment extends BaseCloudFragment {

    /**
     * Extra : Folders entries Ids stack
     */
    private static final String EXTRA_IDS_ARRAY = "BaseListFoldersFragment:EXTRA_IDS_ARRAY";

    /**
     * Extra : Folders entries paths stack
     */
    private static final String EXTRA_PATHES_ARRAY = "BaseListFoldersFragment:EXTRA_PATHES_ARRAY";

    /**
     * Parallel to the ids: each entry's saved first visible position, while the next array holds
     * the matching offsets.
     */
    private static final String EXTRA_POS_TOP_ARRAY = "BaseListFoldersFragment:EXTRA_POS_TOP_ARRAY";

    private static final String EXTRA_POS_OFFSET_ARRAY = "BaseListFoldersFragment:EXTRA_POS_OFFSET_ARRAY";

    @Override
    protected final boolean isCachingEnabled() {
        return true;
    }

    private View headerView2 = null;
    /**
     * Not empty after onCreate: the bottom is the root or the first restored entry, onBackPressed
     * stops at one entry, and the restore methods pop down to one, so peek() has an entry from
     * then on. Before onCreate, peek() throws EmptyStackException.
     */
    private Stack<FolderEntry> folderStack = new Stack<FolderEntry>();

    //rebuilds the stack from the given ids and paths when the parent
    //of the given folder is not on top of it

    public void restoreUpToParent(long[] ids, String[] pathes) {
        // The parent is ids[length - 2]. With only the root on the stack, ids {0, 5, 9} and paths
        // {"/", "/A", "/A/B"}: the root is skipped because "/" starts with "/", 5 is pushed as
        // "/A", and the stack ends as root, /A.
        if (ids != null && pathes != null
                && pathes.length >= 2 && ids.length == pathes.length) {

            if (folderStack.peek().id != ids[ids.length - 2]) {
                while (folderStack.size() > 1)
                    folderStack.pop();

                // An entry is skipped when the top entry's path starts with its slash-terminated
                // path, or when its id equals the top id; a pushed entry keeps its path as given.
                for (int i = 0; i < ids.length - 1; i++) {
                    String p = pathes[i];

                    if (!p.endsWith("/"))
                        p += "/";

                    if (!folderStack.peek().path.startsWith(p) && ids[i] != folderStack.peek().id) {
                        folderStack.push(new FolderEntry(ids[i], pathes[i]));
                    }
                }
                showCurrentFolder(true);
            }
        }
    }

    //reloads the given folder, rebuilding the stack from the given ids
    //and paths first when the folder is not on top of it

    public void restoreFolderPath(long[] ids, String[] pathes) {
        if (ids == null || pathes == null)
            return;

        if (pathes.length < 1 || ids.length != pathes.length)
            return;

        // A target already on top only needs a reload. Otherwise every entry, the last one
        // included, is pushed, so the ids and paths above give root, /A, /A/B before the folder is
        // shown and loaded.
        if (folderStack.peek().id == ids[ids.length - 1]) {
            loadContent(true, false);
            return;
        }

        while (folderStack.size() > 1)
            folderStack.pop();

        for (int i = 0; i < ids.length; i++) {
            String p = pathes[i];

            if (!p.endsWith("/"))
                p += "/";

            if (!folderStack.peek().path.startsWith(p) && ids[i] != folderStack.peek().id) {
                folderStack.push(new FolderEntry(ids[i], pathes[i]));
            }
        }
        showCurrentFolder(true);
        loadContent(true, false);
    }

    private boolean skipNextResume = false;

    public void setSkipNextResume(boolean val) {
        skipNextResume = val;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            long[] ids = savedInstanceState.getLongArray(EXTRA_IDS_ARRAY);
            String[] pathes = savedInstanceState.getStringArray(EXTRA_PATHES_ARRAY);
            int[] positions = savedInstanceState.getIntArray(EXTRA_POS_TOP_ARRAY);
            int[] offs = savedInstanceState.getIntArray(EXTRA_POS_OFFSET_ARRAY);

            // positions and offs are indexed without their own check; onSaveInstanceState always
            // writes all four arrays with the same length. Without usable ids and paths, the empty
            // stack gets only the root below.
            if (ids != null && pathes != null && ids.length == pathes.length
                    && ids.length > 0) {

                folderStack.clear();
                for (int i = 0, num = ids.length; i < num; i++) {
                    folderStack.add(new FolderEntry(ids[i], pathes[i], positions[i], offs[i]));
                }
            }
        }

        if (folderStack.size() == 0) {
            folderStack.add(createRootFolder());
        }
    }

    @Override
    public long getSelectionId() {
        return getCurrentId();
    }

    public String getEmptyState() {
        return getCurrentName();
    }

    /**
     * The root path shows the channel title, a camera-upload path shows its display name, and any
     * other path shows its last segment, so "/Docs/Work" gives "Work". Strings come from the app
     * context when the fragment is detached.
     */
    public String getCurrentDisplayName() {
        String path = getEmptyState();
        if ("/".equals(path))
            return (getActivity() != null) ? getActivity().getString(R.string.title_activity_channel)
                    : App.getContext().getString(R.string.title_activity_channel);
        if (ViewUtils.isCameraUploadPath(path))
            return (getActivity() != null)
                    ? getActivity().getString(R.string.label_camera_upload_folder_display_name)
                    : App.getContext().getString(R.string.label_camera_upload_folder_display_name);

        return new File(path).getName();
    }

    protected FolderEntry createRootFolder() {
        return new FolderEntry(0L, "/");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshHeader();
        super.setCurrentId(folderStack.peek().id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        // At the root, the superclass handles back; otherwise one level is popped and the parent
        // is shown, with its saved scroll applied in refreshVisibility.
        if (folderStack.size() < 2) {
            return super.onBackPressed();
        }

        folderStack.pop();
        navigateTo(folderStack.peek().id, folderStack.peek().path, true);
        return true;
    }

    @Override
    public boolean onHomePressed() {
        return false;
    }

    protected void showCurrentFolder(boolean clearList) {
        navigateTo(folderStack.peek().id, folderStack.peek().path, clearList);
    }

    protected void loadContent(boolean every, boolean forceRefresh) {
        // With every false, only a scan of the top folder starts. Otherwise the host's loadFolder
        // runs with forceRefresh passed on, and nothing happens when the host is not a
        // BaseActivity.
        if (!every) {
            startFolderScan(folderStack.peek().id);
        } else {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof BaseActivity))
                return;

            BaseActivity ba = (BaseActivity) activity;
            if (ba == null)
                return;

            if (isListEmpty() && !isActivityReady())
                ;

            ba.showProgress(forceRefresh);
            FolderLoadedListener callback = new FolderLoadedListener(this);

            ba.loadFolder(folderStack.peek().id, false, forceRefresh, callback);
        }
    }

    @Override
    protected void checkScanCompletion() {
        super.checkScanCompletion();
    }

    protected void navigateTo(long id, String name, boolean clearList) {
        // Callers change the stack first, because refreshHeader reads its top entry rather than
        // these arguments.
        refreshHeader();
        super.setCurrentId(id);
        reloadData(clearList);
        if (shouldScanFolder()) {
            startFolderScan(id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        if (state != null) {
            long[] ids = new long[folderStack.size()];
            String[] pathes = new String[folderStack.size()];
            int[] positions = new int[folderStack.size()];
            int[] offs = new int[folderStack.size()];

            // Stack.get(0) is the bottom, so the arrays run root first and the add() calls in
            // onCreate rebuild the same order.
            for (int i = 0, num = ids.length; i < num; i++) {
                ids[i] = folderStack.get(i).id;
                pathes[i] = folderStack.get(i).path;
                positions[i] = folderStack.get(i).topPosition;
                offs[i] = folderStack.get(i).offset;
            }

            state.putLongArray(EXTRA_IDS_ARRAY, ids);
            state.putStringArray(EXTRA_PATHES_ARRAY, pathes);
            state.putIntArray(EXTRA_POS_TOP_ARRAY, positions);
            state.putIntArray(EXTRA_POS_OFFSET_ARRAY, offs);
        }
    }

    protected boolean showCreateFolderDialog() {
        BaseActivity activity = (BaseActivity) getHostActivity();
        if (activity == null)
            return false;

        showInputDialog(activity, R.drawable.ic_folder, R.string.label_input_foldername, R.string.label_reg_dlg_create, "", getCurrentName().length() + 1,
                new CreateFolderListener(this));

        return true;
    }

    @Override
    protected void reloadData(boolean clearList) {
        BaseActivity2 ma = getHostActivity();
        if (ma != null && ma instanceof BaseActivity) {
            // Same check as updateChannelMissing, done before the superclass reloads the list.
            isChannelMissing = ((BaseActivity) ma).getChannel() == null;
        } else
            isChannelMissing = false;

        super.reloadData(clearList);
    }

    protected void openFolderChooser() {
        FolderChooser.open(getContext(), getCurrentName());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A flag set through setSkipNextResume suppresses exactly one reload here.
        if (skipNextResume) {
            skipNextResume = false;
        } else if (shouldScanFolder()) {
            loadContent(true, false);
        }
    }

    protected abstract boolean shouldScanFolder();

    private void startFolderScan(long folder) {
        if (getActivity() != null) {
            Intent i = new Intent();
            i.setAction("com.evsatro.evsatro.action.SCAN_CHANNEL");
            i.putExtra("EXTRA_FOLDER", folder);
            i.putExtra("EXTRA_RECURSIVE", false);
            // setPackage limits the intent to this app; the scan covers this folder only, not its
            // subfolders, and is skipped when the fragment is detached.
            i.setPackage(getActivity().getPackageName());

            getActivity().startService(i);
        }
    }

    @Override
    protected boolean onItemLongPress(MediaItem item, View v, ActionModeCallbacks callbacksAction) {
        // Consumes the long press without starting an action mode.
        return true;
    }

    @Override
    protected boolean canOpenItem(MediaItem item) {
        // Inverts the parent result: during an action mode nothing opens; otherwise handleItemOpen
        // decides.
        if (super.canOpenItem(item))
            return false;

        return handleItemOpen(item);
    }

    @Override
    protected boolean onCheckChanged(MediaItem item, CompoundButton buttonView) {
        if (isNavigating)
            return false;

        return true;
    }

    protected String getCurrentName() {
        return folderStack.peek().path;
    }

    protected long getCurrentId() {
        return folderStack.peek().id;
    }

    /**
     * Set by handleItemOpen after it pushes a folder, and cleared at the start of
     * refreshVisibility; in between, opens and check changes are ignored.
     */
    private boolean isNavigating = false;

    @Override
    public void refreshVisibility(boolean forceClear) {
        isNavigating = false;
        updateChannelMissing();

        // Empty list with no channel: show progress and scan the current folder. Empty list with
        // no item for the current id: show progress and wait. Otherwise show the list and apply
        // the top entry's saved scroll once.
        if (isListEmpty() && isChannelMissing) {
            setLoading(true);
            loadContent(false, true);
            setUpdateVisible(true);
        } else if (isListEmpty() && !hasItemForId(getSelectionId())) {
            setLoading(true);
            setUpdateVisible(true);
        } else {
            super.refreshVisibility(forceClear);

            int tpOff[] = new int[]{folderStack.peek().topPosition,
                    folderStack.peek().offset};

            // Reset to -1 so later refreshes don't jump back: a folder returned to with 14 and -30
            // scrolls there once, and a newly pushed entry is set to 0, 0.
            folderStack.peek().topPosition = -1;
            folderStack.peek().offset = -1;

            if (tpOff[0] >= 0) {
                setTopPositionAndOffset(tpOff[0], tpOff[1]);
            }
        }
    }

    @Override
    public ActionBarConfig getActionBarInfo() {
        // At the root the config carries the app logo and the title resource with no text; deeper
        // down the title is the folder display name, and both logo and resource are -1.
        boolean edit = folderStack.size() > 1 ? true : false;
        int logo = edit ? -1 : R.drawable.ic_action_bar_icon;
        String title = edit ? getCurrentDisplayName() : null;
        int resId = edit ? -1 : getTitleRes();

        ActionBarConfig abi = new ActionBarConfig(title, logo, edit);
        abi.titleRes = resId;
        abi.emptyType = getEmptyType();

        return abi;
    }

    private void refreshHeader() {
        setHeaderText(getCurrentDisplayName());

        AppLog.info("AppLifeCycle", "path> " + getCurrentDisplayName());

        // The config reaches the host only when the header is part of the list.
        if (isHeaderInList()) {
            BaseActivity2 ma = getHostActivity();
            if (ma != null && ma instanceof BaseActivity) {
                ActionBarConfig config = getActionBarInfo();
                ((BaseActivity) ma).setActionBarConfig(config);
            }
        }
    }

    private void updateChannelMissing() {
        BaseActivity2 ma = getHostActivity();
        if (ma != null && ma instanceof BaseActivity) {
            isChannelMissing = ((BaseActivity) ma).getChannel() == null;
        } else
            isChannelMissing = false;
    }

    private void setLoading(boolean isWaiting) {
        BaseActivity2 ma = getHostActivity();
        if (ma != null) {
            ma.showProgress(isWaiting);
        }
    }

    private View emptyView2 = null;
    boolean isChannelMissing = false;

    /**
     * Returns true, meaning handled, while navigating or detached. For a folder, the current
     * scroll goes into the top entry before the push so that back can restore it. The new entry
     * starts at 0, 0, is shown, and is loaded with a forced refresh, and only then is the guard
     * set. Other items, null included, go to openItem.
     */
    protected boolean handleItemOpen(MediaItem item) {
        if (isNavigating)
            return true;

        if (getHostActivity() == null)
            return true;

        if (item != null && item.id != null && item.isFolder) {
            int tpOff[] = getFirstVisiblePosition();
            folderStack.peek().topPosition = tpOff[0];
            folderStack.peek().offset = tpOff[1];

            folderStack.add(new FolderEntry(item.id, item.path, 0, 0));

            navigateTo(item.id, item.path, true);
            loadContent(true, true);
            isNavigating = true;

            return true;
        } else {
            return openItem(item, false);
        }
    }
}
