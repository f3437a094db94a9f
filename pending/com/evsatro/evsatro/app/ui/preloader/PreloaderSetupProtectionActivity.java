/*
 * Runs a two-screen setup: first an auto upload screen, then a contacts backup screen, with step
 * tracking which one is visible. Buttons that need storage or contacts access go through
 * PermissionRequester with callback objects, while skip buttons call proceed(true) directly.
 * proceed records the current screen's choice; on step 1 it asks for contacts access, and the
 * contacts load ends in showContactsBackupInfo, which switches to step 2. On step 2, proceed
 * writes every choice to the "preferences_protection" store, marks setup as done and starts
 * MainActivity.
 */
package com.evsatro.evsatro.app.ui.preloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.AppConfig;
import com.evsatro.evsatro.BaseActivity2;
import com.evsatro.evsatro.MainActivity;
import com.evsatro.evsatro.util.ViewUtils;
import com.evsatro.evsatro.util.permission.PermissionRequester;
import com.evsatro.evsatro.view.FontTextView;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.App;
import com.evsatro.vodafone.R;

public class PreloaderSetupProtectionActivity extends BaseActivity2 {
  private View contentLayout;
  private View contactsBackupView;
  /**
   * These step numbers match the literals 1 and 2 that proceed and saveStepChoice test, so they
   * must stay in sync.
   */
  private final int autoUploadStep = 1;
  private final int contactsStep = 2;
  private int step = 1;
  private boolean autoUpload = false;
  private boolean backupContacts = false;
  /**
   * Controls the plural text on the contacts screen and whether the backup button is enabled; zero
   * disables the button.
   */
  int contactsCount = 0;
  /**
   * Both flags mirror the radio buttons after a label tap, but only autoUploadWifiOnly is saved.
   */
  boolean autoUploadWifiOnly = false;
  boolean autoUploadWifiAnd3g = false;
  private RadioButton wifiOnlyButton;
  private RadioButton wifiAnd3gButton;

  public PreloaderSetupProtectionActivity() {
  }

  public static SharedPreferences getProtectionPreferences(Context context) {
    // Mode 0 is Context.MODE_PRIVATE, so the store is private to the app.
    return context.getSharedPreferences("preferences_protection", 0);
  }

  public static void clearProtectionPreferences(Context context) {
    // apply writes asynchronously, so a read straight after this call still sees the cleared
    // in-memory values.
    getProtectionPreferences(context).edit().clear().apply();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getActionBarHelper().hide();
    this.initViews();
  }

  private void initViews() {
    this.setContentView(R.layout.activity_preloader_setup_protection);
    super.initProgressLayout(R.id.layout_progress, 0);
    this.contentLayout = this.findViewById(R.id.activityFirstCameraUpload_View_content1);
    this.contactsBackupView = this.findViewById(R.id.screen_contacts_backup);
    this.wifiOnlyButton = (RadioButton)this.findViewById(R.id.radioButtonWifiOnly);
    this.wifiAnd3gButton = (RadioButton)this.findViewById(R.id.radioButtonWifiAnd3g);
    // setClickListener skips ids that are absent from the layout, so a layout may leave out any of
    // these buttons.
    this.setClickListener(R.id.buttonSkip);
    this.setClickListener(R.id.buttonTurnOn);
    this.setClickListener(R.id.textViewWifiOnly);
    this.setClickListener(R.id.textViewWifiAnd3g);
    this.setClickListener(R.id.buttonBackupContacts);
    this.setClickListener(R.id.button_autoupload_wifi_only);
    this.setClickListener(R.id.button_autoupload_wifi_or_3g);
    this.setClickListener(R.id.button_autoupload_skip);
    this.setClickListener(R.id.button_backup_contact_skip);
    this.initSetupState();
  }

  private void setClickListener(int id) {
    View v = this.findViewById(id);
    if (v != null) {
      v.setOnClickListener(this);
    }

  }

  @Override
  public void onClick(View v) {
    // Skip buttons advance without a permission request; the auto upload and backup buttons only
    // act through their callbacks.
    switch(v.getId()) {
      case R.id.button_autoupload_skip:
      case R.id.button_backup_contact_skip:
        this.proceed(true);
        break;
      case R.id.button_autoupload_wifi_only:
        PermissionRequester.requestStorage(this, this, new AutoUploadWifiOnlyCallback(this), true, true);
        break;
      case R.id.button_autoupload_wifi_or_3g:
        PermissionRequester.requestStorage(this, this, new AutoUploadWifiOr3gCallback(this), true, true);
        break;
      case R.id.textViewWifiAnd3g:
        // The radio buttons are not clickable, so these label taps are the only way to switch
        // them; the flags are then read back from the buttons and the checkable labels are synced.
        this.wifiOnlyButton.setChecked(false);
        this.wifiAnd3gButton.setChecked(true);
        this.autoUploadWifiOnly = this.wifiOnlyButton.isChecked();
        this.autoUploadWifiAnd3g = this.wifiAnd3gButton.isChecked();
        this.updateCheckables();
        break;
      case R.id.textViewWifiOnly:
        this.wifiOnlyButton.setChecked(true);
        this.wifiAnd3gButton.setChecked(false);
        this.autoUploadWifiOnly = this.wifiOnlyButton.isChecked();
        this.autoUploadWifiAnd3g = this.wifiAnd3gButton.isChecked();
        this.updateCheckables();
        break;
      case R.id.buttonSkip:
        this.proceed(true);
        break;
      case R.id.buttonTurnOn:
        PermissionRequester.requestStorage(this, this, new TurnOnAutoUploadCallback(this), true, true);
        break;
      case R.id.buttonBackupContacts:
        PermissionRequester.requestContacts(this, this, new BackupContactsCallback(this), true, true);
        break;
      default:
        // Any id not listed here goes to the base activity's click handling.
        super.onClick(v);
    }

  }

