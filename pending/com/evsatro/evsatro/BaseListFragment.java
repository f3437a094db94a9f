/*
 * Abstract fragment that shows media items in a ListGridView fed by a GridAdapter, in either a
 * single-column list or a multi-column grid. onCreateView builds the root view once through the
 * subclass hook createContentView, and setupViews then wires the list, adapter, header, empty and
 * update views. Later calls reuse that root view and only handle any orientation change. The
 * adapter reports loads back through refreshVisibility, which picks whether the list, the empty
 * view or the update view is shown. Subclasses shape behaviour through the abstract hooks, several
 * of which are read only once, when the fragment is constructed.
 */
package com.evsatro.evsatro;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AppConfig;
import com.evsatro.evsatro.app.ui.actionbar.ActionBarConfig;
import com.evsatro.evsatro.util.AppLog;
import com.evsatro.evsatro.util.AppUtils;
import com.evsatro.evsatro.util.MediaItem;
import com.evsatro.evsatro.util.ViewUtils;
import com.evsatro.evsatro.util.cache.BitmapCache;
import com.evsatro.evsatro.view.ActionModeCallbacks;
import com.evsatro.evsatro.view.GridAdapter;
import com.evsatro.evsatro.view.ListGridView;
import com.evsatro.evsatro.view.LoadedListener;
import com.evsatro.evsatro.view.SwipeRefreshLayout;
import com.evsatro.evsatro.view.UriChangeType;
import com.evsatro.evsatro.work.App;
import com.evsatro.vodafone.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

public abstract class BaseListFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoadedListener {
    private final String stateKey = "ListViewState";
    Handler handler = new Handler();
    private View headerView = null;
    private TextView headerText = null;
    private View rootView = null;
    ListGridView listView = null;
    private View emptyView = null;
    private View updateView = null;
    GridAdapter adapter = null;
    private long currentId = 0;
    /**
     * These flags are taken from the subclass hooks while the fragment is being constructed. Later
     * changes to what the hooks return are not seen unless a setter updates the flag.
     */
    private boolean cachingEnabled = this.isCachingEnabled();
    private boolean canSelectMode = this.isMultiSelectAllowed();
    private boolean selectMode = this.isSelectModeOn();
    boolean gridMode = this.isGridDefault();
    private boolean selectable = this.isSelectableList();
    private boolean menuMode = this.isMenuEnabled();
    private boolean detailsMode = this.isDetailsAllowed();
    private boolean selectActionMode = false;
    private boolean chooseMode = false;
    private boolean skipRefresh = false;
    protected View autoUploadHeader = null;
    protected View flatAutoUploadHeader = null;
    private int orientation = 0;
    private boolean canStartMultiSelectOnIcon = true;
    private boolean pending = false;
    private StatusInvalidator statusInvalidator = new StatusInvalidator(this);
    private boolean pendingSelectMode = false;
    /**
     * Starts different from currentId (0), so the first caching check in refreshVisibility sees a
     * mismatch and pushes the parent id to the adapter.
     */
    private long lastLoadedId = -666L;
    private boolean checkboxVisible = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable checkboxUpdater = new CheckboxUpdater(this);

    /**
     * Folders recognised as the camera upload folder get a localized display name, using the
     * application context when the fragment is detached. Any other item shows the last path
     * segment.
     */
    protected String getItemTitle(MediaItem item) {
        if(item.folder && ViewUtils.isCameraUploadFolder(item.path)) {
            return this.getActivity()!= null?this.getActivity().getString(R.string.label_camera_upload_folder_display_name): App.getInstance().getString(R.string.label_camera_upload_folder_display_name);
        } else {
            // 47 is the slash character. For "/a/b.jpg" the index is 2 and "b.jpg" is returned; a
            // path with no slash gives -1, so the whole path is returned.
            int index = item.path.lastIndexOf(47);
            return item.path.substring(index + 1);
        }
    }

