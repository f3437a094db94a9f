/*
 * Runs a one-screen setup for automatic camera upload. It loads the saved Wi-Fi-only and
 * battery-check choices from AccountSession into radio buttons and check boxes and lets the user
 * change them. It then writes the choices back and opens DashboardActivity. A single onClick
 * handles every registered view: it mirrors label taps onto their controls and keeps the two radio
 * buttons exclusive by hand. The skip button sets disableUpload and, depending on
 * AppConfig.showContactsImport, either commits at once or first swaps to the second content panel,
 * where the next button commits through completeSetup.
 */
package com.evsatro.evsatro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.AppConfig;
import com.ClientInfo;
import com.evsatro.evsatro.app.ui.DashboardActivity;
import com.evsatro.evsatro.common.AppLog;
import com.evsatro.evsatro.common.permissions.PermissionRequester;
import com.evsatro.evsatro.view.CustomTypefaceSpan;
import com.evsatro.evsatro.view.FontTextView;
import com.evsatro.evsatro.view.movement.LinkTouchMovementMethod;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.vodafone.R;

public class FirstCameraUploadActivity extends BaseActivity2 {

    private RadioButton wifiOnlyRadio;
    private RadioButton wifiAnd3gRadio;
    private CheckBox uploadAllFilesCheck;
    private CheckBox batteryCheck;
    private Button nextButton;
    private TextView titleView;
    private View content1View;
    private View content2View;
    private View content3View;

    /**
     * Starts true, so pressing next without anything clearing it commits with auto upload off;
     * setDisableUpload writes it.
     */
    private boolean disableUpload = true;
    /**
     * Gates the import-contacts button; while true, that click only logs an error.
     */
    private boolean alreadyActivated = false;

    // Activity life cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().hide();

