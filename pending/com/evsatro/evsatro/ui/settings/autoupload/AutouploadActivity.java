/*
 * Settings screen for automatic media upload: a main on/off switch, video and mobile-data
 * sub-options, and a row that opens the folder picker. Each row's click handler flips the current
 * value and passes it to enableAutoUpload, setVideoUpload or setCellularUpload, which update the
 * switch and write the matching Prefs flag. Turning upload on first goes through a permission
 * request, and AutouploadPermissionListener forwards its result to one shared callback; turning it
 * off calls that callback directly with false. Prefs are fetched lazily through PrefsFactory, and
 * views are looked up once per id and cached.
 */
package com.evsatro.evsatro.ui.settings.autoupload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.evsatro.evsatro.Analytics;
import com.evsatro.evsatro.BaseActivity;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.notifications.backup.BackupNotifications;
import com.evsatro.evsatro.tool.AppInitializer;
import com.evsatro.evsatro.tool.Logger;
import com.evsatro.evsatro.tool.permissions.PermissionManager;
import com.evsatro.evsatro.tool.permissions.PermissionUtils;
import com.evsatro.evsatro.ui.photos.common.AlbumUtils;
import com.evsatro.evsatro.work.AppComponents;
import com.evsatro.evsatro.work.Prefs;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AutouploadActivity extends BaseActivity {
    /**
     * Static bridges that let the anonymous listeners and callbacks below reach this activity's
     * private members.
     */
    public static final Prefs getPrefs(AutouploadActivity a) { return a.prefs();}

    public static final void applyAutoUpload(AutouploadActivity a, boolean b) {
        a.enableAutoUpload(b);
    }

    public static final void applyVideoUpload(AutouploadActivity a, boolean b) {
        a.setVideoUpload(b);
    }

    public static final void applyCellularUpload(AutouploadActivity a, boolean b) {
        a.setCellularUpload(b);
    }

    /**
     * Resolved on the first prefs() call and reused for the life of the activity.
     */
    private final Lazy prefsLazy = LazyKt.lazy(PrefsFactory.INSTANCE);
    /**
     * Maps a view id to its view; created on first lookup by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evsatro.vodafone.R.layout.activity_autoupload);
        setToolbarTitle(getString(com.evsatro.vodafone.R.string.settings__cameraUpload__manage));
        ((LinearLayoutCompat) _$_findCachedViewById(R.id.layoutAutoUpload)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Prefs prefs = AutouploadActivity.getPrefs(AutouploadActivity.this);
                        // XOR with true negates the stored flag, so a tap while upload is on asks
                        // to disable it, and a tap while off asks to enable it, which may show a
                        // permission prompt.
                        AutouploadActivity.applyAutoUpload(AutouploadActivity.this, prefs.isAutoUploadEnabled() ^ true);
                    }
                });
        ((LinearLayoutCompat) _$_findCachedViewById(R.id.layoutAutoUploadVideo)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SwitchCompat switchAutoUploadVideo = (SwitchCompat) AutouploadActivity.this._$_findCachedViewById(R.id.switchAutoUploadVideo);
                        // The new value is the opposite of what the switch currently shows, not of
                        // the stored pref; the two can differ because onCreate hides the stored
                        // flag while the main switch is off.
                        AutouploadActivity.applyVideoUpload(AutouploadActivity.this, switchAutoUploadVideo.isChecked() ^ true);
                        AlbumUtils.syncState();
                    }
                });
        ((LinearLayoutCompat) _$_findCachedViewById(R.id.layoutAutoUploadCellular)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SwitchCompat switchAutoUploadCellular = (SwitchCompat) AutouploadActivity.this._$_findCachedViewById(R.id.switchAutoUploadCellular);
                        AutouploadActivity.applyCellularUpload(AutouploadActivity.this, switchAutoUploadCellular.isChecked() ^ true);
                        AlbumUtils.syncState();
                    }
                });
        ((LinearLayoutCompat) _$_findCachedViewById(R.id.layoutAutoUploadFolders)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        AutouploadActivity.this.startActivity(new Intent(AutouploadActivity.this, BucketActivity.class));
                    }
                });
        Prefs prefs = prefs();
        boolean uploadEnabled = prefs.isAutoUploadEnabled();
        SwitchCompat switchAutoUpload = (SwitchCompat) _$_findCachedViewById(R.id.switchAutoUpload);
        switchAutoUpload.setChecked(uploadEnabled);
        SwitchCompat switchAutoUploadVideo = (SwitchCompat) _$_findCachedViewById(R.id.switchAutoUploadVideo);
        Prefs prefs2 = prefs();
        // Sub-switches appear checked only when the main switch is on; for example,
        // isVideoUploadEnabled true with auto upload off shows the video switch unchecked.
        switchAutoUploadVideo.setChecked(prefs2.isVideoUploadEnabled() && uploadEnabled);
        SwitchCompat switchAutoUploadCellular = (SwitchCompat) _$_findCachedViewById(R.id.switchAutoUploadCellular);
        Prefs prefs3 = prefs();
        // Mobile-data upload is stored as its inverse, the wifi-only flag.
        switchAutoUploadCellular.setChecked(!prefs3.isWifiOnly() && uploadEnabled);
        LinearLayoutCompat layoutAutoUploadVideo = (LinearLayoutCompat) _$_findCachedViewById(R.id.layoutAutoUploadVideo);
        // While auto upload is off, the video and mobile-data rows are disabled.
        layoutAutoUploadVideo.setEnabled(uploadEnabled);
        LinearLayoutCompat layoutAutoUploadCellular = (LinearLayoutCompat) _$_findCachedViewById(R.id.layoutAutoUploadCellular);
        layoutAutoUploadCellular.setEnabled(uploadEnabled);
    }

    /**
     * The callback is the only place that writes the auto-upload flag and the main switch, so
     * their final value comes from the permission result, not from the requested value.
     */
    private final void enableAutoUpload(boolean enable) {
        AppInitializer.PrefsCallback callback = new AppInitializer.PrefsCallback() {
            @Override
            public final void onResult(boolean success, AppInitializer.PermissionState errorState) {
                Prefs prefs = AutouploadActivity.getPrefs(AutouploadActivity.this);
                // Stores the result rather than the request, so a denied permission leaves auto
                // upload off even though the user tried to enable it.
                prefs.setAutoUploadEnabled(success);
                if (success) {
                    AlbumUtils.startSync();
                    SwitchCompat switchAutoUploadCellular = (SwitchCompat) AutouploadActivity.this._$_findCachedViewById(R.id.switchAutoUploadCellular);
                    Prefs prefs2 = AutouploadActivity.getPrefs(AutouploadActivity.this);
                    // On success the mobile-data switch is restored from the stored wifi-only
                    // flag; the video switch is not changed here.
                    switchAutoUploadCellular.setChecked(!prefs2.isWifiOnly());
                    BackupNotifications.update(0);
                } else {
                    // On denial or disable, both sub-options are switched off and saved (wifi-only
                    // true, video false), so re-enabling later starts with both unchecked.
                    AutouploadActivity.applyCellularUpload(AutouploadActivity.this, false);
                    AutouploadActivity.applyVideoUpload(AutouploadActivity.this, false);
                }
                LinearLayoutCompat layoutAutoUploadVideo = (LinearLayoutCompat) AutouploadActivity.this._$_findCachedViewById(R.id.layoutAutoUploadVideo);
                layoutAutoUploadVideo.setEnabled(success);
                LinearLayoutCompat layoutAutoUploadCellular = (LinearLayoutCompat) AutouploadActivity.this._$_findCachedViewById(R.id.layoutAutoUploadCellular);
                layoutAutoUploadCellular.setEnabled(success);
                SwitchCompat switchAutoUpload = (SwitchCompat) AutouploadActivity.this._$_findCachedViewById(R.id.switchAutoUpload);
                switchAutoUpload.setChecked(success);
                AlbumUtils.syncState();
            }
        };
        if (enable) {
            // Enabling requires the storage permission; the callback receives the result
            PermissionManager.request(this, this, new AutouploadPermissionListener(callback), true, true);
        } else {
            // Disabling needs no permission, so the callback runs at once with a null error state.
            callback.onResult(false, null);
        }

        if (!enable) {
            // Only disabling is logged to analytics; enabling logs nothing here.
            Analytics.INSTANCE.logEvent("settings_autoupload_disable", null);
        }
    }

    /**
     * Updates the switch and saves the inverse as wifi-only: enabled true gives
     * setWifiOnly(false).
     */
    private final void setCellularUpload(boolean enabled) {
        SwitchCompat switchAutoUploadCellular = (SwitchCompat) this._$_findCachedViewById(R.id.switchAutoUploadCellular);
        switchAutoUploadCellular.setChecked(enabled);
        Prefs prefs = prefs();
        prefs.setWifiOnly(enabled ^ true);
    }

    /**
     * Updates the switch and saves the video flag with the same value.
     */
    private final void setVideoUpload(boolean enabled) {
        SwitchCompat switchAutoUploadVideo = (SwitchCompat) this._$_findCachedViewById(R.id.switchAutoUploadVideo);
        switchAutoUploadVideo.setChecked(enabled);
        Prefs prefs = prefs();
        prefs.setVideoUploadEnabled(enabled);
    }

    private final Prefs prefs() {
        return (Prefs) prefsLazy.getValue();
    }

    /**
     * A null from findViewById is also stored, but get then returns null, so a missing view is
     * looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Adapts a permission result to the PrefsCallback: it logs whether access was granted and
     * forwards that value with a null error state.
     */
    static final class AutouploadPermissionListener implements PermissionUtils.PermissionResultListener {
        @Override
        public final void onPermissionsReqResult(boolean success, String[] permission) {
            Logger.d("AutouploadActivity", "onEnableMediaSync> requestPermission granted: " + success);
            callback.onResult(success, null);
        }
        AutouploadPermissionListener(AppInitializer.PrefsCallback callback) {
            this.callback = callback;
        }
        final AppInitializer.PrefsCallback callback;
    }
    /**
     * Supplier for LazyKt.lazy that returns the Prefs from AppComponents; the single INSTANCE is
     * shared.
     */
    static final class PrefsFactory extends Lambda implements Function0 {
        @Override
        public final Prefs invoke() {
            return AppComponents.getPrefs();}
        public static final PrefsFactory INSTANCE = new PrefsFactory();
        PrefsFactory() {
            super(0);
        }
    }
}