    /**
     * The adapter must already exist; this is called without a null check.
     */
    protected void setCurrentId(long id) {
        this.currentId = id;
        this.adapter.setParentId(this.currentId);
    }

    protected void setHeaderText(String text) {
        if(headerText!=null) {
            headerText.setText(text);
        }
    }

    protected void setChooseMode(boolean enabled) {
        this.chooseMode = enabled;
    }

    protected void setDetailsMode(boolean enabled) {
        if(enabled!=this.detailsMode) {
            this.detailsMode = enabled;
            this.adapter.setDetailsMode(this.detailsMode);
        }
    }

    protected void setListSelectMode(boolean enabled) {
        this.listView.setSelectMode(enabled);
    }

    protected void setSelectActionMode(boolean enabled) {
        this.selectActionMode = enabled;
        if(this.listView!=null) {
            this.listView.setSelectActionMode(this.selectActionMode);
        }

    }

    /**
     * Before the fragment is attached, the mode is only stored and flagged so that onAttach
     * re-applies it. Once attached, the adapter is reconfigured with the column count for the
     * current orientation and the data is reloaded.
     */
    public void setGridMode(boolean enabled) {
        if(this.getActivity()==null) {
            this.pendingSelectMode = true;
            this.gridMode = enabled;
        } else {
            this.pendingSelectMode = false;
            this.gridMode = enabled;
            if(this.adapter!=null) {
                int columns = this.getColumnCount();
                this.adapter.setGridMode(enabled, columns);
                this.reloadData(false);
            }

        }
    }

    public long getSelectionId() {
        return -1L;
    }

    private int getColumnCount() {
        int orientation = this.getActivity().getResources().getConfiguration().orientation;
        return this.getColumnsForOrientation(orientation);
    }

    // Grid shows five columns in landscape and three in portrait; the list always one.
    private int getColumnsForOrientation(int orientation) {
        byte count = 3;
        if(orientation == 2) {
            count = 5;
        }

        // This check comes after the orientation check, so list mode overrides both grid counts.
        if(!this.gridMode) {
            count = 1;
        }

        return count;
    }

    /**
     * Uses the "created" label only when the first selected URI is a CREATED change. A null or
     * empty array falls back to the "modified" label.
     */
    protected String getItemDate(MediaItem item) {
        Uri[] uris = this.getSelectedUris();
        return uris != null && uris.length > 0 && UriChangeType.fromUri(uris[0]) == UriChangeType.CREATED?this.getItemStatusText(item, R.string.label_list_created):this.getItemStatusText(item, R.string.label_list_modified);
    }

    /**
     * Returns null for folders and when detached. Otherwise it registers the item date with
     * statusInvalidator, so the text can be refreshed as relative dates age. In list mode the
     * result reads "<size>, <label> <date>" and the label is skipped when title is 0. In grid mode
     * it is only a short-style date.
     */
    protected String getItemStatusText(MediaItem item, int title) {
        if(item.folder) {
            return null;
        } else if(this.getActivity() == null) {
            return null;
        } else {
            if(this.statusInvalidator == null) {
                AppLog.error("BaseListFragment", "peekItemStatus> mInvalidateStatusRunnable is NULL!");
                throw new RuntimeException("mInvalidateStatusRunnable is NULL!!! Why???");
            } else {
                this.statusInvalidator.watch(item.date);
                StringBuilder sb = new StringBuilder();
                if(!this.gridMode) {
                    sb.append(AppUtils.formatSize(item.size, false));
                    sb.append(", ");
                    if(title != 0) {
                        sb.append(this.getActivity().getString(title));
                        sb.append(" ");
                    }

                    sb.append(AppUtils.formatDate(this.getActivity(), item.date.longValue()));
                } else {
                    // Style 3 is DateFormat.SHORT, which keeps the text compact enough for grid
                    // cells.
                    sb.append(DateFormat.getDateInstance(3).format(new Date(item.date.longValue())));
                }

                return sb.toString();
            }
        }
    }