  private void saveAndOpenMain() {
    // All four keys are written in one edit, and "is_setup_protection" is set to true on every
    // completion, whichever options were skipped.
    getProtectionPreferences(this).edit().putBoolean("autoupload", this.autoUpload).putBoolean("autoupload_wifi", this.autoUploadWifiOnly).putBoolean("backup_contacts", this.backupContacts).putBoolean("is_setup_protection", true).apply();
    MainActivity.start(this);
  }

  // Step 1 is the auto upload screen, step 2 the contacts backup screen
  final void proceed(boolean isSkip) {
    // The choice is saved before step changes, so it is stored against the screen the user just
    // answered; for example, skipping on step 1 sets autoUpload to false and then requests
    // contacts access.
    this.saveStepChoice(isSkip);
    if(this.step == 1) {
      this.startContactsSync();
    } else if(this.step == 2) {
      this.saveAndOpenMain();
    }

  }

  private void saveStepChoice(boolean isSkip) {
    if(this.step == 1) {
      // A skip stores false and anything else stores true; if step is neither 1 nor 2, nothing is
      // recorded.
      this.autoUpload = !isSkip;
    } else if(this.step == 2) {
      this.backupContacts = !isSkip;
    }

  }

  private void initSetupState() {
    // The radio buttons start from the account's current Wi-Fi-only setting, and exactly one of
    // them is checked.
    boolean wifiOnly = AccountSession.getInstance(this.getApplicationContext()).isWifiOnly();
    if(this.wifiOnlyButton != null && this.wifiAnd3gButton != null) {
      this.wifiOnlyButton.setChecked(wifiOnly);
      this.wifiAnd3gButton.setChecked(!wifiOnly);
      RadioButton wifiOnlyRadio = (RadioButton)this.findViewById(R.id.radioButtonWifiOnly);
      RadioButton wifiAnd3gRadio = (RadioButton)this.findViewById(R.id.radioButtonWifiAnd3g);
      // Making the radios non-clickable stops a direct tap from checking both of them, because
      // onClick handles only the label ids.
      wifiOnlyRadio.setClickable(false);
      wifiAnd3gRadio.setClickable(false);
    }

    // When the config flag is set, the bold part of the welcome text is styled inside the full
    // info string with its own font.
    if(AppConfig.boldWelcomeInfo) {
      TextView infoView = (TextView)this.contentLayout.findViewById(R.id.activityMain_FontTextView_info);
      String mainInfoBold = this.getString(R.string.first_main_info_text_3_bold);
      infoView.setText(ViewUtils.styleBoldPart(this, this.getString(R.string.first_main_info_text_3), mainInfoBold, this.getString(R.string.font_preloader_welcome_bold_part)));
    }

    // The first screen starts with the auto upload content visible and the contacts screen hidden.
    this.updateCheckables();
    ViewUtils.show(this.contentLayout);
    ViewUtils.hide(this.contactsBackupView);
  }

  private void startContactsSync() {
    PermissionRequester.requestContacts(this, this, new ContactsStepCallback(this), true, false);
  }

  final void showContactsBackupInfo() {
    TextView infoView = (TextView)this.findViewById(R.id.label_backup_contacts_info);
    int count = this.contactsCount;
    // The quantity string picks its plural form by count and also receives count as a format
    // argument.
    String orig = this.getResources().getQuantityString(R.plurals.label_preloader_contacts_backup_info_count, count, new Object[]{Integer.valueOf(count)});
    // With a positive count, the plural text is placed inside the info template; with zero, the
    // plural text is shown alone.
    String text = count > 0?String.format(this.getString(R.string.label_preloader_contacts_backup_info), new Object[]{orig}):orig;
    infoView.setText(ViewUtils.styleCount(this, text, count, App.getInstance().getString(R.string.font_preloader_backup_contacts_count)));
    this.findViewById(R.id.buttonBackupContacts).setEnabled(count > 0);
    ViewUtils.hide(this.contentLayout);
    ViewUtils.show(this.contactsBackupView);
    // From now on, proceed saves and opens the main screen instead of requesting contacts again.
    this.step = 2;
  }

  private void updateCheckables() {
    // Checkable labels are optional in the layout, so each one is null-checked before it mirrors
    // its radio button.
    if(AppConfig.checkableWifiOptions) {
      FontTextView autoUploadWifiOnly = (FontTextView)this.findViewById(R.id.textViewWifiOnlyCheckable);
      FontTextView autoUploadWifiAnd3g = (FontTextView)this.findViewById(R.id.textViewWifiAnd3gCheckable);
      if(autoUploadWifiOnly != null) {
        autoUploadWifiOnly.setChecked(this.wifiOnlyButton.isChecked());
      }

      if(autoUploadWifiAnd3g != null) {
        autoUploadWifiAnd3g.setChecked(this.wifiAnd3gButton.isChecked());
      }
    }

  }

  @Override
  protected void onLoadFinished() {
    super.onLoadFinished();
    // Success and failure both lead to the contacts screen, so setup can continue when loading
    // fails; the error path does not call the base handler.
    this.showContactsBackupInfo();
  }

  @Override
  protected void onLoadError(int errorVal, String errorLabel) {
    this.showContactsBackupInfo();
  }

  @Override
  protected void onResumeSetup() {
  }
}
