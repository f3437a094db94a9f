/*
 * Shows the user's cloud files as a list or a grid on top of BaseListFoldersFragment. In grid mode
 * at the camera-uploads folder it adds a header that reports automatic camera upload progress, or
 * why the upload is stalled. Sort modes are restored in createView from the saved bundle or from
 * shared preferences, and are written back in onSaveInstanceState and onPause. Each list update
 * calls refreshHeader, which starts an UploadPreviewTask. applyUploadPreview takes a task's result
 * only when it comes from the current task, and hands the header views to buildUploadHeader. That
 * method also sets uploadState, which decides where onEmptyActionClick sends a tap, and a
 * broadcast receiver is registered in onResume and removed in onPause.
 */
package com.evsatro.evsatro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.AppConfig;
import com.evsatro.evsatro.common.AppCacheInitializer;
import com.evsatro.evsatro.common.AppLog;
import com.evsatro.evsatro.common.AppUtils;
import com.evsatro.evsatro.common.MediaItem;
import com.evsatro.evsatro.common.ViewUtils;
import com.evsatro.evsatro.common.image.ThumbnailDisplayer;
import com.evsatro.evsatro.subscriptions.SubscriptionsActivity;
import com.evsatro.evsatro.view.ActionModeCallbacks;
import com.evsatro.evsatro.view.GridSize;
import com.evsatro.evsatro.view.RecycleableImageView;
import com.evsatro.evsatro.view.SwipeRefreshLayout;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.App;
import com.evsatro.evsatro.work.CameraUploadSettings;
import com.evsatro.vodafone.R;
import com.g.a.b.d_2;
import com.g.a.b.f_2;

import java.util.concurrent.RejectedExecutionException;