    /**
     * The total flag is passed through to the host's progress display. With caching on, the
     * adapter is pointed at currentId before refreshing whenever the last loaded id differs.
     */
    protected void reloadData(boolean total) {
        if(this.adapter != null) {
            if(this.cachingEnabled && this.lastLoadedId!=this.currentId) {
                this.adapter.setParentId(this.currentId);
            }

            this.adapter.refresh();
            this.getHostActivity().showProgress(total);
        }

    }

    /**
     * Item types 1 and 2 open as folders and types 10 and 11 through openMedia; every other type
     * goes to openFile. The last two paths read the first selected URI, so getSelectedUris must
     * return at least one element.
     */
    protected boolean openItem(MediaItem item, boolean total) {
        boolean selectable = this.selectable;
        // A selectable list is opened as non-selectable when its first URI path is "/view_cloud".
        if(this.selectable && this.getSelectedUris()[0].getPath().equals("/view_cloud")) {
            selectable = false;
        }

        if(item.type.longValue() != 1L && item.type.longValue() != 2L) {
            return item.type.longValue() != 11L && item.type.longValue() != 10L?((BaseActivity)this.getHostActivity()).openFile(item, total, this.getSelectedUris()[0], selectable, this.getEmptyType()):((BaseActivity)this.getHostActivity()).openMedia(item, this.getSelectedUris()[0], selectable, this.getEmptyType());
        } else {
            return ((BaseActivity)this.getHostActivity()).openFolder(item);
        }
    }

    protected abstract boolean isSearchMode();

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract boolean isGridDefault();

    protected abstract boolean isSelectableList();

    protected abstract boolean isMenuEnabled();

    protected abstract boolean isAllowedAt(int first, int second);

    protected abstract boolean isCachingEnabled();

    protected abstract boolean canOpenItem(MediaItem item);

    protected abstract boolean isMultiSelectAllowed();

    protected abstract boolean isSelectModeOn();

    protected abstract Uri[] getSelectedUris();

    protected abstract int getItemIconRes(MediaItem item);

    protected abstract boolean onCheckChanged(MediaItem item, CompoundButton button);

    protected abstract boolean onItemSelectionChanged(MediaItem item, boolean selected);

    protected abstract boolean hasContent();

    protected ActionModeCallbacks getItemController() {
        return this.listView.getItemController();
    }

    protected abstract boolean isDetailsAllowed();

    protected abstract boolean onItemLongPress(MediaItem item, View view, ActionModeCallbacks controller);

    /**
     * Calls hide first, so the padding is reset before it is set again. As a result, with
     * notifications enabled the host receives onHeaderChanged twice.
     */
    protected void showAutoUploadHeader() {
        this.hideAutoUploadHeader();
        int bottomPadding;
        if(this.flatAutoUploadHeader != null) {
            ViewUtils.show(this.flatAutoUploadHeader);
            bottomPadding = App.getInstance().getResources().getDimensionPixelSize(R.dimen.header_height);
            // Bottom padding equal to the header height keeps the last rows from ending up under
            // the flat header.
            this.listView.setPadding(this.listView.getPaddingLeft(), this.listView.getPaddingTop(), this.listView.getPaddingRight(), bottomPadding);
        }

        // Casts the host to SortableActivity, so any host reached here must be one.
        if(AppConfig.notifyHeaderChanges && this.isActive() && this.getHostActivity() != null) {
            ((SortableActivity)this.getHostActivity()).onHeaderChanged();
        }

    }

    /**
     * Collapses the flat header and returns the list's bottom padding to zero. This undoes what
     * showAutoUploadHeader adds.
     */
    protected void hideAutoUploadHeader() {
        if(this.flatAutoUploadHeader != null) {
            ViewUtils.collapse(this.flatAutoUploadHeader);
            this.listView.setPadding(this.listView.getPaddingLeft(), this.listView.getPaddingTop(), this.listView.getPaddingRight(), 0);
        }

        if(AppConfig.notifyHeaderChanges && this.isActive() && this.getHostActivity() != null) {
            ((SortableActivity)this.getHostActivity()).onHeaderChanged();
        }

    }