        initViews();
    }

    // Initializes views
    private void initViews() {
        setContentView(R.layout.activity_first_camera_upload);
        super.initProgress(0, 0);

        wifiOnlyRadio = (RadioButton) findViewById(R.id.radioButtonWifiOnly);
        wifiAnd3gRadio = (RadioButton) findViewById(R.id.radioButtonWifiAnd3g);
        batteryCheck = (CheckBox) findViewById(R.id.checkButtonBattery);
        uploadAllFilesCheck = (CheckBox) findViewById(R.id.checkBoxUploadAllFilesNow);
        nextButton = (Button) findViewById(R.id.activityFirstCameraUpload_Button_next);
        titleView = (TextView) findViewById(R.id.activityFirstCameraUpload_TextView_title);
        content1View = findViewById(R.id.activityFirstCameraUpload_View_content1);
        content2View = findViewById(R.id.activityFirstCameraUpload_View_content2);
        content3View = findViewById(R.id.activityFirstCameraUpload_View_content3);

        wifiOnlyRadio.setOnClickListener(this);
        wifiAnd3gRadio.setOnClickListener(this);
        batteryCheck.setOnClickListener(this);
        uploadAllFilesCheck.setOnClickListener(this);
        findViewById(R.id.buttonSkip).setOnClickListener(this);
        setupInfoText();
        findViewById(R.id.buttonTurnOn).setOnClickListener(this);
        findViewById(R.id.textViewWifiOnly).setOnClickListener(this);
        findViewById(R.id.textViewWifiAnd3g).setOnClickListener(this);
        findViewById(R.id.textUploadAllFilesNow).setOnClickListener(this);
        findViewById(R.id.textViewBattery).setOnClickListener(this);
        findViewById(R.id.buttonImportContacts).setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Fill data
        AccountSession session = AccountSession.getInstance(getApplicationContext());
        // Cleared as soon as the screen is built, so the flag is off even if the user leaves
        // without choosing anything.
        session.setShowFirstCameraUpload(false);
        boolean wifiOnly = session.isWifiOnly();
        boolean battery = session.isBatteryCheckEnabled();

        // Both radios come from one stored boolean, so exactly one starts checked; onClick keeps
        // this by always setting both.
        wifiOnlyRadio.setChecked(wifiOnly);
        wifiAnd3gRadio.setChecked(!wifiOnly);
        batteryCheck.setChecked(battery);

        // Setup starts on the first panel; showContentLayout later swaps to the second.
        content1View.setVisibility(View.VISIBLE);
        content2View.setVisibility(View.GONE);

        // Syncs the preloader-style labels with the radio state just loaded.
        updateCheckables();
    }

    /**
     * Persists the chosen network, start time and battery settings with auto upload off, then
     * leaves for the dashboard.
     */
    private void disableAutoUpload() {
        Analytics.trackEvent("Autoupload", "Autoupload disabled");
        AccountSession session = AccountSession.getInstance(getApplicationContext());
        session.setAutoUploadEnabled(false);
        session.setWifiOnly(wifiOnlyRadio.isChecked());
        // Start time is 0 when the upload-all box is checked, otherwise the current wall-clock
        // time in milliseconds.
        session.setAutoUploadStartTime(uploadAllFilesCheck.isChecked() ? 0 : System.currentTimeMillis());
        session.setBatteryCheckEnabled(batteryCheck.isChecked());
        startActivity(new Intent(this, DashboardActivity.class));
        // Finishing removes this screen from the back stack, so Back from the dashboard does not
        // return to setup.
        finish();
    }

    /**
     * Makes the same writes as disableAutoUpload but with auto upload on, plus an analytics event
     * naming the chosen network.
     */
    private void enableAutoUpload() {
        Analytics.trackEvent("Autoupload", "Autoupload enabled");
        Analytics.trackEvent("Autoupload", wifiOnlyRadio.isChecked() ? "Autoupload via WiFi" : "Autoupload via WiFi and mobile internet");
        AccountSession session = AccountSession.getInstance(getApplicationContext());
        session.setAutoUploadEnabled(true);
        session.setWifiOnly(wifiOnlyRadio.isChecked());
        session.setAutoUploadStartTime(uploadAllFilesCheck.isChecked() ? 0 : System.currentTimeMillis());
        session.setBatteryCheckEnabled(batteryCheck.isChecked());
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClick(View v){
        // The base class sees every click before this dispatch on view id.
        super.onClick(v);
        // Each radio branch sets both buttons explicitly, keeping exactly one checked, and
        // refreshes the styled labels.
        if (v.getId() == R.id.radioButtonWifiOnly) {
            wifiOnlyRadio.setChecked(true);
            wifiAnd3gRadio.setChecked(false);
            updateCheckables();
        }else if (v.getId() == R.id.radioButtonWifiAnd3g) {

            wifiOnlyRadio.setChecked(false);
            wifiAnd3gRadio.setChecked(true);
            updateCheckables();

        }else if (v.getId() == R.id.textViewWifiOnly)
        {
            // Tapping the label acts like tapping its radio button.
            wifiOnlyRadio.setChecked(true);
            wifiAnd3gRadio.setChecked(false);
            updateCheckables();
        }
        else if (v.getId() == R.id.textViewWifiAnd3g) {

            wifiOnlyRadio.setChecked(false);
            wifiAnd3gRadio.setChecked(true);
            updateCheckables();
        }
        else if (v.getId() == R.id.textUploadAllFilesNow) {

            // Tapping the text label flips the check box it describes.
            uploadAllFilesCheck.setChecked(!uploadAllFilesCheck.isChecked());
        }
        else if (v.getId() == R.id.textViewBattery) {

           batteryCheck.setChecked(!batteryCheck.isChecked());

        }
        else if (v.getId() == R.id.checkBoxUploadAllFilesNow) {

        }
        else if (v.getId() == R.id.buttonSkip)
                    {
                        // Records that upload should stay off, then moves on through proceedSetup.
                        setDisableUpload(true);
                    } else if (v.getId() == R.id.buttonTurnOn) {
                // The permission outcome is handled by ContactsPermissionListener, which is given
                // this activity.
                PermissionRequester.request(this, this,
                        new ContactsPermissionListener(this),
                        true, true);
        }else if (v.getId() == R.id.activityFirstCameraUpload_Button_next) {

            // Commits with whatever disableUpload currently holds.
            completeSetup();
        } else if (v.getId() == R.id.activityFirstCameraUpload_View_download) {
            // Download link
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ClientInfo.getDownloadUrl())));
        } else if (v.getId() == R.id.includeFirstWelcome_Button_next) {
            // Show next content
            findViewById(R.id.activityFirstCameraUpload_View_content0).setVisibility(View.GONE);
            findViewById(R.id.activityFirstCameraUpload_View_content1).setVisibility(View.VISIBLE);
        }else if (v.getId() == R.id.buttonImportContacts) {
            // Import contacts
            if (alreadyActivated) {
                AppLog.error("FirstCameraUploadActivity", "onImportContacts> skip. Already activated.");
            } else {
                importContacts();
            }
        }

    }

    /**
     * Both branches persist the current controls, open the dashboard and finish this activity.
     */
    private void completeSetup() {
        if (disableUpload) {
            disableAutoUpload();
        } else {
            enableAutoUpload();
        }
    }

    /**
     * Stores the choice before proceedSetup, so that a later completeSetup reads it, whether that
     * runs immediately or from the next button on the second panel.
     */
    final void setDisableUpload(boolean disable)
    {
        disableUpload = disable;
        proceedSetup();
    }

    /**
     * When contacts import is enabled in AppConfig, the choice is committed later by the next
     * button; otherwise it is committed right away.
     */
    private void proceedSetup() {
        // Show content 2 if need and call disable/enable auto upload
        if (AppConfig.showContactsImport) {
            showContentLayout();
        } else {
            completeSetup();
        }
    }

    /**
     * Switches to the second panel. In preloader UI the skip button and bottom bar are hidden
     * either way: INVISIBLE when the contacts step or import is required, which keeps their layout
     * space, and GONE otherwise, which removes it.
     */
    private void showContentLayout()
    {
        int visibility = View.GONE;
        content1View.setVisibility(View.GONE);
        content2View.setVisibility(View.VISIBLE);
        content3View.setVisibility(View.GONE);

        if (AppConfig.preloaderUi) {
            if (AppConfig.contactsStepRequired || AppConfig.contactsImportRequired) {
                visibility = View.INVISIBLE;
            }

            findViewById(R.id.buttonSkip).setVisibility(visibility);
            findViewById(R.id.layer_bottom_buttons).setVisibility(visibility);
        }
    }

    private void importContacts()
    {
    }

    /**
     * Only in preloader UI, copies each radio's checked state onto its FontTextView counterpart;
     * the null checks let layouts without those views pass.
     */
    private void updateCheckables() {
        if (AppConfig.preloaderUi) {
            TextView wifiOnly = (FontTextView) findViewById(R.id.textViewWifiOnlyCheckable);
            TextView wifiAnd3g = (FontTextView) findViewById(R.id.textViewWifiAnd3gCheckable);

            if (wifiOnly != null)
                ((FontTextView) wifiOnly).setChecked(wifiOnlyRadio.isChecked());

            if (wifiAnd3g != null)
                ((FontTextView) wifiAnd3g).setChecked(wifiAnd3gRadio.isChecked());
        }
    }

    /**
     * Makes part of the info text clickable in one of two ways. In preloader UI, the link label is
     * located inside the full string and gets an ExternalLinkSpan plus an optional font span, and
     * LinkTouchMovementMethod routes touches to the span. Otherwise the string is an HTML template
     * whose placeholder receives ClientInfo.getDownloadUrl(), and LinkMovementMethod makes its
     * links tappable.
     */
    private void setupInfoText() {
        TextView textView = (TextView)findViewById(R.id.activityFirstCameraUpload_TextView_info2);

        SpannableString ss;
        if (AppConfig.preloaderUi) {
            String text = getString(R.string.label_first_camera_upload_info2);
            String link = getString(R.string.label_preloader_apps_external_link);

            ss = new SpannableString(text);

            // The span covers start up to start plus the label length. For example, the label
            // "here" found at index 10 gives 10..14. The label must occur inside the text for
            // indexOf to yield a valid start.
            ss.setSpan(new ExternalLinkSpan(this,
                            getResources().getColor(R.color.preloader_apps_external_link_normal),
                            getResources().getColor(R.color.preloader_apps_external_link_pressed),
                            false),
                    text.indexOf(link), text.indexOf(link) + link.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String fontName = getString(R.string.font_preloader_apps_external_link_text);
            // An empty font name resource leaves the default typeface on the link.
            if (fontName != null && fontName.length() > 0) {
                ss.setSpan(new CustomTypefaceSpan(this, fontName),
                        text.indexOf(link), text.indexOf(link) + link.length(),
                        0);
            }

            textView.setText(ss);
            textView.setMovementMethod(new LinkTouchMovementMethod());
        } else {
            textView.setText(Html.fromHtml(String.format(getString(R.string.label_first_camera_upload_info2),
                    ClientInfo.getDownloadUrl())));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
