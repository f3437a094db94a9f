/*
 * A first-run setup wizard that walks an ordered array of SetupStep values. stepIndex marks the
 * current step, and showStep either displays that step's page or finishes once past the end.
 * Choices are stored in the protection preferences (autoupload, autoupload_wifi, backup_contacts).
 * finishSetup copies them into AccountSession, then either asks for the contacts permission or
 * opens the dashboard. Callback classes in this package call back into package-visible methods
 * such as nextStep, showRestoreWhenReady, openDashboard, startContactsSync and the static
 * accessor. A fragment change that arrives while the activity is paused is kept in pendingAction
 * and run after the next resume.
 */
package com.evsatro.evsatro.app.ui.preloader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.AppConfig;
import com.ClientInfo;
import com.evsatro.evsatro.Analytics;
import com.evsatro.evsatro.app.ui.DashboardActivity;
import com.evsatro.evsatro.util.AppLog;
import com.evsatro.evsatro.util.ViewUtils;
import com.evsatro.evsatro.util.permission.PermissionRequester;
import com.evsatro.evsatro.view.CustomTypefaceSpan;
import com.evsatro.evsatro.view.FontTextView;
import com.evsatro.evsatro.view.movement.LinkTouchMovementMethod;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.TaskHandle;
import com.evsatro.evsatro.work.WorkHelper;
import com.evsatro.evsatro.work.contacts.ContactsSync;
import com.evsatro.cloudikecontacts.core.SyncLogger;
import com.evsatro.cloudikecontacts.core.api.ApiClient;
import com.evsatro.vodafone.R;
import com.support.ids.RequestIdGenerator;

/**
 * Empty until onCreate picks the step list from the protection preferences.
 */
public class PreloaderAppActivity extends com.evsatro.evsatro.BaseActivity2 { private SetupStep[] steps = new SetupStep[] {};
    /**
     * Set only when a step's page is actually shown. A skipped OTHER_APPS step never updates it.
     */
    private int stepIndex = 0;

    private View fragmentContainer;
    private View pagesContainer;

    private View firstUploadContent1;
    private View firstUploadContent2;

    /**
     * Assigned only in the radio-button branch of showAutoUploadStep; findViewById can leave them
     * null.
     */
    private RadioButton wifiOnlyButton;
    private RadioButton wifiAnd3gButton;

    /**
     * Kept in step with the radio pair by the two text-label clicks.
     */
    boolean allowMobileData = false;

    /**
     * Holds at most one deferred action. A later deferral replaces an earlier one that has not run
     * yet.
     */
    private Runnable pendingAction = null;

    // Accessor for the callback classes of this package
    static void access$3100(PreloaderAppActivity activity, boolean enabled, boolean wifiOnly) {
        // Lets permission callbacks in this package persist the auto-upload choice through the
        // private saveAutoUploadSettings.
        activity.saveAutoUploadSettings(enabled, wifiOnly);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Account details go to ApiClient before any step can load contact backups through it.
        storeAccountInfo();
        SharedPreferences savedSetup = PreloaderSetupProtectionActivity.getProtectionPreferences(this);
        // Protection setup shows only OTHER_APPS. Otherwise the order is AUTOUPLOAD, then
        // CONTACTS_RESTORE.
        boolean isSetupProtection = savedSetup.getBoolean("is_setup_protection", false);
        if (isSetupProtection) {
            steps = new SetupStep[] {
                    SetupStep.OTHER_APPS,
            };
        } else {
            steps = new SetupStep[] {
                    SetupStep.AUTOUPLOAD,
                    SetupStep.CONTACTS_RESTORE,
            };
        }
        getActionBarHelper().hide();

        setContentView(R.layout.activity_preloader_app);

        fragmentContainer = findViewById(R.id.preloader_fragment_container);
        pagesContainer = findViewById(R.id.preloader_pages_container);

        firstUploadContent1 = findViewById(R.id.activityFirstCameraUpload_View_content1);
        firstUploadContent2 = findViewById(R.id.activityFirstCameraUpload_View_content2);

        showStep(0);
    }

