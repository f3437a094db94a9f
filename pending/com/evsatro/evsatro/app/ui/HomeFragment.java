/*
 * Drives the home screen, which shows status cards for contacts backup, media backup and cloud
 * storage, plus a top banner and an alerts panel. The fragment's root view is a plain FrameLayout
 * whose single child is swapped between a cached portrait and a cached landscape layout. Each swap
 * re-runs setupViews against the new rootView. Listeners on the storage, backup and media managers
 * are attached in onResume and detached in onPause. Media state arrives through updateMediaCard,
 * which stores flags that updateTopStatus later reads together with connectivity, battery and
 * backup progress to choose which banner is visible.
 */
package com.evsatro.evsatro.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.AppConfig;
import com.evsatro.evsatro.BaseActivity;
import com.evsatro.evsatro.BaseFragment;
import com.evsatro.evsatro.app.ui.actionbar.ActionBarConfig;
import com.evsatro.evsatro.app.ui.widget.AlertItem;
import com.evsatro.evsatro.app.ui.widget.AlertType;
import com.evsatro.evsatro.app.ui.widget.HomeAlertsView;
import com.evsatro.evsatro.app.ui.widget.HomeCloudStorageBar;
import com.evsatro.evsatro.app.ui.widget.HomeDisabledArrowsView;
import com.evsatro.evsatro.app.ui.widget.InfiniteCloudsView;
import com.evsatro.evsatro.core.AppUtils;
import com.evsatro.evsatro.core.BackupListener;
import com.evsatro.evsatro.core.BackupManager;
import com.evsatro.evsatro.core.MediaItem;
import com.evsatro.evsatro.core.MediaListener;
import com.evsatro.evsatro.core.MediaManager;
import com.evsatro.evsatro.core.MediaState;
import com.evsatro.evsatro.core.StorageListener;
import com.evsatro.evsatro.core.StorageManager;
import com.evsatro.evsatro.core.ViewUtils;
import com.evsatro.evsatro.core.image.ThumbnailDisplayer;
import com.evsatro.evsatro.core.permission.PermissionHost;
import com.evsatro.evsatro.core.permission.PermissionRequester;
import com.evsatro.evsatro.subscriptions.SubscriptionsActivity;
import com.evsatro.evsatro.view.CustomTypefaceSpan;
import com.evsatro.evsatro.view.RecycleableImageView;
import com.evsatro.evsatro.work.App;
import com.evsatro.evsatro.work.CloudStorageInfo;
import com.evsatro.cloudikecontacts.core.BackupInfo;
import com.evsatro.cloudikecontacts.core.BackupRestoreService;
import com.evsatro.cloudikecontacts.core.SyncCallback;
import com.evsatro.cloudikecontacts.core.SyncLogger;
import com.evsatro.cloudikecontacts.core.SyncStateListener;
import com.evsatro.vodafone.R;
import com.g.a.b.d_2;
import com.g.a.b.f_2;
import com.g.a.b.g_2;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private View portraitView = null;
    private View landscapeView = null;
    View rootView;
    private ViewGroup container = null;

    /**
     * Eight thumbnail slot ids in the last-synced gallery; loadGalleryThumbnails fills them in
     * this order from the start of the item list.
     */
    private int[] thumbnailIds = new int[]{R.id.item0, R.id.item1, R.id.item2,
                                           R.id.item3, R.id.item4, R.id.item5,

                                           R.id.item6, R.id.item7};

    /**
     * Base load options for photo thumbnails. All four option sets are built together, once per
     * fragment instance, in setupViews.
     */
    private d_2 photoOptions;
    private d_2 videoOptions;
    /**
     * Variants of the base options, used only when the thumbnail comes from a non-empty local
     * file.
     */
    private d_2 exactPhotoOptions;
    private d_2 exactVideoOptions;

    /**
     * Enabled-and-syncing flag copied from the last MediaState; it feeds isSyncing, the
     * low-storage alert and the battery check in updateTopStatus.
     */
    private boolean mediaActive = false;
    private boolean mediaRefreshing = false;
    private boolean mediaEnabled = false;
    /**
     * Set by setBackupStatus and cleared by refreshBackupStatus, so contacts backup progress also
     * makes isSyncing true.
     */
    private boolean backupInProgress = false;

    /**
     * Set on every resume and cleared the first time updateMediaCard handles error code 1 while
     * media is active, so the sync-event call there runs at most once per resume.
     */
    private boolean firstResume = false;

    HomeAlertsView alertsView;

    // ActionBar
    private View actionBarView = null;

    SyncLogger syncLogger = new SyncLogger("HomeFragment");

    private SyncStateListener syncStateListener = new av(this);

    /**
     * Shows the waiting-for-connection title with no subtitle, which collapses the subtitle view.
     */
    final void showWaitingForConnection() {
        setBackupStatus(getString(R.string.contacts_backup_restore_waiting_for_connection), null);
    }

    /**
     * The subtitle shows the remaining count, for example current 30 of total 100 gives 70.
     */
    private void showRecoverProgress(int current, int total) {
        setBackupStatus(getString(R.string.contacts_recover_progress_title, current, total), getString(R.string.contacts_recover_progress_subtitle, total - current));
    }

    final void showRestoreProgress(int current, int total) {
        setBackupStatus(getString(R.string.contacts_restore_progress_title, current, total), getString(R.string.contacts_restore_progress_subtitle, total - current));
    }

    /**
     * When both counts are 0 the generic progress title is shown with no subtitle. Otherwise the
     * subtitle shows total minus partial, for example partial 40 of total 100 gives 60 remaining.
     */
    final void showBackupProgress(int partial, int total) {
        if (partial == 0 && total == 0) {
            setBackupStatus(getString(R.string.label_contacts_progress_text_title), null);
        } else {
            setBackupStatus(getString(R.string.contacts_backup_progress_home_title), getString(R.string.contacts_backup_progress_subtitle, total - partial));
        }
    }

    /**
     * Shared by all progress methods. It does nothing once the fragment is detached from its
     * activity. It marks backup as in progress before updateTopStatus runs, so the top banner
     * switches to its syncing state.
     */
    private void setBackupStatus(String title, String subtitle) {
        if (getActivity() != null) {
            backupInProgress = true;

            View synced = rootView.findViewById(R.id.contacts_synced_icon);
            View sync = rootView.findViewById(R.id.contacts_sync_icon);

            ViewUtils.hide(synced);
            ViewUtils.show(sync);

            // The sync animation is started only when none is attached, so repeated progress
            // updates don't restart the spin.
            if (sync.getAnimation() == null) {
                ViewUtils.startSyncAnimation(sync);
            }

            TextView txtTitle = (TextView) rootView.findViewById(R.id.contacts_backup_status_title);
            TextView txtSub = (TextView) rootView.findViewById(R.id.contacts_backup_status_subtitle);

            ViewUtils.show(txtTitle);
            txtTitle.setText(title);

            // A null subtitle collapses the view rather than leaving an empty line.
            if (subtitle == null) {
                ViewUtils.collapse(txtSub);
            } else {
                ViewUtils.show(txtSub);
                txtSub.setText(subtitle);
            }

            updateTopStatus();
        }
    }

    /**
     * Returns the contacts card to its idle state. The flag is cleared before the activity check,
     * so it is reset even when detached, and before updateTopStatus, so the banner no longer
     * counts contacts backup as syncing.
     */
    final void refreshBackupStatus() {
        backupInProgress = false;

        if (getActivity() != null) {
            updateTopStatus();

            final View synced = rootView.findViewById(R.id.contacts_synced_icon);
            final View sync = rootView.findViewById(R.id.contacts_sync_icon);

            ViewUtils.show(synced);
            // The animation is cleared before the icon is hidden, so the hidden view does not keep
            // a running animation.
            sync.clearAnimation();
            ViewUtils.hide(sync);

            TextView txtTitle = (TextView) rootView.findViewById(R.id.contacts_backup_status_title);
            TextView txtSub = (TextView) rootView.findViewById(R.id.contacts_backup_status_subtitle);

            ViewUtils.show(txtTitle);

            BackupInfo backupInfo = BackupRestoreService.getBackupSettings(getActivity());

            // lastBackupTime 0 shows the plain warning, and -1 shows a plural warning based on the
            // contact count. Any other value is treated as a timestamp and formatted as a
            // day.month.year date in the subtitle. In both warning cases the subtitle stays
            // INVISIBLE, so it keeps its space.
            if (backupInfo.lastBackupTime == 0L) {
                txtTitle.setText(getString(R.string.contacts_backup_restore_warning));
                txtSub.setVisibility(View.INVISIBLE);
            } else if (backupInfo.lastBackupTime == -1L) {
                txtTitle.setText(ViewUtils.getQuantityString(getContext(), R.plurals.contacts_backup_restore_warning2, backupInfo.count));
                txtSub.setVisibility(View.INVISIBLE);
            } else {
                txtTitle.setText(ViewUtils.getQuantityString(getContext(), R.plurals.contacts_backup_restore_title, backupInfo.count));
                txtSub.setVisibility(View.VISIBLE);
                Format f = new SimpleDateFormat("dd.MM.yyyy");
                txtSub.setText(getString(R.string.contacts_backup_restore_subtitle, f.format(new Date(backupInfo.lastBackupTime))));
            }
        }
    }

    /**
     * Releases the sync logger only while it reports itself active.
     */
    private void releaseSyncLogger() {
        if (syncLogger.isActive()) {
            syncLogger.release();
        }
    }

    /**
     * Wraps the layout in a fresh FrameLayout, so later orientation changes can replace the child
     * without replacing the fragment's root view. The orientation is read from the application
     * context's current configuration.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int orientation = App.getContext().getResources().getConfiguration().orientation;

        this.container = new FrameLayout(getActivity());

        inflateLayout(orientation, inflater, this.container);

        return this.container;
    }

    /**
     * Listeners are attached before the refresh requests are made, and the sync logger is
     * registered last with this fragment's state listener. Media refresh is requested only when
     * cloud storage is enabled in AppConfig.
     */
    @Override
    public void onResume() {
        super.onResume();

        firstResume = true;

        registerListeners();

        refreshAll();

        if (AppConfig.cloudStorageEnabled) {
            MediaManager.getInstance().refresh();
        }

        refreshBackupStatus();

        syncLogger.register(getContext(), syncStateListener);
    }

    /**
     * Detaching also nulls each listener field, so the next onResume creates new listener
     * instances through the init methods.
     */
    @Override
    public void onPause() {
        super.onPause();

        unregisterListeners();

        syncLogger.unregister(getContext());
    }

    /**
     * Stops the cloud animation whenever the fragment leaves the screen; updateTopStatus restarts
     * it only while syncing.
     */
    @Override
    public void onStop() {
        super.onStop();

        ((InfiniteCloudsView) rootView.findViewById(R.id.ic_clouds)).stopClouds();
    }

    /**
     * The custom home action bar view is inflated once and reused on later calls. If the fragment
     * has no activity yet, the application context is used for inflation.
     */
    @Override
    public ActionBarConfig getActionBarConfig() {
        ActionBarConfig actionBarConfig = new ActionBarConfig(null, false);
        actionBarConfig.titleRes = R.string.label_home_ab_title;
        actionBarConfig.subtitleRes = 0;
        actionBarConfig.showLogo = AppConfig.showActionBarLogo;
        if (AppConfig.customHomeActionBar) {
            if (actionBarView == null) {
                Context context = getActivity();
                LayoutInflater layoutInflater = LayoutInflater.from(context != null ? context : App.getContext());
                actionBarView = layoutInflater.inflate(R.layout.inc_action_bar_home, null);
            }
            actionBarConfig.customView = actionBarView;
        }

        return actionBarConfig;
    }

    /**
     * The alerts item is visible only when the alerts view exists and holds at least one alert;
     * invalidateMenu triggers this check again after alerts change.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_home, menu);
        menu.findItem(R.id.menu_alerts).setVisible(alertsView != null && alertsView.hasAlerts());
    }

    /**
     * Toggles the alerts panel open or closed, then always passes the item on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_alerts && alertsView != null) {
            if (alertsView.isOpened()) {
                alertsView.hide(true);
            } else {
                alertsView.show(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses the stored container, falling back to the fragment's view when the field is null. It
     * then swaps in the layout for the new orientation and refreshes every card against the new
     * rootView.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        ViewGroup container = (this.container != null) ? this.container : (ViewGroup) getView();

        inflateLayout(newConfig.orientation, inflater, container);

        refreshAll();
    }

    /**
     * Clears the arrows' target, drops all cached view references and detaches the alerts
     * listener. After this, any method that reads rootView fails until a layout is inflated again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (rootView != null) {
            HomeDisabledArrowsView arrows = (HomeDisabledArrowsView) rootView.findViewById(R.id.top_disabled_arrows);
            if (arrows != null) arrows.setTargetView(null);
        }
        landscapeView = null;
        portraitView = null;
        container = null;
        rootView = null;
        if (alertsView != null) alertsView.setListener(null);
        alertsView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps one inflated layout per orientation. Each call empties the container and attaches the
     * cached layout, inflating it on first use. It points rootView at that layout and rewires it
     * through setupViews.
     */
    private void inflateLayout(int orientation, LayoutInflater inflater, ViewGroup container) {
        container.removeAllViewsInLayout();

        View layout;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layout = landscapeView;
        } else {
            layout = portraitView;
        }

        // A new layout is inflated without attaching to the container, cached for its orientation,
        // and then added by hand.
        if (layout == null) {
            layout = inflater.inflate(orientation == Configuration.ORIENTATION_LANDSCAPE ? R.layout.fragment_home_landscape : R.layout.fragment_home, container, false);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeView = layout;
            } else {
                portraitView = layout;
            }

            rootView = layout;

            container.addView(layout);
        } else {
            // A cached view is detached from any previous parent first, because Android throws if
            // a view that already has a parent is added to another one.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) parent.removeView(layout);
            container.addView(layout);

            rootView = layout;
        }

        setupViews();
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ba(this);

    /**
     * Always removes the listener before adding it, so repeated calls with true never register it
     * twice. Below API 16 only the deprecated removal method exists, which is why the version
     * check is needed.
     */
    private void toggleLayoutListener(boolean add) {
        if (rootView != null) {
            View layout = rootView.findViewById(R.id.scrollable_layout);
            if (layout != null) {
                ViewTreeObserver observer = layout.getViewTreeObserver();
                if (!AppUtils.isApiAtLeast(VERSION_CODES.JELLY_BEAN)) {
                    //noinspection deprecation
                    observer.removeGlobalOnLayoutListener(layoutListener);
                } else {
                    observer.removeOnGlobalLayoutListener(layoutListener);
                }

                if (add) observer.addOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    /**
     * Runs only outside landscape. The Handler is created on the calling thread's looper and
     * passed to the runnable, which is run at once rather than posted.
     */
    private void scheduleLayoutPass() {
        int orientation = App.getContext().getResources().getConfiguration().orientation;

        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            final Handler h = new Handler();

            new bb(this, h).run();
        }
    }

    /**
     * Runs after every layout swap, because each cached layout has its own views that need click
     * listeners, the arrows target and the alerts listener.
     */
    private void setupViews() {
        scheduleLayoutPass();

        alertsView = (HomeAlertsView) rootView.findViewById(R.id.alerts);

        rootView.findViewById(R.id.btn_contacts_enable).setOnClickListener(this);
        rootView.findViewById(R.id.btn_backup_media_enable).setOnClickListener(this);

        final HomeDisabledArrowsView arrowsView = (HomeDisabledArrowsView) rootView.findViewById(R.id.top_disabled_arrows);
        arrowsView.setTargetView(rootView.findViewById(R.id.top_disabled_logo));

        // The storage card may be absent from a layout; when it is present, it is shown only if
        // cloud storage is enabled.
        View stView = rootView.findViewById(R.id.cloud_storage);
        if (stView != null) {
            ViewUtils.setVisibility(stView, AppConfig.cloudStorageEnabled ? View.VISIBLE : View.GONE);
        }

        // Only photoOptions is null-checked, and all four option sets are assigned together inside
        // this block, so they are built once and reused across orientation swaps.
        if (photoOptions == null) {
            photoOptions = new f_2()
                    .a(true)
                    .b(true)
                    .a(Bitmap.Config.RGB_565)
                    .c(true)
                    .a(new ThumbnailDisplayer())
                    .c(R.drawable.icon_grid_image)
                    .b(R.drawable.icon_grid_image)
                    .a(R.drawable.icon_grid_image)
                    .a();

            videoOptions = new f_2()
                    .a(true)
                    .b(true)
                    .a(Bitmap.Config.RGB_565)
                    .c(true)
                    .a(new ThumbnailDisplayer())
                    .c(R.drawable.icon_grid_video)
                    .b(R.drawable.icon_grid_video)
                    .a(R.drawable.icon_grid_video)
                    .a();

            // Each exact variant starts from its base option set and then sets the EXACTLY mode
            // value and b(false).
            exactPhotoOptions = new f_2().a(photoOptions).a(com.g.a.b.a.e.EXACTLY).b(false).a();
            exactVideoOptions = new f_2().a(videoOptions).a(com.g.a.b.a.e.EXACTLY).b(false).a();
        }

        alertsView.setListener(new bc(this));

        rootView.findViewById(R.id.contacts_backup_container).setOnClickListener(new bd(this));
    }

    /**
     * Requests a backup refresh, then redraws the top banner and storage card from the current
     * flags. The sync logger is released last.
     */
    private void refreshAll() {
        BackupManager.getInstance().refresh();
        onContactsUpdated();

        updateTopStatus();
        updateCloudStorage();

        releaseSyncLogger();
    }

    final void onContactsUpdated() {
    }

    /**
     * Copies the media flags into fields first, so updateTopStatus sees them on its next run. It
     * then shows one of three states: disabled, empty, or normal. Last, it reconciles the
     * low-storage and subscription alerts with the state's error and asks for the menu to be
     * rebuilt.
     */
    private void updateMediaCard(MediaState mediaState) {
        View disabledState = rootView.findViewById(R.id.media_disabled);
        View emptyState = rootView.findViewById(R.id.media_empty);
        View normalState = rootView.findViewById(R.id.media_normal);

        mediaActive = mediaState.enabled && mediaState.syncing;
        mediaEnabled = mediaState.enabled;
        mediaRefreshing = mediaState.refreshing;

        boolean enabled = mediaState.enabled;

        if (!enabled) {
            ViewUtils.hide(emptyState);
            ViewUtils.hide(normalState);
        } else {
            TextView title = (TextView) normalState.findViewById(R.id.backup_status_title);
            TextView subtitle = (TextView) normalState.findViewById(R.id.backup_status_subtitle);
            View syncIcon = normalState.findViewById(R.id.media_sync_icon);
            View syncedIcon = normalState.findViewById(R.id.media_synced_icon);

            // While refreshing, the normal card shows only the refresh title and a spinning sync
            // icon. Counts and the subtitle are not shown.
            if (mediaState.refreshing) {
                title.setText(R.string.label_home_media_refresh_title);

                ViewUtils.hide(emptyState);
                ViewUtils.show(normalState);
                ViewUtils.show(title);
                ViewUtils.collapse(subtitle);
                ViewUtils.hide(syncedIcon);
                ViewUtils.show(syncIcon);

                syncIcon.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_sync_content_animation));
            } else {
                ViewUtils.show(title);
                ViewUtils.show(subtitle);
                // The empty state applies only when nothing is syncing and both counts are zero.
                // Otherwise the normal card is shown, for example while syncing with zero items.
                boolean showEmptyContent = !mediaState.syncing && mediaState.photoCount == 0 && mediaState.videoCount == 0;
                boolean showSyncContent = !showEmptyContent;
                ViewUtils.setVisibility(emptyState, showEmptyContent ? View.VISIBLE : View.INVISIBLE);
                ViewUtils.setVisibility(normalState, showSyncContent ? View.VISIBLE : View.INVISIBLE);

                if (showSyncContent) {
                    // Records whether the icon is already visible and animating before its
                    // visibility changes, so a running animation is not restarted.
                    boolean animating = syncIcon.getVisibility() == View.VISIBLE && syncIcon.getAnimation() != null;

                    ViewUtils.setVisibility(syncIcon, mediaState.syncing ? View.VISIBLE : View.INVISIBLE);
                    ViewUtils.setVisibility(syncedIcon, !mediaState.syncing ? View.VISIBLE : View.INVISIBLE);

                    if (!animating) {
                        syncIcon.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_sync_content_animation));
                    }

                    if (mediaState.syncing) {
                        title.setText(R.string.label_home_media_sync_active_title);
                        // The progress value is passed as a string into the localized format.
                        subtitle.setText(String.format(App.getContext().getString(R.string.label_home_media_sync_active_progress), String.valueOf(mediaState.progress)));
                    } else {
                        syncIcon.clearAnimation();
                        // Builds the title from the plural counts, with the divider only between
                        // them. For example 3 photos and 2 videos give both parts joined by the
                        // divider, while 0 photos and 2 videos give only the video part.
                        StringBuilder sb = new StringBuilder();

                        if (mediaState.photoCount > 0) {
                            sb.append(App.getContext().getResources().getQuantityString(R.plurals.label_home_photos_count, mediaState.photoCount, mediaState.photoCount));
                        }

                        if (mediaState.videoCount > 0) {
                            if (mediaState.photoCount > 0) {
                                sb.append(" ").append(App.getContext().getString(R.string.label_home_media_count_divider)).append(" ");
                            }
                            sb.append(App.getContext().getResources().getQuantityString(R.plurals.label_home_videos_count, mediaState.videoCount, mediaState.videoCount));
                        }

                        title.setText(sb.toString());

                        long lastBackupTime = mediaState.lastBackupTime;
                        String backupTimeText;
                        // A negative lastBackupTime shows the never-backed-up text. Any other
                        // value is formatted as a time.
                        if (lastBackupTime < 0) {
                            backupTimeText = App.getContext().getString(R.string.label_home_backup_last_update_time_never);
                        } else {
                            backupTimeText = AppUtils.formatTime(App.getContext(), lastBackupTime);
                        }
                        subtitle.setText(String.format(App.getContext().getString(R.string.label_home_backup_last_update_time), backupTimeText));
                    }
                }
            }
        }

        // The disabled view uses INVISIBLE rather than GONE, so the card keeps its size whichever
        // state is shown.
        ViewUtils.setVisibility(disabledState, !enabled ? View.VISIBLE : View.INVISIBLE);

        // Code 1 replaces a subscription alert with a low-storage alert, shown only while media is
        // active; when media is not active the low-storage alert is removed. Code 2 does the
        // reverse. Other codes leave alerts unchanged, and a null error removes both alert types.
        if (mediaState.error != null) {
            switch (mediaState.error.code) {
                case 1:
                    alertsView.removeAlertsOfType(AlertType.SUBSCRIPTION_EXPIRATION);

                    if (mediaActive) {
                        showLowStorageAlert();

                            // The host activity is cast to DashboardActivity, so this path
                            // requires that host.
                            if (firstResume && getActivity() != null) {
                                firstResume = false;
                                ((DashboardActivity) getActivity()).runWithSyncEvent(new be(this));
                            }
                    } else {
                        alertsView.removeAlertsOfType(AlertType.CLOUD_LOW_STORAGE);
                    }
                    break;
                case 2:
                    alertsView.removeAlertsOfType(AlertType.CLOUD_LOW_STORAGE);
                    showSubscriptionAlert();
                    break;
                default:
                    break;
            }
        } else {
            alertsView.removeAlertsOfType(AlertType.CLOUD_LOW_STORAGE);
            alertsView.removeAlertsOfType(AlertType.SUBSCRIPTION_EXPIRATION);
        }

        invalidateMenu();
    }

    /**
     * Fills each of the eight slots from the list in order. Slots past the end of the list, or
     * every slot when the list is null, get a null bitmap; for example, 3 items fill slots 0 to 2
     * and clear slots 3 to 7.
     */
    private void loadGalleryThumbnails(ArrayList<MediaItem> items) {
        View gallery = rootView.findViewById(R.id.media_normal).findViewById(R.id.media_last_synced_gallery);

        for (int i = 0; i < thumbnailIds.length; i++) {
            View itemView = gallery.findViewById(thumbnailIds[i]);
            MediaItem item = (items != null && items.size() > i) ? items.get(i) : null;

            RecycleableImageView image = (RecycleableImageView) itemView.findViewById(R.id.image);

            if (item != null) {
                String uri = item.url;
                boolean imageLoaded = false;

                if (item.localPath != null) {
                    File file = new File(item.localPath);

                    if (file != null && file.exists() && file.length() > 0) {
                        uri = "file://" + file.getAbsolutePath();

                        imageLoaded = true;
                    }
                }

                d_2 options = item.isImage ? photoOptions : videoOptions;

                if (imageLoaded) {
                    options = item.isImage ? exactPhotoOptions : exactVideoOptions;
                }

                com.g.a.c.a_2 mediaInfo = new com.g.a.c.a_2(item.isImage, item.mediaId, item.mimeType);

                // For each slot the image view is passed to g_2's instance first, and only then is
                // the load request made with the chosen uri, options and media info.
                g_2.a().a(image);
                g_2.a().a(uri, new com.g.a.b.e.b_2(image), options, null, null, mediaInfo);
            } else {
                image.setRecycleableBitmap(null);
            }
        }
    }

    /**
     * Picks exactly one of four top views: offline, low-battery error, normal, or disabled. It
     * also sets the background colour and cloud animation for that state. It reads flags set by
     * updateMediaCard and setBackupStatus, so it shows stale values until those have run.
     */
    final void updateTopStatus() {
        View topDisabled = rootView.findViewById(R.id.top_disabled);
        View topNormal = rootView.findViewById(R.id.top_normal);
        View topOffline = rootView.findViewById(R.id.top_no_connection);
        View topError = rootView.findViewById(R.id.top_error);

        View container = rootView.findViewById(R.id.home_container);
        View topDisabledArrows = rootView.findViewById(R.id.top_disabled_arrows);
        InfiniteCloudsView cloudsView = (InfiniteCloudsView) rootView.findViewById(R.id.ic_clouds);

        boolean wifiConnected = AppUtils.isWifiConnected(App.getContext());
        boolean mobileConnected = AppUtils.isMobileConnected(App.getContext());

        // Offline starts as having neither wifi nor mobile, and may be forced true below by the
        // wifi-only setting.
        boolean offline = !wifiConnected && !mobileConnected;

        boolean lowBattery = false;

        // The labelled block lets the battery check exit early without setting lowBattery. The
        // check runs only when media backup is enabled and media is actively syncing with the
        // pause setting on.
        lowBatteryLabel: {
            if (App.getSettings().isMediaBackupEnabled()) {
                if (App.getSettings().isWifiOnly() && !wifiConnected) {
                    offline = true;
                }

                if (mediaActive && App.getSettings().isLowBatteryPauseEnabled()) {
                    float batteryLevel = AppUtils.getBatteryLevel(getContext());

                    // A level of 0.3 or more, or any charging state, leaves lowBattery false. For
                    // example 0.25 while unplugged sets it, and 0.25 while charging does not.
                    if (batteryLevel >= 0.3f || AppUtils.isCharging(getContext())) {
                        break lowBatteryLabel;
                    }

                    lowBattery = true;
                }
            }
        }

        // The offline branch below wins whenever this condition is false.
        if (!listenersRegistered && !offline) {
            if (lowBattery) {
                TextView errTitle = (TextView) topError.findViewById(R.id.error_title);
                TextView errHint = (TextView) topError.findViewById(R.id.error_hint);

                errTitle.setText(R.string.label_home_top_error_low_battery_title);
                errHint.setText(R.string.label_home_top_error_low_battery_hint);

                ViewUtils.show(topError);
                ViewUtils.hide(topOffline);
                ViewUtils.hide(topNormal);
                ViewUtils.hide(topDisabled);

                container.setBackgroundResource(R.color.home_background_no_active);
                cloudsView.stopClouds();
            } else {
                TextView txt = (TextView) topNormal.findViewById(R.id.backup_status_title);
                View sync = topNormal.findViewById(R.id.cloud_sync_icon);
                View synced = topNormal.findViewById(R.id.cloud_synced_icon);

                // Refreshing counts only when media is enabled, and it takes precedence over
                // syncing.
                boolean topNormalDisabled = isMediaDisabled();
                boolean syncing = isSyncing();
                boolean animating = sync.getVisibility() == View.VISIBLE && sync.getAnimation() != null;
                boolean refreshing = !topNormalDisabled && isMediaRefreshing();

                container.setBackgroundResource(R.color.home_background_normal);

                ViewUtils.hide(topOffline);
                ViewUtils.hide(topError);

                ViewUtils.setVisibility(sync, syncing ? View.VISIBLE : View.INVISIBLE);
                ViewUtils.setVisibility(synced, !syncing ? View.VISIBLE : View.INVISIBLE);

                if (refreshing) {
                    ViewUtils.show(topNormal);
                    ViewUtils.hide(topDisabled);
                    ViewUtils.hide(synced);
                    ViewUtils.show(sync);

                    txt.setText(R.string.label_home_top_refresh_state);

                    if (!animating) {
                        sync.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_sync_content_animation));
                    }
                } else if (syncing) {
                    ViewUtils.show(topNormal);
                    ViewUtils.hide(topDisabled);
                    txt.setText(R.string.label_home_top_sync_active);

                    if (!animating) {
                        sync.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_sync_content_animation));
                    }

                    // Clouds animate only in the syncing state. Every other state stops them.
                    cloudsView.startClouds();
                } else {
                    if (animating) sync.clearAnimation();

                    cloudsView.stopClouds();

                    // When nothing is syncing or refreshing, disabled media shows the disabled
                    // view. Otherwise the all-synced text is shown.
                    ViewUtils.setVisibility(topDisabled, topNormalDisabled ? View.VISIBLE : View.INVISIBLE);
                    ViewUtils.setVisibility(topNormal, !topNormalDisabled ? View.VISIBLE : View.INVISIBLE);

                    if (!topNormalDisabled) txt.setText(R.string.label_home_top_all_synced);
                }
            }
        } else {
            ViewUtils.show(topOffline);
            ViewUtils.hide(topError);
            ViewUtils.hide(topNormal);
            ViewUtils.hide(topDisabled);

            container.setBackgroundResource(R.color.home_background_no_active);
            cloudsView.stopClouds();
        }

        // Arrows follow the disabled view's visibility, except in landscape where they are hidden
        // while that view shows. They are adjusted only when either action bar flag is set.
        if (AppConfig.showActionBarLogo || AppConfig.customHomeActionBar) {
            int orientation = App.getContext().getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE && topDisabled.getVisibility() == View.VISIBLE) {
                ViewUtils.setVisibility(topDisabledArrows, View.INVISIBLE);
            } else {
                ViewUtils.setVisibility(topDisabledArrows, topDisabled.getVisibility());
            }
        }
    }

    /**
     * Asks the host activity to rebuild its options menu, which re-runs onCreateOptionsMenu and
     * its alerts check. The host must be a BaseActivity.
     */
    private void invalidateMenu() {
        ((BaseActivity) getActivity()).invalidateOptionsMenu();
    }

    /**
     * Does nothing unless cloud storage is enabled and the current layout has the storage card.
     */
    final void updateCloudStorage() {
        if (AppConfig.cloudStorageEnabled) {
            View cardStorageView = rootView.findViewById(R.id.cloud_storage);

            if (cardStorageView != null) {
                TextView statusView = (TextView) cardStorageView.findViewById(R.id.cloud_storage_status);
                HomeCloudStorageBar progressBar = (HomeCloudStorageBar) cardStorageView.findViewById(R.id.cloud_storage_bar);

                CloudStorageInfo cloudStorage = App.getCloudStorage();

                // Unknown total space shows progress -1 and the unknown-status text. Unknown used
                // space is counted as 0.
                if (cloudStorage == null || cloudStorage.getTotalSpace() == null) {
                    progressBar.setProgress(-1);
                    statusView.setText(R.string.label_home_cloud_storage_unknown_status);
                } else {
                    long busy = 0L;

                    if (cloudStorage.getUsedSpace() != null) {
                        busy = cloudStorage.getUsedSpace();
                    }

                    long capacity = cloudStorage.getTotalSpace();

                    // Used over total, clamped to 0 to 1 and turned into a percent; for example 3
                    // GB used of 4 GB gives 75. With a zero total, a nonzero used value gives
                    // Infinity, which clamps to 100, and 0 over 0 gives NaN, which casts to 0.
                    float status = (float) busy / (float) capacity;

                    if (status > 1f) status = 1f;
                    if (status < 0f) status = 0f;

                    progressBar.setProgress((int) (status * 100f));

                    String usedSpace = AppUtils.formatSizeWithPatternAndUnits(busy, false,
                                                  App.getContext().getString(R.string.label_integer_byte_count_string), "kM");
                    String totalSpace = AppUtils.formatSizeWithPattern(capacity, false,
                                                   App.getContext().getString(R.string.label_integer_byte_count_string));

                    String statusString = String.format(App.getContext().getString(R.string.label_home_cloud_storage_status_format), usedSpace, totalSpace);

                    SpannableString spannableStatus = new SpannableString(statusString);

                    String fontPath = App.getContext().getString(R.string.font_home_cloud_storage_status_bold);

                    // The custom font span is applied only when the font resource is non-empty. It
                    // covers the first occurrence of the used-space text in the formatted string.
                    if (fontPath != null && fontPath.length() > 0) {
                        Context context = rootView.getContext();

                        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(context, fontPath);

                        int usedSpaceStart = statusString.indexOf(usedSpace);

                        spannableStatus.setSpan(typefaceSpan, usedSpaceStart, usedSpaceStart + usedSpace.length(), 0);
                    }

                    statusView.setText(spannableStatus);
                }
            }
        }
    }

    /**
     * Contacts backup progress or active media sync both count as syncing for the top banner.
     */
    private boolean isSyncing() {
        return backupInProgress || mediaActive;
    }

    private boolean isMediaDisabled() {
        return !mediaEnabled;
    }

    private boolean isMediaRefreshing() {
        return mediaRefreshing;
    }

    private StorageListener storageListener = null;
    private BackupListener backupListener = null;
    private MediaListener mediaListener = null;

    /**
     * Read by updateTopStatus as part of its condition for the non-offline views.
     */
    private boolean listenersRegistered = false;

    /**
     * The init methods create listener instances only when the fields are null, so each resume
     * after a pause gets new ones. The media listener is added only when cloud storage is enabled.
     */
    private void registerListeners() {
        initStorageListener();
        initBackupListener();
        initMediaListener();

        StorageManager.getInstance().addListener(storageListener);
        BackupManager.getInstance().addListener(backupListener);
        if (AppConfig.cloudStorageEnabled) MediaManager.getInstance().addListener(mediaListener);
    }

    /**
     * Each listener is removed from its manager and its field nulled, matching registerListeners.
     */
    private void unregisterListeners() {
        if (storageListener != null) {
            StorageManager.getInstance().removeListener(storageListener);
            storageListener = null;
        }

        BackupManager.getInstance().removeListener(backupListener);
        if (backupListener != null) backupListener = null;

        if (mediaListener != null) {
            MediaManager.getInstance().removeListener(mediaListener);
            mediaListener = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_contacts_enable:
                onContactsEnableClicked();
                break;
            case R.id.btn_backup_media_enable:
                onBackupMediaEnableClicked();
                break;
            default:
                break;
        }
    }

    private void onContactsEnableClicked() {
    }

    /**
     * Requests permissions only while media backup is off. The host activity is cast to
     * PermissionHost, so it must implement that type.
     */
    private void onBackupMediaEnableClicked() {
        if (!App.getSettings().isMediaBackupEnabled()) {
            PermissionRequester.request(getContext(), (PermissionHost) getActivity(), new bf(this), true, true);
        }
    }

    /**
     * Adds the low-storage alert only while media is active and the alerts view exists.
     */
    final void showLowStorageAlert() {
        if (mediaActive && alertsView != null) {
            AlertItem lowStorage = new AlertItem(AlertType.CLOUD_LOW_STORAGE);

            String freeSpace = "";
            CloudStorageInfo storageInfo = App.getCloudStorage();

            // The free-space phrase stays empty unless both sizes are known and free space is
            // positive. For example 5 GB total with 4.5 GB used gives 0.5 GB formatted into the
            // phrase.
            if (storageInfo != null && storageInfo.getUsedSpace() != null && storageInfo.getTotalSpace() != null) {
                long busySpace = storageInfo.getUsedSpace();
                long totalSpace = storageInfo.getTotalSpace();

                long freeSpaceValue = totalSpace - busySpace;

                if (freeSpaceValue > 0) {
                    freeSpace = String.format(App.getContext().getString(R.string.label_home_alert_low_cloud_storage_free_space), AppUtils.formatSize(freeSpaceValue, false));
                }
            }

            lowStorage.title = String.format(App.getContext().getString(R.string.label_home_alert_low_cloud_storage_title), freeSpace);
            lowStorage.hint = App.getContext().getString(R.string.label_home_alert_low_cloud_storage_hint);

            alertsView.addAlert(lowStorage);
        }
    }

    /**
     * The value returned by getSelectedPlanId is treated as an expiry time in milliseconds. A null
     * or non-positive value removes any expiration alert instead of adding one.
     */
    private void showSubscriptionAlert() {
        if (alertsView != null) {
            Long expireTime = SubscriptionsActivity.getSelectedPlanId();

            if (expireTime == null || expireTime <= 0) {
                alertsView.removeAlertsOfType(AlertType.SUBSCRIPTION_EXPIRATION);
            } else {
                long currentTime = System.currentTimeMillis();

                String title;

                // A past expiry shows the expired title. Otherwise whole remaining days are
                // truncated; for example 36 hours gives 1 day and the plural title, while 20 hours
                // gives 0 and the today title.
                if (expireTime < currentTime) {
                    title = App.getContext().getString(R.string.label_home_alert_subscription_expired_title);
                } else {
                    long remainingTime = expireTime - currentTime;
                    int days = (int) TimeUnit.MILLISECONDS.toDays(remainingTime);

                    if (days == 0) {
                        title = App.getContext().getString(R.string.label_home_alert_subscription_expired_title_today);
                    } else {
                        title = String.format(App.getContext().getResources().getQuantityString(R.plurals.label_home_alert_subscription_expiration_title, days, days), String.valueOf(days));
                    }
                }

                AlertItem expirationAlert = new AlertItem(AlertType.SUBSCRIPTION_EXPIRATION);
                expirationAlert.title = title;

                expirationAlert.hint = App.getContext().getString(R.string.label_home_alert_subscription_expiration_hint);

                alertsView.addAlert(expirationAlert);
            }
        }
    }

    SyncCallback syncCallback = new az(this);

    /**
     * Creates the listener only when none exists, so repeated calls keep one instance until
     * unregisterListeners clears it.
     */
    private void initStorageListener() {
        if (storageListener == null) {
            storageListener = new bg(this);
        }
    }

    private void initBackupListener() {
        if (backupListener == null) {
            backupListener = new ax(this);
        }
    }

    private void initMediaListener() {
        if (mediaListener == null) {
            mediaListener = new ay(this);
        }
    }
}