public class CloudMediaFragment extends BaseListFoldersFragment {
    /**
     * Last grid state seen by reloadList; a mismatch with isGridMode() triggers a refresh. It also
     * answers isGridDefault, picks the sort mode in showSortDialog, gates refreshHeader, and is
     * saved in onSaveInstanceState and onPause.
     */
    private boolean gridMode2 = false;
    private SwipeRefreshLayout refreshLayout;
    private View rootView4 = null;
    /**
     * One-slot array handed out by getSelectedUris. createView fills slot 0 with
     * MediaUris.CONTENT_URI when it is empty, and reloadList later overwrites it with the active
     * sort mode's URI.
     */
    private Uri[] pathUris = new Uri[]{
            null
    };
    /**
     * The photo and video variants are built by the same chained f_2 calls and differ only in the
     * drawable passed: icon_list_image here, icon_list_video below. The display variants derive
     * from them, and only the photo one adds the EXACTLY value.
     */
    private d_2 photoOptions = new f_2()
            .a(true)
            .b(true)
            .a(android.graphics.Bitmap.Config.RGB_565)
            .a(R.drawable.icon_list_image)
            .c(R.drawable.icon_list_image)
            .b(R.drawable.icon_list_image)
            .c(true)
            .a(new ThumbnailDisplayer())
            .a();
    private d_2 videoOptions = new f_2()
            .a(true)
            .b(true)
            .a(android.graphics.Bitmap.Config.RGB_565)
            .a(R.drawable.icon_list_video)
            .c(R.drawable.icon_list_video)
            .b(R.drawable.icon_list_video)
            .c(true)
            .a(new ThumbnailDisplayer())
            .a();
    private GridSize imageCache = new GridSize(1, 0);
    d_2 photoDisplayOptions = new f_2()
            .a(photoOptions)
            .a(com.g.a.b.a.e.EXACTLY)
            .b(false)
            .a();
    d_2 videoDisplayOptions = new f_2()
            .a(videoOptions)
            .b(false)
            .a();
    Handler handler3=new Handler();
    /**
     * Most recent header task started by refreshHeader; applyUploadPreview compares incoming
     * results against it by identity and clears it once a result is accepted.
     */
    private UploadPreviewTask uploadPreviewTask = null;
    // What a tap on the auto-upload header leads to
    private final int STATE_NORMAL = 1;
    private final int STATE_UPLOADING = 2;
    private final int STATE_NO_ROOM = 3;
    private final int STATE_SUBSCRIPTION_EXPIRED = 4;
    /**
     * Starts at STATE_NORMAL, so a tap before buildUploadHeader has run does nothing;
     * buildUploadHeader rewrites it on each call that reaches its header branches.
     */
    private int uploadState = STATE_NORMAL;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // btn_upload may be missing from the inflated layout, so the listener is attached only
        // when the button is found.
        Button emptyButton = (Button) view.findViewById(R.id.btn_upload);
        if (emptyButton != null) {
            emptyButton.setOnClickListener(new UploadButtonListener(this));
        }
        // refreshLayout is looked up only when pull-to-refresh is on. Otherwise it stays null,
        // getSwipeRefreshLayout returns null, and onCreateOptionsMenu shows the refresh menu item
        // instead.
        if (AppConfig.PULL_TO_REFRESH) {
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
            refreshLayout.setColorSchemeResources(R.color.refresh_indicator_color);
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
        }
    }

    @Override
    public void setItemsEnabled(boolean enabled) {
        super.setItemsEnabled(enabled);
    }

    @Override
    protected void reloadList(boolean reload) {
        // Slot 0 of the selected URIs follows the sort mode of the current view mode, so switching
        // between list and grid also switches the sort source. Grid mode hides the upload header
        // here; refreshHeader may show it again after the list updates.
        if (isGridMode()) {
            getSelectedUris()[0] = sortGridMode.uri;
            hideAutoUploadHeader();
        } else {
            getSelectedUris()[0] = sortListMode.uri;
        }
        // Only a real change of view mode triggers refresh(false, false); reloads in an unchanged
        // mode skip it.
        if (gridMode2 != isGridMode()) {
            gridMode2 = isGridMode();
            refresh(false, false);
        }
        super.reloadList(reload);
    }

    @Override
    protected String getItemIconUrl(MediaItem item) {
        // In grid mode, image and video items get no icon URL and rely on thumbnails, while other
        // items keep the inherited icon; list mode uses the inherited icon for every item.
        final boolean grid = isGridMode();
        final boolean media = (item.isImage || item.isVideo);
        if (!grid || !media)
            return super.getItemIconUrl(item);
        else
            return null;
    }

    @Override
    protected String getItemThumbnailUrl(MediaItem item, int i) {
        // Counterpart of getItemIconUrl: in grid mode only images and videos get a thumbnail URL
        // and other items get null; list mode uses the inherited value for every item.
        final boolean grid = isGridMode();
        final boolean media = (item.isImage || item.isVideo);
        if (!grid || media)
            return super.getItemThumbnailUrl(item, i);
        else
            return null;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(false);
        // The pull-to-refresh layout is chosen only when AppConfig enables it, matching the
        // refreshLayout lookup in onViewCreated.
        rootView4 = inflater.inflate(AppConfig.PULL_TO_REFRESH ? R.layout.fragment_cloud_media : R.layout.fragment_cloud, null);

        // The default content URI is seeded only when slot 0 is empty, so a URI already set by
        // reloadList survives a recreated view.
        if (pathUris[0] == null)
            pathUris[0] = MediaUris.CONTENT_URI;
        TextView textView = ((TextView) rootView4.findViewById(R.id.empty_list_title));
        textView.setText(R.string.label_empty_title_folder);
        LinearLayout control = (LinearLayout) rootView4.findViewById(R.id.empty_control);
        control.setVisibility(View.VISIBLE);
        // Sort modes come from the saved bundle when the fragment is being restored, and otherwise
        // from the shared preferences written in onPause. A missing key yields -1, which leaves
        // the field defaults (ALPHA for list, MEDIA for grid) in place.
        if (savedInstanceState != null) {
            int ordinalListMode = savedInstanceState.getInt("CloudMediaFragment:EXTRA_SORT_LIST_MODE", -1);
            if (ordinalListMode >= 0)
                sortListMode = SortMode.fromOrdinal(ordinalListMode);
            int ordinalGridMode = savedInstanceState.getInt("CloudMediaFragment:EXTRA_SORT_GRID_MODE", -1);
            if (ordinalGridMode >= 0)
                sortGridMode = SortMode.fromOrdinal(ordinalGridMode);
        } else {
            Activity activity = getBaseActivity();
            if (activity != null) {
                // The preferences file shares its name with the grid-mode key; these reads and the
                // writes in onPause must use the same file name.
                int ordinalListMode = activity.getSharedPreferences("CloudMediaFragment:EXTRA_GRID_MODE", 0)
                        .getInt("CloudMediaFragment:EXTRA_SORT_LIST_MODE", -1);
                if (ordinalListMode >= 0)
                    sortListMode = SortMode.fromOrdinal(ordinalListMode);
                int ordinalGridMode = activity.getSharedPreferences("CloudMediaFragment:EXTRA_GRID_MODE", 0)
                        .getInt("CloudMediaFragment:EXTRA_SORT_GRID_MODE", -1);
                if (ordinalGridMode >= 0)
                    sortGridMode = SortMode.fromOrdinal(ordinalGridMode);
            }
        }

        return rootView4;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CloudMediaFragment:EXTRA_GRID_MODE", gridMode2);
            // Sort modes are stored as enum ordinals, so restoring them depends on
            // SortMode.fromOrdinal mapping the same order back.
            outState.putInt("CloudMediaFragment:EXTRA_SORT_LIST_MODE", sortListMode.ordinal());
            outState.putInt("CloudMediaFragment:EXTRA_SORT_GRID_MODE", sortGridMode.ordinal());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the unavailable-broadcast receiver on every resume; onPause removes it, which
        // keeps the two calls paired.
        updateChannelMissing();
    }

    @Override
    public void onPause() {
        unregisterUnavailableReceiver();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CloudMediaFragment:EXTRA_GRID_MODE", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The grid flag is always written, but each sort ordinal is written only when its changed
        // flag is set. The flags are then cleared so the next pause writes only new changes, and
        // commit() writes synchronously before super.onPause().
        editor.putBoolean("CloudMediaFragment:EXTRA_GRID_MODE", gridMode2);
        if (sortListChanged)
            editor.putInt("CloudMediaFragment:EXTRA_SORT_LIST_MODE", sortListMode.ordinal());
        if (sortGridChanged)
            editor.putInt("CloudMediaFragment:EXTRA_SORT_GRID_MODE", sortGridMode.ordinal());
        sortListChanged = false;
        sortGridChanged = false;
        editor.commit();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected Uri[] getSelectedUris() {
        // Returns the same array instance each time, so callers read whatever reloadList and
        // createView last wrote into slot 0.
        return pathUris;
    }

    @Override
    protected boolean isGridDefault() {
        return gridMode2;
    }

    @Override
    protected boolean isMultiSelectAllowed() {
        return true;
    }

    @Override
    protected boolean isSelectModeOn() {
        return false;
    }

    @Override
    protected boolean isMenuEnabled() {
        return true;
    }

    @Override
    protected boolean isSelectableList() {
        return false;
    }

    @Override
    protected boolean isDetailsAllowed() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        // True only at the folder whose name equals the camera-uploads path; the current name is
        // logged on every call.
        String currentPath = getCurrentName();
        AppLog.log("CloudMediaFragment", "CurrentPath: "+currentPath);
        return CameraUploadSettings.CAMERA_UPLOADS_PATH.equals(currentPath);
    }

    @Override
    protected boolean isAllowedAt(int folderId, int parentFolderId) {
        return false;
    }

    @Override
    protected String getItemDate(MediaItem it) {
        return super.getItemDate(it);
    }

    @Override
    protected int getItemIconRes(MediaItem it) {
        // For items whose status is 10 or 2, this returns upload progress as a whole percentage
        // rather than a resource id: progress 30 of progressCeil 120 gives (int)(0.25 * 100) = 25.
        // All other items, including those with a null status, get -1.
        if (it.status != null && (it.status == 10 || it.status == 2))
            return ((int) (it.progress / (float) it.progressCeil * 100.0f));
        else
            return -1;
    }

    @Override
    protected boolean setupEmptyViews() {
        return true;
    }

    @Override
    protected boolean onItemLongPress(MediaItem item, View v, ActionModeCallbacks callbacks) {
        return startActionMode(item, v, callbacks);
    }

    @Override
    protected boolean onCheckChanged(MediaItem item, CompoundButton buttonView) {
        // Action mode starts only when the inherited handler accepts the check change; otherwise
        // the change is reported as unhandled.
        if (super.onCheckChanged(item, buttonView))
            return startActionMode(item, buttonView, null);
        else
            return false;
    }

    @Override
    protected void onEmptyActionClick() {
        // These are three separate ifs, but uploadState holds one value, so at most one screen
        // opens, and STATE_NORMAL opens nothing. The no-room case casts the host to MainActivity.
        if (uploadState == STATE_UPLOADING) {
            startActivity(new Intent(getActivity(), CameraAutouploadActivity.class));
        }
        if (uploadState == STATE_NO_ROOM) {
            ((MainActivity) getActivity()).openUpgradeScreen();
        }
        if (uploadState == STATE_SUBSCRIPTION_EXPIRED) {
            startActivity(new Intent(getActivity(), SubscriptionsActivity.class));
        }
    }

    @Override
    protected int getEmptyType() {
        return 2;
    }

    @Override
    protected int getTitleRes() {
        return R.string.tab_files_ab_title;
    }


    @Override
    public boolean isFragmentEnabled() {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int id) {
        // Known action ids are consumed; any other id returns false so the caller can handle it.
        boolean r = true;
        switch (id) {
            case R.id.fab_button_create_folder:
                showCreateFolderDialog();
                break;
            case R.id.fab_button_on_web:
                openFolderChooser();
                break;
            case R.id.fab_button_sync:
                refresh(true, true);
                break;
            default:
                r = false;
        }
        return r;
    }

    private CharSequence getPopupMenuText(CharSequence title) {
        // The font name comes from a string resource read through the application context and is
        // applied to the title with the activity as context.
        String fontName = App.getContext().getString(R.string.font_popup_menu_text);
        return AppUtils.applyFont(getActivity(), title, fontName);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_cloud, menu);
        // Select and settings stay hidden, and refresh appears only when pull-to-refresh is off.
        // Every item's title is then restyled with the popup-menu font.
        ViewUtils.setMenuItemVisible(menu, R.id.menu_select, false);
        ViewUtils.setMenuItemVisible(menu, R.id.menu_refresh, !AppConfig.PULL_TO_REFRESH);
        ViewUtils.setMenuItemVisible(menu, R.id.menu_settings, false);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            item.setTitle(getPopupMenuText(item.getTitle()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, so the refresh, upload and sort items count as handled; only select,
        // new-folder and unknown items report a result of their own.
        boolean b = true;
        if (item.getItemId() == R.id.menu_select) {
            b = startActionMode(null, null, getItemController());
        } else if (item.getItemId() == R.id.menu_refresh) {
            refresh(true, true);
        } else if (item.getItemId() == R.id.menu_new_folder) {
            b = showCreateFolderDialog();
        } else if (item.getItemId() == R.id.menu_upload) {
            // consumed without further action
        } else if (item.getItemId() == R.id.menu_sort) {
            showSortDialog();
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    /**
     * Each view mode has its own sort mode. The changed flags are read and cleared by onPause,
     * which persists an ordinal only when its flag is set.
     */
    SortMode sortListMode = SortMode.ALPHA;
    SortMode sortGridMode = SortMode.MEDIA;
    boolean sortListChanged = false;
    boolean sortGridChanged = false;


    private void showSortDialog() {
        boolean isGrid = gridMode2;
        BaseActivity2 activity = getBaseActivity();
        if (activity != null) {
            // The dialog opens with the current view mode's sort option checked. Alphabetical
            // sorting is hidden in grid mode, so it can only be chosen for the list.
            // SortDialogListener receives the group, the starting id and the mode.
            int sortMode = isGrid ? this.sortGridMode.radioId : this.sortListMode.radioId;
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_sort, null);
            dialogView.setTag(true);
            RadioGroup sort = (RadioGroup) dialogView.findViewById(R.id.sort);
            sort.check(sortMode);
            final RadioButton sortAlpha = (RadioButton) sort.findViewById(R.id.sortAlpha);
            sortAlpha.setVisibility(isGrid ? View.GONE : View.VISIBLE);
            activity.showCustomDialog(0, Html.fromHtml(activity.getString(R.string.label_select_sort_type_title)), R.string.dialog_button_sort, 0, new SortDialogListener(this, sort, sortMode, isGrid), dialogView);
        }
    }

    @Override
    public void onListUpdated(boolean b) {
        super.onListUpdated(b);
        refreshHeader();
    }

    public void refreshHeader() {
        // Does nothing in list mode. In grid mode it restarts the preview task at the
        // camera-uploads folder and hides the header anywhere else.
        if (gridMode2) {
            String currentPath = getCurrentName();
            if (CameraUploadSettings.CAMERA_UPLOADS_PATH.equals(currentPath)) {
                // A pending earlier task is cancelled without interruption and its reference
                // replaced, so applyUploadPreview drops its late result because it no longer
                // matches uploadPreviewTask.
                if (uploadPreviewTask != null) {
                    uploadPreviewTask.cancel(false);
                    uploadPreviewTask = null;
                }
                // A failure to start the task is printed and otherwise ignored; the header keeps
                // its previous content.
                try {
                    uploadPreviewTask = new UploadPreviewTask(this);
                    AppUtils.execute(uploadPreviewTask);
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                hideAutoUploadHeader();
            }
        }
    }


    private void applyUploadPreview(final UploadPreviewTask task, final boolean canceled, final Bitmap bitmap, final int count, final int progress) {
        // Accepts a result only from the task that is still current and not cancelled; stale or
        // cancelled results are ignored. The reference is cleared first, so the same result cannot
        // be applied twice, and views are touched only while the fragment is attached.
        if (uploadPreviewTask != null && !uploadPreviewTask.isCancelled() && task == uploadPreviewTask) {
            uploadPreviewTask = null;
            if (isAdded()) {
                final UploadHeaderState headerState = buildUploadHeader(flatAutoUploadHeader, canceled, bitmap, count, progress);
                if (headerState != null) {
                    // active is true exactly when buildUploadHeader left the progress bar visible,
                    // and tinted when it set a placeholder image rather than a preview bitmap.
                    final boolean hasError = headerState.active;
                    final boolean previewFrameIsEmpty = headerState.tinted;
                    final ImageView imageView = (ImageView) flatAutoUploadHeader.findViewById(R.id.autouploading_image);
                    final ImageView iconArrow = (ImageView) flatAutoUploadHeader.findViewById(R.id.icon_arrow);
                    final View disabledBackground = flatAutoUploadHeader.findViewById(R.id.disabled_background);
                    final TextView title = (TextView) flatAutoUploadHeader.findViewById(R.id.autouploading_title);
                    final TextView status = (TextView) flatAutoUploadHeader.findViewById(R.id.autouploading_status);
                    // While the progress bar shows, the disabled background is hidden and the
                    // active colors apply; otherwise the no-active colors are used and the
                    // background overlay is shown.
                    ViewUtils.setVisibility(disabledBackground, hasError ? View.GONE : View.VISIBLE);
                    int color;
                    if (!hasError) {
                        title.setTextColor(App.getContext().getResources().getColor(R.color.autoupload_header_title_no_active_text));
                        status.setTextColor(App.getContext().getResources().getColor(R.color.autoupload_header_status_no_active_text));
                        color = App.getContext().getResources().getColor(R.color.autoupload_header_no_active_icon);
                    } else {
                        title.setTextColor(App.getContext().getResources().getColor(R.color.autoupload_header_title_text));
                        status.setTextColor(App.getContext().getResources().getColor(R.color.autoupload_header_status_text));
                        color = App.getContext().getResources().getColor(R.color.autoupload_header_icon);
                    }
                    iconArrow.setColorFilter(color);
                    // The arrow always takes the chosen color; the main image is tinted only for
                    // placeholder icons, so a real photo preview keeps its own colors.
                    if (previewFrameIsEmpty) {
                        imageView.setColorFilter(color);
                    } else {
                        imageView.clearColorFilter();
                    }
                }
            }
        }
    }

    /**
     * Fills the header views and returns a state that pairs progress-bar visibility with whether a
     * placeholder image was shown, or null when the fragment is detached. The activity parameter
     * selects the upload-in-progress branch, with text as the remaining file count and
     * imageContainer as the progress value.
     */
    private UploadHeaderState buildUploadHeader(final View view, final boolean activity, final Bitmap bitmap, final int text, final int imageContainer) {
        UploadHeaderState uploadHeaderState;
        if (!isAdded()) {
            uploadHeaderState = null;
        } else {
            // The account session is fetched on first use and reused afterwards.
            if (autoUploadManager == null) {
                autoUploadManager = App.getAccountSession();
            }
            final ImageView imageView = (ImageView) view.findViewById(R.id.autouploading_image);
            final View findViewById = view.findViewById(R.id.autouploading_image_container);
            final TextView textTitle = (TextView) view.findViewById(R.id.autouploading_title);
            final TextView textStatus = (TextView) view.findViewById(R.id.autouploading_status);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.autouploading_progress);
            boolean showImage = false;
            // Upload in progress: the title shows the files-left count and the bar shows progress,
            // and the checks below may replace both with a stall reason. Quota is checked first
            // and chooses between the expired-subscription and no-room states by whether a plan id
            // above zero is stored.
            if (activity && autoUploadManager.isCameraUploadEnabled()) {
                progressBar.setVisibility(View.VISIBLE);
                textStatus.setVisibility(View.INVISIBLE);
                if (!isAdded()) {
                    return null;
                }
                textTitle.setText(String.format(getString(R.string.label_camera_upload_header_count_files_left), String.valueOf(text)));
                progressBar.setProgress(imageContainer);
                final Context context = App.getContext();
                uploadState = STATE_UPLOADING;
                boolean hasProblem = false;
                if (autoUploadManager.isQuotaExceeded()) {
                    final Long selected_plan_id = SubscriptionsActivity.getSelectedPlanId();
                    if (selected_plan_id != null && selected_plan_id > 0) {
                        textTitle.setText(R.string.label_camera_upload_header_title_expired_subscription);
                        textStatus.setText(R.string.label_camera_upload_header_status_expired_subscription);
                        hasProblem = true;
                        uploadState = STATE_SUBSCRIPTION_EXPIRED;
                    } else {
                        textStatus.setText(getString(R.string.label_camera_upload_header_status_no_room));
                        hasProblem = true;
                        uploadState = STATE_NO_ROOM;
                    }
                } else {
                    // Without a quota problem the checks run in order: storage unavailable, then
                    // Wi-Fi-only without Wi-Fi, then no connection at all. Only the first match
                    // sets the status text.
                    if (!AppUtils.isExternalStorageAvailable() && autoUploadManager.isCameraUploadEnabled()) {
                        textStatus.setText(R.string.label_camera_upload_header_status_sd_is_not_available);
                        hasProblem = true;
                    } else if (autoUploadManager.isWifiOnly()) {
                        if (!AppUtils.isWifiConnected(context)) {
                            textStatus.setText(getString(R.string.label_camera_upload_header_status_no_wifi));
                            hasProblem = true;
                        }
                    } else if (!AppUtils.isWifiConnected(context) && !AppUtils.isMobileConnected(context)) {
                        textStatus.setText(getString(R.string.label_camera_upload_header_status_no_internet));
                        hasProblem = true;
                    }
                    // Charging-only runs only when nothing else failed. A battery level of 0.3 or
                    // more, or charging, passes; for example, 0.25 while unplugged shows the
                    // charge message.
                    if (!hasProblem && autoUploadManager.isChargingOnly()) {
                        if (AppUtils.getBatteryLevel(context) >= 0.3f || AppUtils.isCharging(context)) {
                        } else {
                            textStatus.setText(getString(R.string.label_camera_upload_header_status_charge));
                            hasProblem = true;
                        }
                    }
                }
                // On a stall, an existing preview is kept if the view already holds a bitmap; a
                // new bitmap is applied only when the view is empty. These stalls, unlike the
                // quota ones, leave uploadState at STATE_UPLOADING.
                if (hasProblem) {
                    progressBar.setVisibility(View.INVISIBLE);
                    textStatus.setVisibility(View.VISIBLE);
                    final BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                    final boolean noPreview = bitmapDrawable == null || bitmapDrawable.getBitmap() == null;
                    if (noPreview) {
                        setPreviewImage(bitmap, imageView);
                        // The cached camera_upload bitmap is compared by identity. That
                        // placeholder gets no frame and counts as tinted, while any other bitmap
                        // gets the transparent frame.
                        if (bitmap != AppCacheInitializer.getBitmap("camera_upload")) {
                            findViewById.setBackgroundResource(R.drawable.bg_imageview_frame_transparrent);
                        } else {
                            findViewById.setBackgroundDrawable(null);
                            showImage = true;
                        }
                    }
                } else {
                    setPreviewImage(bitmap, imageView);
                    if (bitmap != AppCacheInitializer.getBitmap("camera_upload")) {
                        findViewById.setBackgroundResource(R.drawable.bg_imageview_frame_transparrent);
                    } else {
                        findViewById.setBackgroundDrawable(null);
                        showImage = true;
                    }
                }
                showAutoUploadHeader();
            } else {
                // Not uploading: a missing scan time, a start without a completion time, or an
                // active scan all mean the search is still in progress.
                Long streamSpace = autoUploadManager.getLastScanTime();
                Long cloudSpace = autoUploadManager.getLastCompleteTime();
                boolean roomIsDefined = !(streamSpace == null || streamSpace <= 0);
                final boolean notCompleted = autoUploadManager.getStartTime() != null && (cloudSpace == null || cloudSpace <= 0);
                final boolean scanning = autoUploadManager.isScanning();
                boolean forceShowHeader = false;
                // Search state: only connectivity and charging are checked here, not storage.
                // uploadState ends as STATE_UPLOADING when nothing blocks the search and
                // STATE_NORMAL otherwise, and the camera-uploads icon replaces any preview.
                if (autoUploadManager.isCameraUploadEnabled() && (!roomIsDefined || notCompleted || scanning)) {
                    if (!this.isAdded()) {
                        return null;
                    }
                    final Context context = App.getContext();
                    boolean hasProblem = false;
                    if (autoUploadManager.isWifiOnly()) {
                        if (!AppUtils.isWifiConnected(context)) {
                            textStatus.setText(R.string.label_camera_upload_header_status_no_wifi);
                            hasProblem = true;
                        }
                    } else if (!AppUtils.isWifiConnected(context) && !AppUtils.isMobileConnected(context)) {
                        textStatus.setText(R.string.label_camera_upload_header_status_no_internet);
                        hasProblem = true;
                    }
                    if (!hasProblem && autoUploadManager.isChargingOnly()) {
                        if (AppUtils.getBatteryLevel(context) >= 0.3f || AppUtils.isCharging(context)) {
                        } else {
                            textStatus.setText(R.string.label_camera_upload_header_status_charge);
                            hasProblem = true;
                        }
                    }
                    uploadState = STATE_NORMAL;
                    if (!hasProblem) {
                        uploadState = STATE_UPLOADING;
                        textStatus.setText(R.string.label_camera_upload_header_search_status);
                    }
                    textStatus.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    textTitle.setText(R.string.title_activity_camera_upload);
                    imageView.setImageResource(R.drawable.icon_camera_uploads);
                    findViewById.setBackgroundDrawable(null);
                    showImage = true;

                } else {
                    if (!this.isAdded()) {
                        return null;
                    }
                    int titleRes = R.string.title_activity_camera_upload;
                    // Idle state: with uploads enabled, everything is reported uploaded and
                    // forceShowHeader is set. With uploads disabled, the disabled texts appear and
                    // uploadState becomes STATE_NO_ROOM, so a tap opens the upgrade screen.
                    if (autoUploadManager.isCameraUploadEnabled()) {
                        forceShowHeader = true;
                        textStatus.setText(getString(R.string.label_camera_upload_header_status_all_uploaded));
                        uploadState = STATE_NORMAL;
                    } else {
                        titleRes = R.string.label_camera_upload_header_title_disabled;
                        textStatus.setText(getString(R.string.label_camera_upload_header_status_disabled));
                        uploadState = STATE_NO_ROOM;
                    }
                    textStatus.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    textTitle.setText(titleRes);
                    imageView.setImageResource(R.drawable.icon_camera_uploads);
                    findViewById.setBackgroundDrawable(null);
                    showImage = true;
                }
                // When forceShowHeader is set, the views are reset to the searching text and the
                // header is hidden, so the all-uploaded state shows no header; the other paths
                // show it.
                if (forceShowHeader) {
                    AppLog.log("ListFragment", "Hide header reason: " + textStatus.getText());
                    textStatus.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    textTitle.setText(R.string.title_activity_camera_upload);
                    imageView.setImageResource(R.drawable.icon_camera_uploads);
                    findViewById.setBackgroundDrawable(null);
                    showImage = true;
                    textStatus.setText(getString(R.string.label_camera_upload_header_search_status));
                    hideAutoUploadHeader();
                } else {
                    showAutoUploadHeader();
                }
            }
            // The state records whether the progress bar ended visible and whether a placeholder
            // image was set; applyUploadPreview uses these for colors and tinting.
            uploadHeaderState = new UploadHeaderState(this, progressBar.getVisibility() == View.VISIBLE, showImage);
        }
        return uploadHeaderState;
    }

    private void setPreviewImage(Bitmap bitmap, ImageView imageView) {
        // A RecycleableImageView is told to keep the bitmap after detach and is tagged with a
        // fixed cache key and screen id; a plain ImageView just gets the bitmap.
        if (imageView instanceof RecycleableImageView) {
            final RecycleableImageView recycleableImageView = (RecycleableImageView) imageView;
            recycleableImageView.setImageCacheScreenId(2);
            recycleableImageView.cacheState = 0;
            recycleableImageView.cacheKey = "UploadPreview";
            recycleableImageView.setShouldReleaseBitmapAfterDetach(false);
            recycleableImageView.setRecycleableBitmap(bitmap);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private MediaItem readFileItem(MediaItem item, Cursor cursor) {

        // Copies one cursor row into the given item, looking up each column by name. updateFlags
        // runs last, after all fields are set, and the same item is returned.
        item.id = cursor.getLong(cursor.getColumnIndex("_id"));
        item.time = cursor.getLong(cursor.getColumnIndex("time"));
        item.icon = cursor.getString(cursor.getColumnIndex("icon"));
        item.isFolder = cursor.getInt(cursor.getColumnIndex("is_folder")) > 0;
        item.status = cursor.getLong(cursor.getColumnIndex("status"));
        item.viewType = cursor.getInt(cursor.getColumnIndex("view_type"));
        item.type = cursor.getString(cursor.getColumnIndex("type"));
        item.shared = cursor.getInt(cursor.getColumnIndex("shared")) > 0;
        item.path = cursor.getString(cursor.getColumnIndex("path"));
        item.progress = cursor.getLong(cursor.getColumnIndex("progress"));
        item.progressCeil = cursor.getLong(cursor.getColumnIndex("progress_ceil"));
        item.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
        item.accessTime = cursor.getLong(cursor.getColumnIndex("access_time"));
        item.localTime = cursor.getLong(cursor.getColumnIndex("local_time"));
        item.updateFlags();
        return item;
    }


    /**
     * Current receiver, or null when none is registered; unregisterUnavailableReceiver uses null
     * to skip the call.
     */
    UnavailableReceiver unavailableReceiver = null;

    public void updateChannelMissing() {
        // A new receiver is created and registered for the UNAVAILABLE action on each call, which
        // relies on onPause to unregister it before the next resume.
        unavailableReceiver = new UnavailableReceiver(this);
        getActivity().registerReceiver(unavailableReceiver, new IntentFilter("com.evsatro.evsatro.UNAVAILABLE"));
    }

    public void unregisterUnavailableReceiver() {
        if (unavailableReceiver != null) {
            getActivity().unregisterReceiver(unavailableReceiver);
            unavailableReceiver = null;
        }
    }

    /**
     * Account session that buildUploadHeader consults for upload settings and progress; null until
     * that method first runs.
     */
    AccountSession autoUploadManager = null;

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return refreshLayout;
    }
}