    /**
     * True only between onPostResume and the next onPause; showRestoreWhenReady checks it before
     * changing fragments.
     */
    private boolean resumed = false;

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // This runs after super.onPostResume, when fragment transactions can be committed again.
        // The action is cleared after running so it runs only once.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
        resumed = true;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.button_autoupload_wifi_only:
                // Both choice buttons ask for the storage permission; the callback object alone
                // decides which Wi-Fi setting gets saved.
                PermissionRequester.requestStorage(this, this, new WifiOnlyPermissionCallback(this),
                                true, true);
                break;
            case R.id.button_autoupload_wifi_or_3g:
                PermissionRequester.requestStorage(this, this, new WifiOr3gPermissionCallback(this),
                        true, true);
                break;
            case R.id.textViewWifiAnd3g:
                // The text labels set the radio pair by hand so exactly one stays checked, and
                // they keep allowMobileData and the checkable mirrors in step.
                wifiOnlyButton.setChecked(false);
                wifiAnd3gButton.setChecked(true);
                allowMobileData = true;
                updateWifiCheckables();
                break;
            case R.id.textViewWifiOnly:
                wifiOnlyButton.setChecked(true);
                wifiAnd3gButton.setChecked(false);
                allowMobileData = false;
                updateWifiCheckables();
                break;
            case R.id.buttonSkip:
                // A skip on the AUTOUPLOAD step saves auto-upload as disabled through finishStep.
                nextStep(true);
                break;
            case R.id.buttonTurnOn:
                PermissionRequester.requestStorage(this, this, new TurnOnPermissionCallback(this),
                        true, true);
                break;
            case R.id.activityFirstCameraUpload_Button_next:
                nextStep(false);
                break;
            default:
                break;
        }
    }

    /**
     * Missing ids are ignored because the layout contents vary with the AppConfig flags.
     */
    private void setClickListenerById(int viewId) {
        View v = findViewById(viewId);
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    private void storeAccountInfo() {
        String app_id = ClientInfo.getAppId();
        AccountSession session = AccountSession.getInstance(this);
        String login = session.getLogin();
        Long app_user_id = session.getUserId();
        Pair<String, String> result = session.getNamePair();
        // The first part of the name pair is used when present and non-empty; otherwise the
        // session user name is used.
        String user_name = result != null && !TextUtils.isEmpty(result.first)
                ? result.first : session.getUserName();
        // ApiClient is set up only when the app id and login are non-empty and the user id is
        // non-zero; otherwise nothing is stored.
        if (!TextUtils.isEmpty(app_id) && !TextUtils.isEmpty(login) && app_user_id != 0) {
            ApiClient.setAppId(this, app_id);
            ApiClient.setUser(this, login, String.valueOf(app_user_id));
            ApiClient.setUserName(this, user_name);
            String requestId = RequestIdGenerator.getRequestId();
            // An empty request id leaves whatever ApiClient already holds.
            if (!TextUtils.isEmpty(requestId)) {
                ApiClient.setRequestId(this, requestId);
            }
        }
    }

    private void showStep(int index) {
        // For the two-step list, showStep(2) ends the wizard through finishSetup.
        if (index >= steps.length) {
            finishSetup();
        } else {
            SetupStep step = steps[index];
            switch (step) {
                case AUTOUPLOAD:
                    showAutoUploadStep();
                    break;
                case CONTACTS_RESTORE:
                    showContactsRestoreStep();
                    break;
                case OTHER_APPS:
                    if (AppConfig.otherAppsEnabled) {
                        showOtherAppsStep();
                    } else {
                        // This recurses to the next index and returns before stepIndex is set. For
                        // example, the protection list [OTHER_APPS] with the feature off goes
                        // straight from showStep(0) to finishSetup.
                        showStep(index + 1);
                        return;
                    }
                    break;
            }
            // For CONTACTS_RESTORE this is recorded as soon as backups start loading, before any
            // restore fragment appears.
            stepIndex = index;
        }
    }

    private void showAutoUploadStep() {
        // Two layouts: separate Wi-Fi-only and Wi-Fi-or-3G buttons, or a radio pair with skip and
        // turn-on buttons.
        if (AppConfig.autoUploadChoiceButtons) {
            TextView textViewInfo = (TextView) firstUploadContent1.findViewById(R.id.activityMain_FontTextView_info);
            String infoBold = getString(R.string.first_main_info_text_3_bold);
            CharSequence infoText = ViewUtils.highlightPart(this, getString(R.string.first_main_info_text_3),
                    infoBold, getString(R.string.font_preloader_welcome_bold_part));
            textViewInfo.setText(infoText);
            firstUploadContent1.findViewById(R.id.button_autoupload_wifi_only).setOnClickListener(this);
            firstUploadContent1.findViewById(R.id.button_autoupload_wifi_or_3g).setOnClickListener(this);
            // Skip goes through stepClickListener rather than onClick.
            firstUploadContent1.findViewById(R.id.button_autoupload_skip).setOnClickListener(stepClickListener);
        } else {
            wifiOnlyButton = (RadioButton) findViewById(R.id.radioButtonWifiOnly);
            wifiAnd3gButton = (RadioButton) findViewById(R.id.radioButtonWifiAnd3g);
            // The radio pair starts from the Wi-Fi-only value saved in the session.
            boolean wifiOnly = AccountSession.getInstance(getApplicationContext()).isWifiOnly();
            if (wifiOnlyButton != null && wifiAnd3gButton != null) {
                wifiOnlyButton.setChecked(wifiOnly);
                wifiAnd3gButton.setChecked(!wifiOnly);
            }
            updateWifiCheckables();

            setClickListenerById(R.id.buttonSkip);
            setClickListenerById(R.id.textViewWifiOnly);
            setClickListenerById(R.id.textViewWifiAnd3g);
            setClickListenerById(R.id.buttonTurnOn);
        }
        // The upload page is shown inside the pages container, and the fragment container and the
        // other page are hidden.
        ViewUtils.show(firstUploadContent1);
        ViewUtils.show(pagesContainer);
        ViewUtils.hide(fragmentContainer);
        ViewUtils.hide(firstUploadContent2);
    }

    private void updateWifiCheckables() {
        // Copies each radio button's checked state onto its FontTextView mirror. The null checks
        // cover layouts that have no mirror or no radio pair.
        if (AppConfig.checkableWifiOptions) {
            FontTextView wifiOnlyCrossboxes = (FontTextView) findViewById(R.id.textViewWifiOnlyCheckable);
            FontTextView advancedCrossboxes = (FontTextView) findViewById(R.id.textViewWifiAnd3gCheckable);
            if (wifiOnlyCrossboxes != null && wifiOnlyButton != null) {
                wifiOnlyCrossboxes.setChecked(wifiOnlyButton.isChecked());
            }
            if (advancedCrossboxes != null && wifiAnd3gButton != null) {
                advancedCrossboxes.setChecked(wifiAnd3gButton.isChecked());
            }
        }
    }

    private void saveAutoUploadSettings(boolean enabled, boolean wifiOnly) {
        SharedPreferences.Editor editor =
                PreloaderSetupProtectionActivity.getProtectionPreferences(this).edit();
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // finishSetup reads the new values even right after this call.
        editor
        .putBoolean("autoupload", enabled)
        .putBoolean("autoupload_wifi", wifiOnly)
        .apply();
    }

    private void showContactsRestoreStep() {
        TaskHandle task = ContactsSync.createHandle(this);
        // ContactsRestoreCallback gets the task handle and decides from the loaded backups what
        // happens next.
        ContactsSync.loadBackups(this, new ContactsRestoreCallback(this, task));
    }

    private RestoreContactsListener restoreListener = new RestoreContactsHandler(this);

    final void showRestoreWhenReady() {
        // A fragment transaction is not run while paused; the step is deferred to onPostResume
        // instead.
        if (resumed) {
            showRestoreContactsFragment();
        } else {
            pendingAction = new ShowRestoreRunnable(this);
        }
    }

    final void showRestoreContactsFragment() {
        PreloaderRestoreContactsFragment f = new PreloaderRestoreContactsFragment();
        // restoreListener receives the outcome of the restore fragment.
        f.setListener(restoreListener);
        replaceFragment(f);
        // The fragment container replaces both content pages.
        ViewUtils.show(fragmentContainer);
        ViewUtils.hide(pagesContainer);
        ViewUtils.hide(firstUploadContent1);
        ViewUtils.hide(firstUploadContent2);
    }

    private void showOtherAppsStep() {
        setInfoText();
        firstUploadContent2.findViewById(R.id.activityFirstCameraUpload_Button_next)
                .setOnClickListener(stepClickListener);
        ViewUtils.show(firstUploadContent2);
        ViewUtils.show(pagesContainer);
        ViewUtils.hide(fragmentContainer);
        ViewUtils.hide(firstUploadContent1);

        if (AppConfig.checkableWifiOptions) {
            int vis;
            // INVISIBLE keeps the buttons' space in the layout, while GONE removes it.
            if (AppConfig.keepBottomSpace || AppConfig.keepSkipSpace) {
                vis = View.INVISIBLE;
            } else {
                vis = View.GONE;
            }
            findViewById(R.id.buttonSkip).setVisibility(vis);
            findViewById(R.id.layer_bottom_buttons).setVisibility(vis);
        }
    }

    private void setInfoText() {
        TextView textViewInfo2 = (TextView) findViewById(R.id.activityFirstCameraUpload_TextView_info2);
        // Two text styles: a span-based link for the checkable or choice-button configurations,
        // and HTML with the service URL for the others.
        if (AppConfig.checkableWifiOptions || AppConfig.autoUploadChoiceButtons) {
            String text = getString(R.string.label_first_camera_upload_info2);
            String link = getString(R.string.label_preloader_apps_external_link);
            SpannableString span = new SpannableString(text);
            // The link string must occur inside the info text, because indexOf gives the span
            // bounds. For example, text "See apps here" with link "apps" is spanned from 4 to 8.
            span.setSpan(
                    new ExternalLinkSpan(this,
                            getResources().getColor(R.color.preloader_apps_external_link_normal),
                            getResources().getColor(R.color.preloader_apps_external_link_pressed),
                            false),
                    text.indexOf(link), text.indexOf(link) + link.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String typefaceName = getString(R.string.font_preloader_apps_external_link_text);
            // The custom typeface is added only when the font resource names one; it covers the
            // same range as the link.
            if (typefaceName != null && typefaceName.length() > 0) {
                CustomTypefaceSpan tspan = new CustomTypefaceSpan(this, typefaceName);
                span.setSpan(
                        tspan,
                        text.indexOf(link), text.indexOf(link) + link.length(),
                        0);
            }
            textViewInfo2.setText(span);
            textViewInfo2.setMovementMethod(new LinkTouchMovementMethod());
        } else {
            // The string resource is used as a format pattern that receives the service URL before
            // HTML parsing.
            String infoText = String.format(getString(R.string.label_first_camera_upload_info2),
                    ClientInfo.getServiceUrl());
            textViewInfo2.setText(Html.fromHtml(infoText));
            // LinkMovementMethod makes the parsed HTML links clickable.
            textViewInfo2.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void replaceFragment(com.evsatro.evsatro.BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each replacement fades the old fragment out and the new one in.
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.preloader_fragment_container, fragment);
        // This commit does not throw if the state is already saved; the change may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The shared listener for the skip and next buttons, which advance through nextStep.
     */
    private View.OnClickListener stepClickListener = new NextStepClickListener(this);

    /**
     * Closes the current step and shows the next one. For example, skipping at stepIndex 0
     * (AUTOUPLOAD) saves auto-upload as off and then shows CONTACTS_RESTORE at index 1.
     */
    final void nextStep(boolean skipped) {
        finishStep(skipped);
        showStep(stepIndex + 1);
    }

    private void finishStep(boolean skipped) {
        // Only a skipped AUTOUPLOAD step has closing work here. A chosen setting is saved by the
        // permission callbacks instead.
        if (stepIndex < steps.length) {
            SetupStep step = steps[stepIndex];
            switch (step) {
                case AUTOUPLOAD:
                    if (skipped) {
                        saveAutoUploadSettings(false, false);
                    }
                    break;
            }
        }
    }

    private void finishSetup() {
        SharedPreferences savedSetup =
                PreloaderSetupProtectionActivity.getProtectionPreferences(this);
        AccountSession session = AccountSession.getInstance(getApplicationContext());
        // All three flags default to false when a step never wrote them.
        boolean autoUploadEnabled = savedSetup.getBoolean("autoupload", false);
        boolean wifiOnlyEnabled = savedSetup.getBoolean("autoupload_wifi", false);
        boolean backupContacts = savedSetup.getBoolean("backup_contacts", false);

        AppLog.log("PreloaderAppActivity",
                "ProtectionSetups> autoupload=" + autoUploadEnabled + " wifiOnly=" + wifiOnlyEnabled +
                        " backupContacts=" + backupContacts);

        Analytics.trackProperty("Autoupload", autoUploadEnabled ?
                "Autoupload enabled" : "Autoupload disabled");
        if (autoUploadEnabled) {
            // The Wi-Fi property is tracked only when auto-upload is on.
            Analytics.trackProperty("Autoupload", wifiOnlyEnabled ?
                    "Autoupload via WiFi" : "Autoupload via WiFi and mobile internet");
        }

        session.setAutoUploadEnabled(autoUploadEnabled);
        session.setWifiOnly(wifiOnlyEnabled);
        // The auto-upload timestamp is reset to 0 along with the new settings, and the session is
        // marked as set up and no longer on first launch.
        session.setAutoUploadTimestamp(0L);
        session.setSetupFinished(true);
        session.setFirstLaunch(false);

        if (backupContacts) {
            // With contact backup chosen, the permission callback decides how to continue;
            // otherwise the dashboard opens at once.
            PermissionRequester.requestContacts(this, this,
                    new ContactsPermissionCallback(this), true, true);
        } else {
            openDashboard();
        }
    }

    /**
     * Detached from this activity and cleared in openDashboard.
     */
    SyncLogger contactsBackup;

    final void openDashboard() {
        // The backup logger is detached before the activity finishes.
        if (contactsBackup != null) {
            contactsBackup.detach(this);
            contactsBackup = null;
        }
        startActivity(new Intent(this, DashboardActivity.class));
        // finish() removes the wizard, so Back from the dashboard does not return to it.
        finish();
    }

    final void startContactsSync() {
        TaskHandle task = WorkHelper.createHandle(this, null);
        ContactsSync.startBackup(new ContactsBackupCallback(this, task));
    }

}
