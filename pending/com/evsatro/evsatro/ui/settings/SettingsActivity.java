/*
 * Presents the account settings screen. It checks for a stored login token, wires each settings
 * row to one click handler, and fills in the account name, used and total storage, local cache
 * size and app version. On every resume it redraws from the cached storage profile, then refreshes
 * that profile on a background task and redraws again on the UI thread. Tapping the version row
 * three times within three seconds unlocks a hidden endpoints row, and returning from that screen
 * with an OK result logs the user out. Clearing the cache runs on a background task after a
 * confirmation dialog.
 */
package com.evsatro.evsatro.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.AppConfig;
import com.evsatro.evsatro.Analytics;
import com.evsatro.evsatro.App;
import com.evsatro.evsatro.BaseActivity;
import com.evsatro.evsatro.callbacks.Callback;
import com.evsatro.evsatro.subscriptions.SubscriptionManager;
import com.evsatro.evsatro.tool.AppInitializer;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.tool.AuthUtils;
import com.evsatro.evsatro.tool.ClientException;
import com.evsatro.evsatro.tool.Logger;
import com.evsatro.evsatro.tool.NetworkException;
import com.evsatro.evsatro.tool.RateUtils;
import com.evsatro.evsatro.tool.ServerException;
import com.evsatro.evsatro.tool.ViewUtils;
import com.evsatro.evsatro.ui.DialogUtils;
import com.evsatro.evsatro.ui.photos.albums.AlbumUtils;
import com.evsatro.evsatro.ui.photos.family.ManageFamilyActivity;
import com.evsatro.evsatro.ui.settings.autoupload.AutouploadActivity;
import com.evsatro.evsatro.ui.settings.legal.LegalListActivity;
import com.evsatro.evsatro.ui.settings.security.SecurityActivity;
import com.evsatro.evsatro.work.AppComponents;
import com.evsatro.evsatro.work.Prefs;
import com.evsatro.evsatro.work.StorageInfo;
import com.evsatro.evsatro.work.session.SessionManager;
import com.evsatro.cloudikefiles.core.CacheManager;
import com.evsatro.vodafone.R;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Acts as the click listener for every settings row; onClick picks the action from the clicked
 * view's id.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private TextView accountNameView = null;
    private TextView storageUsedView = null;
    private TextView autoUploadView = null;
    private TextView appVersionView = null;
    /**
     * Package-visible and null-checked in showCacheSize, because cache size results arrive
     * asynchronously from refreshInfo's calculation.
     */
    TextView cacheSizeView = null;

    /**
     * Request code given to startActivityForResult for the endpoints screen and matched again in
     * onActivityResult.
     */
    private final static int REQUEST_ENDPOINTS = 125;
    private androidx.appcompat.app.b_2 confirmDialog = null;
    Prefs prefs = null;
    StorageInfo profile = null;
    /**
     * Lets at most one cache size calculation run at a time; refreshInfo sets it and
     * onCacheSizeCalculated clears it.
     */
    private AtomicBoolean cacheSizeCalculating = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate; if either is null the activity finishes below, before any
        // layout or view is set up.
        prefs = AppComponents.getPrefs();
        profile = AppComponents.getStorageInfo();

        super.onCreate(savedInstanceState);

        String accessToken = AppComponents.getPrefs().getToken();
        // An empty stored token sends the user to the login screen and closes this one; otherwise
        // the token is handed to AuthUtils for later requests.
        if (AuthUtils.isTokenEmpty(accessToken)) {
            AuthUtils.redirectToLogin(this, accessToken);
            finish();
        } else {
            AuthUtils.setToken(accessToken);
        }

        // refreshInfo and onResume read both objects, so without them the screen closes before
        // inflating its layout.
        if (prefs == null || profile == null) {
            Logger.warn("Settings", "cannot start: prefs=" + (prefs == null) + " -- profile=" + (profile == null));

            finish();
            return;
        }

        setContentView(R.layout.activity_settings);

        // progress views
        setProgressViews(R.id.layout_progress, R.id.text_task);

        // header title
        setupTitle();

        // find views
        accountNameView = findViewById(R.id.textAccountName);
        storageUsedView = findViewById(R.id.textStorageSpaceUsed);
        autoUploadView = findViewById(R.id.textAutoUpload);
        appVersionView = findViewById(R.id.textAppVersion);
        cacheSizeView = findViewById(R.id.textCacheSize);

        // security
        findViewById(R.id.layoutSecurity).setOnClickListener(this);

        // restore products
        ViewUtils.setVisibility(findViewById(R.id.layoutRestoreProducts), AppConfig.restoreProductsEnabled ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(findViewById(R.id.layoutRestoreProductsDivider), AppConfig.restoreProductsEnabled ? View.VISIBLE : View.GONE);

        // The restore row and its divider are shown only when AppConfig.restoreProductsEnabled,
        // and only then does the row get a click listener.
        if (AppConfig.restoreProductsEnabled) {
            findViewById(R.id.layoutRestoreProducts).setOnClickListener(this);
        }

        // auto upload
        findViewById(R.id.layoutAutoUpload).setOnClickListener(this);
        // storage usage
        findViewById(R.id.layoutStorageUsage).setOnClickListener(this);
        // clear cache
        findViewById(R.id.layoutClearCache).setOnClickListener(this);
        // faq
        findViewById(R.id.layoutFaq).setOnClickListener(this);
        // legal terms
        findViewById(R.id.layoutLegalTerms).setOnClickListener(this);
        // logout
        findViewById(R.id.layoutLogout).setOnClickListener(this);
        // rate
        if (RateUtils.checker.canRate(this)) {
            findViewById(R.id.layoutRateApp).setOnClickListener(this);
        } else {
            // When RateUtils reports that the app cannot be rated, the row and its divider are
            // removed from the layout instead of getting a listener.
            findViewById(R.id.layoutRateApp).setVisibility(View.GONE);
            findViewById(R.id.layoutRateAppDivider).setVisibility(View.GONE);
        }

        // feedback
        findViewById(R.id.layoutSendFeedback).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutSendFeedbackDivider).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutSendFeedback).setOnClickListener(this);

        // endpoints menu item
        if (AppConfig.endpointsEnabled) {
            // One-element arrays serve as mutable holders that the lambda below can capture, since
            // it may only capture effectively final locals; they keep the tap window start and tap
            // count across clicks.
            final long[] startTime = {0};
            final int[] count = {0};
            // The flag is written by onVersionTapped, so once unlocked the endpoints row is shown
            // and clickable on every later visit and the version row gets no tap listener.
            if (SessionManager.getInstance().getSharedPreferences().getBoolean("menu_endpoints", false)) {
                ViewUtils.show(findViewById(R.id.layoutEndpoints));
                ViewUtils.show(findViewById(R.id.endpoints_divider));
                findViewById(R.id.layoutEndpoints).setOnClickListener(this);
            } else {
                findViewById(R.id.layoutAppVersion).setOnClickListener(v -> {
                    onVersionTapped(startTime, count, v);
                });
            }
            if (SessionManager.getInstance().getSharedPreferences().getBoolean("menu_endpoints", false)) {
                ViewUtils.show(findViewById(R.id.layoutEndpoints));
                ViewUtils.show(findViewById(R.id.endpoints_divider));
            }
        }

        // The FAQ row and its divider are hidden here even though the row was given a click
        // listener above.
        ViewUtils.hide(findViewById(R.id.layoutFaqDivider));
        ViewUtils.hide(findViewById(R.id.layoutFaq));

        // The family and subscriptions rows are shown and made clickable only when their feature
        // check passes; otherwise they stay as the layout defines them.
        if (AlbumUtils.isFamilyEnabled()) {
            View familyView = findViewById(R.id.layoutFamily);
            familyView.setOnClickListener(this);
            ViewUtils.show(findViewById(R.id.dividerFamily));
            ViewUtils.show(familyView);
        }

        if (AppUtils.isSubscriptionsEnabled()) {
            View subscriptionsView = findViewById(R.id.layoutSubscriptions);
            subscriptionsView.setOnClickListener(this);
            ViewUtils.show(findViewById(R.id.layoutSubscriptionsDivider));
            ViewUtils.show(subscriptionsView);
        }
    }

    /**
     * Counts taps inside a 3000 ms window that opens on the first tap; a tap after the window
     * restarts the count at 1. Example: taps at t, t+1000 and t+2500 give counts 1, 2 and 3 and
     * unlock the row, while a tap at t+3500 would reset the count to 1. Only the third tap
     * unlocks; further taps in the same window add nothing.
     */
    private void onVersionTapped(long[] startTime, int[] count, View v) {
        long currTime = System.currentTimeMillis();
        if (startTime[0] == 0 || currTime - startTime[0] > 3000) {
            startTime[0] = currTime;
            count[0] = 1;
        } else {
            count[0]++;
        }
        if (count[0] == 3) {
            ViewUtils.show(findViewById(R.id.layoutEndpoints));
            ViewUtils.show(findViewById(R.id.endpoints_divider));
            findViewById(R.id.layoutEndpoints).setOnClickListener(this);
            // Persisted so that onCreate shows the endpoints row directly on later visits.
            SessionManager.getInstance().getSharedPreferences().edit().putBoolean("menu_endpoints", true).apply();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // completely refresh activity info
        refreshInfo();

        // update user info
        executeTask(new TaskCallback() {
            @Override
            public boolean run(int taskId) throws ServerException, ClientException {
                try {
                    // Refreshes the profile from the server off the UI thread and posts the redraw
                    // to the UI thread, because it touches views. A NetworkException is ignored,
                    // so the values already drawn from the cached profile stay on screen.
                    profile.refresh();

                    runOnUiThread(() -> refreshInfo());
                } catch (NetworkException e) {
                }

                return false;
            }
        }, false);

        // update auto-upload state
        autoUploadView.setText(prefs.isAutoUploadEnabled() ?
                getResources().getString(R.string.settings__cameraUpload__autouploadEnabled) : getResources().getString(R.string.settings__cameraUpload__autouploadDisabled));
    }


    private void setupTitle() {
        // set label
        setToolbarTitle(getString(R.string.settings__title));
    }


    /**
     * Redraws every account field from prefs and the cached profile. onResume calls it directly
     * and again after the background profile refresh.
     */
    final void refreshInfo() {
        if (!isReady()) {
            // activity is not ready yet
            return;
        }

        if (prefs.getUser() == null) {
            // corrupted storage state: cannot found current user
            finish();
            return;
        }

        // setup account name
        accountNameView.setText(profile.getAccountName());

        // setup used space
        long usedSpace = 0L;

        // A missing used or quota value is shown as zero rather than left blank.
        if (profile.getUsedBytes() != null) {
            usedSpace = profile.getUsedBytes();
            Logger.debug("Settings", "used space: " + usedSpace);
        }

        Long quotaBytes = profile.getBytesLimit();
        if (quotaBytes == null) {
            quotaBytes = 0L;
        }

        // Used and quota sizes are formatted separately. With AppConfig.useCompactFormat the quota
        // uses the same integer format string as the used value; otherwise it uses the
        // two-argument formatSize default.
        String usedSpaceString = AppInitializer.formatSize(usedSpace, false, getString(R.string.byteCountFormatter__format__integer), "kM");
        String quotaSpaceString =
                AppConfig.useCompactFormat
                        ? AppInitializer.formatSize(quotaBytes, false, getString(R.string.byteCountFormatter__format__integer), null)
                        : AppInitializer.formatSize(quotaBytes, false);
        // The spaceUsed format receives the used string first and the quota string second.
        String storageUsageString = String.format(
                getString(R.string.settings__spaceUsed__format),
                usedSpaceString, quotaSpaceString
        );

        storageUsedView.setText(storageUsageString);

        // compareAndSet lets only the first of several overlapping refreshes start a calculation;
        // later ones skip it until onCacheSizeCalculated clears the flag.
        if (cacheSizeCalculating.compareAndSet(false, true)) {
            AppUtils.calculateSize(getCacheDir(), this::onCacheSizeCalculated);
        }

        // If the package lookup fails, the stack trace is printed and the version view is set to
        // null.
        String versionName = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        appVersionView.setText(versionName);
    }

    /**
     * Receives the size of the app cache directory from AppUtils.calculateSize, adds
     * CacheManager's size and posts the total to the UI thread. It returns Unit because the
     * callback is a Kotlin function type. The flag is cleared after posting, so the next
     * refreshInfo can start a new calculation.
     */
    private Unit onCacheSizeCalculated(long cacheSize1) {
        long cacheSize = cacheSize1 + CacheManager.getInstance().getSize();
        runOnUiThread(() -> showCacheSize(cacheSize));
        cacheSizeCalculating.set(false);
        return Unit.INSTANCE;
    }

    private void showCacheSize(long cacheSize) {
        if (cacheSizeView != null) {
            cacheSizeView.setText(AppInitializer.formatSize(cacheSize, false));
        }
    }

    /**
     * Shows a two-button dialog whose positive button is labelled by message_res. Only the
     * positive button runs cb, passing null; cancel does nothing.
     */
    void showConfirmDialog(String message, int message_res, String title, Callback<Void> cb) {
        DialogUtils.show(this, title, message,
                message_res, R.string.common__action__cancel,
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onPositive() {
                        cb.run(null);
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the endpoints screen triggers logout; every result is still
        // passed on to super.
        if (requestCode == REQUEST_ENDPOINTS) {
            if (resultCode == Activity.RESULT_OK) {
                executeTask(new TaskCallback() {
                    @Override
                    public boolean run(int taskId) throws NetworkException, ServerException, ClientException {
                        // Marks the user as logged out first, then tears down the connection on
                        // this background task. Session data is cleared on the UI thread only
                        // after that, and onLogoutDone then closes the screen.
                        prefs.setLoggedIn(false);

                        String TAG = "SettingsActivity";
                        String message1 = "Logout> begin.";
                        Logger.info(TAG, message1);

                        showProgressMessage(R.string.settings__logout__progressMessage);

                        AppComponents.destroyConnection();

                        String message2 = "Logout> destroy connection success.";
                        Logger.info(TAG, message2);

                        runOnUiThread(() -> {
                            SessionManager.getInstance().clear();
                            onLogoutDone();
                        });

                        return false;
                    }
                });
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Closes any open confirmation dialog before the activity is destroyed.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutSecurity:
                startActivity(new Intent(this, SecurityActivity.class));
                break;
            case R.id.layoutRestoreProducts:
                SubscriptionManager.restoreProducts();
                break;
            case R.id.layoutAutoUpload:
                startActivity(new Intent(this, AutouploadActivity.class));
                break;
            case R.id.layoutStorageUsage:
                startActivity(new Intent(this, StorageUsageActivity.class));
                break;
            case R.id.layoutClearCache:
                showConfirmDialog(
                        getString(R.string.app__name),
                        R.string.common__action__clear,
                        getString(R.string.settings__clearCache__confirm),
                        this::onClearCacheConfirmed
                );
                break;
            case R.id.layoutFaq:
                // The preferred-language string is appended directly to the FAQ base URL, and the
                // result is opened with ACTION_VIEW.
                String faqUrl = AppConfig.faqUrl + getString(R.string.preferredLanguage);
                Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl));
                startActivity(urlIntent);
                break;
            case R.id.layoutLegalTerms:
                startActivity(new Intent(this, LegalListActivity.class));
                break;
            case R.id.layoutSendFeedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.layoutEndpoints:
                // Started for result so that onActivityResult can log out when the endpoints
                // screen returns OK.
                Intent i = new Intent(this, EndpointsActivity.class);
                startActivityForResult(i, REQUEST_ENDPOINTS);
                break;
            case R.id.layoutLogout:
                DialogUtils.show(this, getString(R.string.settings__logout__confirm),
                        getString(R.string.app__name), R.string.common__action__logout, R.string.common__action__cancel, new DialogUtils.DialogCallback() {
                            @Override
                            public void onPositive() {
                                // The logout click event is logged before App.logout runs.
                                Analytics.INSTANCE.logEvent("settings_logout_click", (Bundle) null);
                                App.getInstance().logout();
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
                break;
            case R.id.layoutSubscriptions:
                SubscriptionManager.openSubscriptions(this);
                break;
            case R.id.layoutRateApp:
                onRateAppClicked();
                break;
            case R.id.layoutFamily:
                startActivity(new Intent(this, ManageFamilyActivity.class));
                break;
        }
    }

    /**
     * Runs only after the user confirms in showConfirmDialog. It performs the Glide library call
     * and clears CacheManager on a background task, then shows the new size.
     */
    private void onClearCacheConfirmed(Void aVoid) {
        executeTask(new TaskCallback() {
            @Override
            public boolean run(int taskId) throws NetworkException, ServerException, ClientException {
                // retry a few times, give up once the attempts are used up
                for (int i = 3; ; i--) {
                    // i counts down from 3, and a failure throws only when i <= 0. That allows up
                    // to four attempts with 500 ms pauses between them, and the last failure's
                    // message becomes a ClientException.
                    try {
                        com.bumptech.glide.b_2.a(App.getInstance()).g();
                        CacheManager.getInstance().clear();
                        break;
                    } catch (Exception e) {
                        if (i <= 0) {
                            throw new ClientException(e.getMessage());
                        }
                        SystemClock.sleep(500);
                    }
                }
                // After clearing, only CacheManager's size is shown; the cache directory size that
                // refreshInfo adds in is not recomputed here.
                runOnUiThread(() -> {
                    long cacheSize = CacheManager.getInstance().getSize();
                    cacheSizeView.setText(AppInitializer.formatSize(cacheSize, false));
                });
                return false;
            }
        }, false);
    }

    /**
     * Reads the field into a local once and dismisses the dialog only if it is currently showing.
     */
    private void dismissDialog() {
        androidx.appcompat.app.b_2 dialog = confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }


    /**
     * Closes the settings screen once logout is complete; it is called on the UI thread after the
     * session has been cleared.
     */
    final void onLogoutDone() {
        // ok, finish activity
        Logger.info("SettingsActivity", "Logout> send activity result.");

        finish();
    }

    private void onRateAppClicked() {
        rateApp();
    }

    /**
     * Up navigation closes this screen; any other item returns false without calling super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return false;
    }

}