    /**
     * These accessors delegate to listView and are only usable after onCreateView has built the
     * views.
     */
    protected final long[] getSelectedIds() {
        return this.listView.getSelected();
    }

    protected final HashMap<Long, MediaItem> getSelectedItemsMap() {
        return this.listView.getSelectedItemsHash();
    }

    protected final boolean isGridMode() {
        return this.gridMode;
    }

    protected boolean isListEmpty() {
        return this.adapter.getItemCount() == 0;
    }

    /**
     * Returns true whenever the activity is not a BaseActivity, including when the fragment is
     * detached and getActivity is null.
     */
    protected boolean isActivityReady() {
        FragmentActivity activity = this.getActivity();
        if(activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity)activity;
            if(baseActivity != null) {
                boolean isReady = baseActivity.isReady();
                return isReady;
            }
        }

        return true;
    }

    /**
     * As with isActivityReady, this defaults to true when there is no BaseActivity to ask. Callers
     * therefore treat an unknown state as "item exists".
     */
    protected boolean hasItemForId(long pathId) {
        FragmentActivity activity = this.getActivity();
        if(activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity)activity;
            if(baseActivity != null) {
                boolean hasItem = baseActivity.hasItem(pathId);
                return hasItem;
            }
        }

        return true;
    }

    protected boolean usesSelectHeader() {
        return false;
    }

    protected boolean hasPaddingHeader() {
        return false;
    }

    protected boolean isHeaderInList() {
        return true;
    }

    protected int getTitleRes() {
        return R.string.app_name;
    }

    protected int getEmptyType() {
        return -1;
    }

    /**
     * Final so that the view is always created through this path. The root view is built once and
     * kept across onDestroyView, and it is returned again on later calls.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewParent parent;
        if(this.rootView != null) {
            parent = this.rootView.getParent();
            // A view can only have one parent, so the retained root view is detached from its old
            // container before being handed back.
            if(parent != null && parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(this.rootView);
            }

            // Catches any rotation that happened while the view was detached, because
            // onConfigurationChanged only saw the fragment.
            this.processConfiguration(this.getResources().getConfiguration());
        } else {
            this.orientation = this.getResources().getConfiguration().orientation;
            this.rootView = this.createContentView(inflater, container, savedInstanceState);
            this.setupViews();
            // Saved list state is restored into the adapter only on first creation. A reused view
            // keeps its own state.
            if(savedInstanceState != null && savedInstanceState.containsKey("ListViewState") && this.adapter != null) {
                Parcelable state = savedInstanceState.getParcelable("ListViewState");
                this.adapter.restoreState(state);
            }
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stores the scroll state in the adapter before releasing it, so a reused view can come
        // back at the same position.
        if(this.adapter != null) {
            this.adapter.saveState(this.listView);
            this.adapter.release();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if(this.adapter != null && bundle != null) {
            Parcelable state = this.adapter.saveState(this.listView);
            if(state != null) {
                bundle.putParcelable("ListViewState", state);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.processConfiguration(newConfig);
    }

    /**
     * Runs only in grid mode when the orientation actually changed, because the column count then
     * changes. The first visible row is converted to an item index and mapped to the row it falls
     * on in the new column count. Example: a portrait first row of 4 with 3 columns gives item 12,
     * and 12 / 5 = row 2 in landscape.
     */
    private void processConfiguration(Configuration newConfig) {
        if(this.orientation != newConfig.orientation && this.gridMode && this.listView != null) {
            Parcelable state = null;

            try {
                // If saving the list state fails, null is passed on and the restorer works only
                // from the computed row.
                state = this.listView.onSaveInstanceState();
            } catch (Exception e) {
                AppLog.exception("BaseListFragment", "processConfiguration> error:", e);
                state = null;
            }

            int oldColumns = this.getColumnsForOrientation(this.orientation);
            int newColumns = this.getColumnsForOrientation(newConfig.orientation);
            int currentRow = oldColumns * this.listView.getFirstVisiblePosition();
            int newItem = currentRow / newColumns;
            // Detaching the adapter and restoring later on the handler lets the new layout settle
            // before the saved state and row are applied.
            this.listView.setAdapter(null);
            this.listView.invalidateViews();
            this.handler.post(new StateRestorer(this, state, newItem));
            this.orientation = newConfig.orientation;
        }

        // The orientation is recorded in every case, so the next comparison is made against the
        // current layout.
        this.orientation = newConfig.orientation;
    }

    /**
     * Returns {position, offset}. The position is the first visible position and the offset is the
     * pixel top of the first child, which is negative when that child is partly scrolled off. With
     * no children it stays {0, 0}. The pair is meant for setTopPositionAndOffset.
     */
    protected int[] getTopPositionAndOffset() {
        int[] res = new int[]{0, 0};
        if(this.listView.getChildCount() >= 1) {
            res[0] = this.listView.getFirstVisiblePosition();
            if(this.listView.getChildCount() >= 1) {
                View v = this.listView.getChildAt(0);
                if(v != null) {
                    res[1] = v.getTop();
                }
            }
        }

        return res;
    }

    /**
     * Any exception from the list is logged and swallowed, so a restore that fails leaves the
     * scroll position unchanged.
     */
    protected void setTopPositionAndOffset(int position, int offset) {
        try {
            this.listView.setSelectionFromTop(position, offset);
        } catch (Exception e) {
            AppLog.exception("ListFragment", "setTopPositionAndOffset error: ", e);
        }

    }

    /**
     * Called only when the root view is first created. Empty and update views start hidden, and
     * the list starts visible only for a selectable list that has content. The adapter is created
     * once and reused if it already exists. Progress is shown at the end until the first load
     * reports back.
     */
    private void setupViews() {
        this.listView = (ListGridView)this.rootView.findViewById(R.id.grid);
        this.emptyView = this.rootView.findViewById(R.id.layout_empty);
        this.emptyView.setVisibility(View.GONE);
        this.setupEmptyViews();
        this.updateView = this.rootView.findViewById(R.id.layout_update);
        this.updateView.setVisibility(View.GONE);
        this.listView.setVisibility(this.isSelectableList() && this.hasContent()?View.VISIBLE:View.GONE);
        this.listView.setOnItemInteractionListener(new ItemInteractionListener(this));
        this.listView.setOnScrollListener(new ScrollListener(this));
        if(this.adapter == null) {
            this.adapter = new GridAdapter(this.getActivity(), new GridAdapterCallback(this), this.listView, this.getSelectedUris(), this.selectable);
        }

        this.adapter.setSelectHeader(this.usesSelectHeader());
        this.adapter.setChooseMode(this.chooseMode);
        this.adapter.setPaddingHeader(this.hasPaddingHeader());
        int columns = this.getColumnCount();
        this.adapter.setGridMode(this.gridMode, columns);
        LayoutInflater inflater;
        if(this.autoUploadHeader==null) {
            inflater = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.autoUploadHeader = inflater.inflate(R.layout.header_list_autouploading, null);
            this.autoUploadHeader.setOnClickListener(new AutoUploadClickListener(this));
        }

        if(this.flatAutoUploadHeader==null) {
            this.flatAutoUploadHeader = this.rootView.findViewById(R.id.flat_autoupload_header);
            this.flatAutoUploadHeader.setOnClickListener(new FlatAutoUploadClickListener(this));
        }

        if(this.headerView==null) {
            inflater = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.headerView = inflater.inflate(R.layout.item_list_header, null);
            this.headerText = (TextView)this.headerView.findViewById(R.id.text);
            if(this.chooseMode) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                this.headerText.setLayoutParams(params);
                this.headerText.setBackgroundResource(R.color.bg_choose_title);
            }
        }

        // The header is added as a list header only when isHeaderInList returns false.
        if(!this.isHeaderInList()) {
            this.listView.addHeaderView(this.headerView);
        }

        // Selection, menu and listener settings are applied after setGridAdapter, so they act on
        // the adapter that is attached.
        this.listView.setGridAdapter(this.adapter, false);
        this.listView.setCanSelectMode(this.canSelectMode);
        this.listView.setSelectMode(this.selectMode);
        this.listView.setMenuMode(this.menuMode);
        this.listView.setOnItemLongClickListener(this);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnLoadedListener(this);
        this.listView.setCanStartMultiSelectOnIcon(this.canStartMultiSelectOnIcon);
        this.listView.setSelectActionMode(this.selectActionMode);
        this.adapter.setCachingEnabled(this.cachingEnabled);
        this.adapter.setDetailsMode(this.detailsMode);
        this.listView.setCacheColorHint(this.getActivity().getResources().getColor(R.color.bg_list_item));
        this.getHostActivity().showProgress(true);
    }

    /**
     * Only the container that matches the empty state is made visible, and the photos layout is
     * handled by orientation. One listener serves every upload button. The landscape button exists
     * only in some layouts and is checked for null first.
     */
    private void setupEmptyViews() {
        EmptyState state = this.getEmptyState();
        this.emptyView.findViewById(R.id.empty_folder_container).setVisibility(state == EmptyState.EMPTY_FOLDER ? View.VISIBLE : View.GONE);
        if(state == EmptyState.EMPTY_PHOTOS) {
            Configuration configuration = App.getInstance().getResources().getConfiguration();
            this.updateEmptyPhotosLayout(configuration.orientation);
        }

        this.emptyView.findViewById(R.id.empty_favorites_container).setVisibility(state == EmptyState.EMPTY_FAVORITES ? View.VISIBLE : View.GONE);
        this.emptyView.findViewById(R.id.empty_default_container).setVisibility(state == EmptyState.EMPTY_DEFAULT ? View.VISIBLE : View.GONE);
        EmptyClickListener listener = new EmptyClickListener(this);
        this.emptyView.findViewById(R.id.empty_files_upload_button).setOnClickListener(listener);
        this.emptyView.findViewById(R.id.empty_photos_upload_button).setOnClickListener(listener);
        if(this.emptyView.findViewById(R.id.empty_photos_land_upload_button) != null) {
            this.emptyView.findViewById(R.id.empty_photos_land_upload_button).setOnClickListener(listener);
        }

    }

    /**
     * Empty types 1, 2 and 3 map to photos, folder and favorites. Types -1, 0 and any other value
     * fall to the default state.
     */
    private EmptyState getEmptyState() {
        EmptyState state;
        switch(this.getEmptyType()) {
            case -1:
            case 0:
            default:
                state = EmptyState.EMPTY_DEFAULT;
                break;
            case 1:
                state = EmptyState.EMPTY_PHOTOS;
                break;
            case 2:
                state = EmptyState.EMPTY_FOLDER;
                break;
            case 3:
                state = EmptyState.EMPTY_FAVORITES;
        }

        return state;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Applies a grid mode that setGridMode stored before an activity was available.
        if(this.pendingSelectMode) {
            this.setGridMode(this.gridMode);
        }

    }

    /**
     * Skipped when the fragment is detached or hidden. It redraws rows and then syncs the header
     * checkbox with the new selection.
     */
    protected void refreshList() {
        if(this.getActivity() != null && this.isVisible()) {
            this.listView.invalidateViews();
            this.updateHeaderCheckbox();
        }

    }

    /**
     * Acts only when the list is empty and the update view is showing. In that case the adapter is
     * refreshed so that the result of a finished scan is loaded. A missing item for the selection
     * id is only logged.
     */
    protected void checkScanCompletion() {
        if(this.isListEmpty() && this.updateView != null && this.updateView.getVisibility() == View.VISIBLE) {
            if(!this.hasItemForId(this.getSelectionId())) {
                AppLog.error("BaseListFragment", "last scan task completed with error!");
            }

            if(this.adapter != null) {
                this.adapter.refresh();
            }
        }

    }

    /**
     * Called by the list when a load finishes. With caching on, the parent id is pushed and
     * recorded once per id change, so repeated callbacks do not reset it again.
     */
    @Override
    public void refreshVisibility(boolean animate) {
        if(!this.skipRefresh) {
            if(this.cachingEnabled && this.lastLoadedId!=this.currentId) {
                this.adapter.setParentId(this.currentId);
                this.lastLoadedId = this.currentId;
            }

            // Favorites always show their empty view instead of the update view.
            boolean favorites = this.getEmptyType() == 3;
            BaseActivity2 activity = this.getHostActivity();
            if(activity != null) {
                // Progress is hidden unless the host reports it is still busy.
                if(!activity.isBusy()) {
                    activity.showProgress(false);
                }

                if(this.isListEmpty()) {
                    if(AppConfig.animationsEnabled) {
                        this.listView.setVisibility(View.VISIBLE);
                    } else {
                        this.listView.setVisibility(View.VISIBLE);
                    }

                    // For an empty list, the empty view is shown if the selected item exists (or
                    // for favorites). If it does not exist, the update view is shown instead, so
                    // the user sees loading rather than "empty".
                    boolean hasFile = this.hasItemForId(this.getSelectionId());
                    if(this.emptyView != null && (hasFile || favorites)) {
                        this.emptyView.setVisibility(View.VISIBLE);
                        if(this.updateView != null) {
                            this.updateView.setVisibility(View.GONE);
                        }
                    }

                    if(!hasFile && this.updateView != null && !favorites) {
                        this.updateView.setVisibility(View.VISIBLE);
                        if(this.emptyView != null) {
                            this.emptyView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    this.listView.setVisibility(View.VISIBLE);
                    if(this.emptyView != null) {
                        this.emptyView.setVisibility(View.GONE);
                    }

                    if(this.updateView != null) {
                        this.updateView.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    /**
     * The adapter must exist here, because pause and resume are called without a null check.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.adapter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume reloads the data with the total flag set, so the host shows its full progress
        // state.
        this.reloadData(true);
        this.adapter.resume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.onItemClicked(parent, view, position, id);
    }

    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
    }

    protected void onListUpdated() {
    }

    /**
     * Returns false so the long click is not consumed and other handling can still run.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * The adapter is paused around the parent change so that it does not load while switching.
     * This has no effect before the adapter exists.
     */
    public void resetCurrentId(long newId) {
        if(this.adapter != null) {
            this.adapter.pause();
            this.adapter.changeParentId(newId);
            this.adapter.resume();
        }

    }

    /**
     * Showing the update view hides the empty view. Hiding it leaves the empty view as it was.
     */
    public void setUpdateVisible(boolean visible) {
        if(this.updateView != null) {
            this.updateView.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        if(visible && this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }

    }

    public void setCanStartMultiSelectOnIcon(boolean canStartOnIcon) {
        this.canStartMultiSelectOnIcon = canStartOnIcon;
        if(this.listView != null) {
            this.listView.setCanStartMultiSelectOnIcon(this.canStartMultiSelectOnIcon);
        }

    }

    /**
     * Sets the bitmap cache mode to 2 in grid mode and 1 in list mode. Returns false when no cache
     * is available.
     */
    @Override
    public boolean applySortMode() {
        BitmapCache cache = AppUtils.getBitmapCache();
        if(cache != null) {
            cache.setMode(this.gridMode?2L:1L);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ActionBarConfig getActionBarInfo() {
        int title = this.getTitleRes();
        // The title string is null here; the title is supplied through titleRes from getTitleRes.
        ActionBarConfig config = new ActionBarConfig((String)null, R.drawable.ic_action_bar_icon, false);
        config.titleRes = title;
        config.emptyType = this.getEmptyType();
        return config;
    }

    /**
     * The landscape container is used only when the orientation is landscape and the layout
     * provides it. Otherwise the portrait container is shown and the landscape one hidden if
     * present.
     */
    public void updateEmptyPhotosLayout(int orientation) {
        if(this.getEmptyState() == EmptyState.EMPTY_PHOTOS && this.emptyView != null) {
            boolean hasLandscapeLayout = this.emptyView.findViewById(R.id.empty_photos_land_container) != null;
            if(orientation == 2 && hasLandscapeLayout) {
                this.emptyView.findViewById(R.id.empty_photos_container).setVisibility(View.GONE);
                this.emptyView.findViewById(R.id.empty_photos_land_container).setVisibility(View.VISIBLE);
            } else {
                this.emptyView.findViewById(R.id.empty_photos_container).setVisibility(View.VISIBLE);
                if(hasLandscapeLayout) {
                    this.emptyView.findViewById(R.id.empty_photos_land_container).setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Requires headerView, so it can only run after setupViews. Setting checkboxVisible enables
     * updateHeaderCheckbox and scheduleCheckboxUpdate. The grid or list checkbox is chosen by the
     * mode at the time of the call.
     */
    public void setupHeaderCheckbox() {
        this.checkboxVisible = true;
        CheckBox check;
        if(this.gridMode) {
            ViewUtils.hide(this.headerView.findViewById(R.id.checkbox_container_grid_left));
            ViewUtils.show(this.headerView.findViewById(R.id.checkbox_container_grid_right));
            check = (CheckBox)this.headerView.findViewById(R.id.select_checkbox_grid);
        } else {
            ViewUtils.hide(this.headerView.findViewById(R.id.checkbox_container_list_left));
            ViewUtils.show(this.headerView.findViewById(R.id.checkbox_container_list_right));
            check = (CheckBox)this.headerView.findViewById(R.id.select_checkbox_list);
        }

        check.setOnCheckedChangeListener(new HeaderCheckListener(this));
    }

    protected void updateHeaderCheckbox() {
        if(this.checkboxVisible) {
            boolean isAllSelected = this.adapter.isAllSelected();
            boolean hasData = this.adapter.hasData();
            CheckBox check;
            if(this.gridMode) {
                check = (CheckBox)this.headerView.findViewById(R.id.select_checkbox_grid);
            } else {
                check = (CheckBox)this.headerView.findViewById(R.id.select_checkbox_list);
            }

            // INVISIBLE rather than GONE keeps the header layout stable while there is no data.
            ViewUtils.setVisibility(check, hasData?View.VISIBLE: View.INVISIBLE);
            CheckboxStateListener listener = new CheckboxStateListener(this);
            // Detach the listener so that setting the state does not fire it.
            check.setOnCheckedChangeListener(null);
            check.setChecked(isAllSelected);
            check.setOnCheckedChangeListener(listener);
        }

    }

    /**
     * A debounce for list mode only: each call cancels the pending update and schedules a new one
     * 100 ms later, so a burst of selection changes causes a single checkbox refresh.
     */
    protected void scheduleCheckboxUpdate() {
        if(this.checkboxVisible && !this.gridMode) {
            this.mainHandler.removeCallbacks(this.checkboxUpdater);
            this.mainHandler.postDelayed(this.checkboxUpdater, 100L);
        }

    }

    /**
     * Reports only the flat header's state; the in-list autoUploadHeader is not checked.
     */
    @Override
    public boolean isAutoUploadHeaderVisible() {
        return this.flatAutoUploadHeader != null && this.flatAutoUploadHeader.getVisibility() == View.VISIBLE;
    }
}
