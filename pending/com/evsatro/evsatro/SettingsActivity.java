/*
 * Drives the account settings screen: it reads the cached account prefs and cloud profile from
 * App, fills the views from them, and writes user changes back through click and check-change
 * handlers. onCreate binds views, wires listeners and shows or hides rows according to AppConfig
 * flags. onResume repopulates every view through refreshSettings. onStart and onStop register and
 * unregister the calls and messages sync listeners, and onDestroy releases the observers. Actions
 * that need runtime permissions go through PermissionRequester, and a listener object handed this
 * activity continues the action once the request completes.
 */
package com.evsatro.evsatro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.AppConfig;
import com.evsatro.evsatro.app.ui.AutouploadFoldersActivity;
import com.evsatro.evsatro.app.ui.FolderChooser;
import com.evsatro.evsatro.b.AppLog;
import com.evsatro.evsatro.b.AppUtils;
import com.evsatro.evsatro.b.ProgressListener;
import com.evsatro.evsatro.b.ViewUtils;
import com.evsatro.evsatro.b.f.PermissionRequester;
import com.evsatro.evsatro.sync.SyncIntervalPicker;
import com.evsatro.evsatro.sync.SyncStateListener;
import com.evsatro.evsatro.sync.calls.CallsBackupManager;
import com.evsatro.evsatro.sync.calls.CallsSyncEvents;
import com.evsatro.evsatro.sync.calls.CallsSyncObserver;
import com.evsatro.evsatro.sync.messages.MessagesBackupManager;
import com.evsatro.evsatro.sync.messages.MessagesSyncEvents;
import com.evsatro.evsatro.sync.messages.MessagesSyncObserver;
import com.evsatro.evsatro.sync.messages.PendingRequest;
import com.evsatro.evsatro.subscriptions.SubscriptionsActivity;
import com.evsatro.evsatro.view.FontTextView;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.App;
import com.evsatro.evsatro.work.CloudStorageInfo;
import com.evsatro.evsatro.work.Dialogs;
import com.evsatro.evsatro.work.FileCleaner;
import com.evsatro.evsatro.work.ProgressDialogHandle;
import com.evsatro.vodafone.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rows and the auto-upload and SMS boxes report through onClick, while the charge, passcode and
 * update boxes report through onCheckedChanged. Helper listeners and tasks receive this activity,
 * and the package-private members (prefs, profile, cacheSizeView, feedbackDialog, pendingDialog,
 * refreshSettings, refreshCallsBackupUi, logout and others) stay reachable from other classes in
 * the package.
 */
public class SettingsActivity extends BaseActivity2 implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private final Handler handler = new Handler();

	private LinearLayout cameraUploadSettings;

	private TextView emailView = null;
	private TextView spaceUsedView = null;
	private TextView tariffView = null;

	private CheckBox passcodeLockBox = null;
	private android.widget.CheckBox checkUpdatesBox = null;
	CheckBox autoUploadBox = null;
	private CheckBox smsAlertBox = null;

	private RadioButton wifiUploadRadio = null;
	private RadioButton wifiAndUploadRadio = null;
	
	private CheckBox chargeUploadBox = null;
	
	private TextView appVersionView = null;
	TextView cacheSizeView = null;
	private TextView cameraPathView = null;
	
	private CheckBox syncContactsBox = null;

	/**
	 * Set in onCreate from App. Later methods use prefs and profile without null checks, because
	 * onCreate finishes the activity when either is null.
	 */
	AccountSession prefs = null;
	CloudStorageInfo profile = null;

	/**
	 * False while refreshSettings pushes stored values into the checkboxes. onCheckedChanged
	 * ignores events until this is true again, so those programmatic setChecked calls are not
	 * written back to prefs.
	 */
	private boolean initialized = false;
	
	private View tariffOptionsLayout = null;
	
	private View wifiLayout1 = null;
	private View wifiLayout2 = null;
    /**
     * Created lazily in registerSyncListeners and kept across stop/start cycles, so each onStart
     * re-registers the same instances. Released in onDestroy through stopBackups.
     */
    private CallsSyncObserver callsObserver = null;
    private SyncStateListener callsChangeListener = null;
    private MessagesSyncObserver messagesObserver = null;
    private SyncStateListener messagesChangeListener = null;

	ProgressDialogHandle feedbackDialog = null;

	/**
	 * When onActivityResult sees request code 996 and this is non-null, proceed is called once and
	 * the field is cleared, so a repeated result does nothing.
	 */
	PendingRequest pendingDialog;

	/* ======================================= ACTIVITY LIFECYCLE ======================================== */

	@Override
	public void onCreate(Bundle savedInstanceState) {

		prefs = App.getPrefs();
		profile = App.getProfile();

		super.onCreate(savedInstanceState);

		// A finish() inside onCreate makes Android skip onStart, onResume and onPause, which would
		// otherwise dereference the missing prefs or profile. The log records which of the two was
		// null.
		if (prefs == null || profile == null) {
			AppLog.error("Settings", "cannot start: prefs=" + (prefs == null) + " -- profile=" + (profile == null));
			finish();
			return;
		}

		setContentView(R.layout.activity_settings);
		initProgress(R.id.layout_progress, R.id.text_task);
		
		setupTitle();

		emailView = (TextView) findViewById(R.id.settingsEmail);
		spaceUsedView = (TextView) findViewById(R.id.text_space_used);
		tariffView = (TextView) findViewById(R.id.text_tarif);
        
		passcodeLockBox = (CheckBox) findViewById(R.id.checkBoxPasscodeLock);
		this.checkUpdatesBox = (android.widget.CheckBox) this.findViewById(R.id.checkBoxCheckingUpdates);

		findViewById(R.id.settingsUnlinkDevice).setOnClickListener(this);

		cameraUploadSettings = (LinearLayout) findViewById(R.id.settingsCameraUploadEnabledSettings);

		autoUploadBox = (CheckBox) findViewById(R.id.check_auto_uploadTurn);
		smsAlertBox = (CheckBox) findViewById(R.id.check_sms_alert);
		wifiUploadRadio = (RadioButton) findViewById(R.id.radioButton_uploadWifi);
		wifiAndUploadRadio = (RadioButton) findViewById(R.id.radioButton_uploadWifiAnd);
		chargeUploadBox = (CheckBox) findViewById(R.id.check_auto_uploadCharge);

		appVersionView = (TextView) findViewById(R.id.settingsAppVersion);
		cacheSizeView = (TextView) findViewById(R.id.settingsCacheSize);
		cameraPathView = (TextView) findViewById(R.id.text_camerapath);

		// The auto-upload and SMS boxes and both radio buttons use click listeners, so onClick
		// handles them. The charge, passcode and update boxes use check-change listeners, so their
		// changes arrive in onCheckedChanged.
		autoUploadBox.setOnClickListener(this);
		
		smsAlertBox.setOnClickListener(this);

		wifiUploadRadio.setOnClickListener(this);
		wifiAndUploadRadio.setOnClickListener(this);

		chargeUploadBox.setOnCheckedChangeListener(this);

		passcodeLockBox.setOnCheckedChangeListener(this);
		this.checkUpdatesBox.setOnCheckedChangeListener(this);

		// Tapping the surrounding row flips the matching box in onClick, and that flip then fires
		// onCheckedChanged.
		findViewById(R.id.layoutPasscodeLock).setOnClickListener(this);
		findViewById(R.id.layoutCheckUpdates).setOnClickListener(this);

		wifiLayout1 = findViewById(R.id.layoutAutouploadWifi1);
		wifiLayout1.setOnClickListener(this);

		wifiLayout2 = findViewById(R.id.layoutAutouploadWifi2);
		wifiLayout2.setOnClickListener(this);

		findViewById(R.id.layoutAutouploadCharge).setOnClickListener(this);
		findViewById(R.id.layoutSettingsCameraUpload).setOnClickListener(this);
		findViewById(R.id.layoutSettingsSmsAlert).setOnClickListener(this);

		findViewById(R.id.settingsRules).setOnClickListener(this);
		findViewById(R.id.settingsClearCache).setOnClickListener(this);

		findViewById(R.id.layoutAutouploadCamerapath).setOnClickListener(this);
		findViewById(R.id.layoutAutouploadCamerapathRemove).setOnClickListener(this);

		tariffOptionsLayout = findViewById(R.id.layout_tariff_options);

		// Three outcomes. When the tariff is available and none of AppConfig.d, a or k is set, the
		// row is shown and opens TariffOptionsActivity. When AppConfig.a is set, the row is shown
		// but does not react to clicks or focus. Otherwise the row is hidden.
		boolean isEnableSubscribtion = profile.isTariffAvailable(false) && !AppConfig.d && !AppConfig.a && !AppConfig.k;
		
		if (isEnableSubscribtion) {
			tariffOptionsLayout.setVisibility(View.VISIBLE);
			tariffOptionsLayout.setOnClickListener(this);
		} else if (AppConfig.a) {
			tariffOptionsLayout.setVisibility(View.VISIBLE);
			tariffOptionsLayout.setOnClickListener(null);
			tariffOptionsLayout.setClickable(false);
			tariffOptionsLayout.setFocusable(false);
		} else {
			tariffOptionsLayout.setVisibility(View.GONE);
		}

		// onClick checks AppConfig.a again for this row, so the version row only reacts when the
		// flag is set.
		if (AppConfig.a) {
			this.findViewById(R.id.__layoutVersion).setOnClickListener(this);
		}
		
		if (AppConfig.o) {
			ViewUtils.show(findViewById(R.id.layout_subscriptions));
			ViewUtils.show(findViewById(R.id.layout_subscriptions_divider));
			findViewById(R.id.layout_subscriptions).setOnClickListener(this);
		}

		if (AppConfig.p) {
		    TextView syncCallsSmsHeader = (TextView)findViewById(R.id.layoutSyncCallsSmsHeader);
		    
		    // With both AppConfig.q and r set, the combined header resource is used. Otherwise the
		    // header is built from its parts: only r gives the SMS label alone, only q gives the
		    // calls label alone, and neither gives an empty header.
		    if (AppConfig.q && AppConfig.r) {
		        syncCallsSmsHeader.setText(R.string.label_prefs_sync_calls_sms_header);
		    } else {
	            StringBuilder line = new StringBuilder();
	            
	            if (AppConfig.r) {
	                line.append(getString(R.string.label_prefs_sync_calls_sms_header_sms));
	            }
	            
	            // The separator is added only if the SMS label was already appended and the calls
	            // label follows.
	            if (line.length() > 0 && AppConfig.q) {
	                line.append(" ").append(getString(R.string.label_prefs_sync_calls_sms_header_separator)).append(" ");
	            }
	            
	            if (AppConfig.q) {
	                line.append(getString(R.string.label_prefs_sync_calls_sms_header_calls));
	            }
	            
	            syncCallsSmsHeader.setText(line.toString());
		    }
		    
            ViewUtils.show(findViewById(R.id.__layoutSyncCallsSms));

            // When AppConfig.q is off, every calls row and divider is hidden. If calls backup was
            // left enabled, its schedule is first cancelled and the stored flag cleared.
            int callsVisibility = View.VISIBLE;
            
		    if (AppConfig.q) {
		        findViewById(R.id.layoutSettingsBackupCalls).setOnClickListener(this);
		        findViewById(R.id.layoutSettingsRestoreCalls).setOnClickListener(this);
		        findViewById(R.id.layoutSettingsBackupCallsIntervalContainer).setOnClickListener(this);
		    } else {
		        callsVisibility = View.GONE;
		        
		        if (!App.getPrefs().isCallsBackupEnabled()) {
		        } else {
	                CallsBackupManager.cancelSchedule();
	                App.getPrefs().setCallsBackupEnabled(false);
		        }
		    }

            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsBackupCalls), callsVisibility);
            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsBackupCallsIntervalContainer), callsVisibility);
            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsBackupCallsDivider), callsVisibility);
            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsRestoreCalls), callsVisibility);
            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsRestoreCallsDivider), callsVisibility);

            // Same handling as the calls rows, driven by AppConfig.r. When the flag is off, an
            // enabled messages backup has its schedule cancelled and its flag cleared before the
            // rows are hidden.
            int smsVisibility = View.VISIBLE;
            
		    if (AppConfig.r) {
		        findViewById(R.id.layoutSettingsBackupSms).setOnClickListener(this);
		        findViewById(R.id.layoutSettingsRestoreSms).setOnClickListener(this);
		        findViewById(R.id.layoutSettingsBackupMessagesIntervalContainer).setOnClickListener(this);
		    } else {
		        smsVisibility = View.GONE;
                if (!App.getPrefs().isMessagesBackupEnabled()) {
                } else {
                    MessagesBackupManager.cancelSchedule();
                    App.getPrefs().setMessagesBackupEnabled(false);
                }
		    }

            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsBackupSms), smsVisibility);
            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsBackupMessagesIntervalContainer), smsVisibility);
            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsBackupSmsDivider), smsVisibility);
            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsRestoreSms), smsVisibility);
            ViewUtils.setVisibility(findViewById(R.id.layoutSettingsRestoreSmsDivider), smsVisibility);
		}

		// send feedback
		findViewById(R.id.sendFeedbackLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.sendFeedbackLayoutDivider).setVisibility(View.VISIBLE);
		findViewById(R.id.sendFeedbackLayout).setOnClickListener(this);

		// The visibility of the row and its divider follows AppConfig.D. The click listener is
		// attached only when the row is shown, and in onClick the row opens FolderChooser.
		ViewUtils.setVisibility(findViewById(R.id.moreOnWebLayout), AppConfig.D ? View.VISIBLE : View.GONE);
		ViewUtils.setVisibility(findViewById(R.id.moreOnWebLayoutDivider), AppConfig.D ? View.VISIBLE : View.GONE);
		if (AppConfig.D) {
			findViewById(R.id.moreOnWebLayout).setOnClickListener(this);
		}

		// This lookup is null-checked, unlike the other rows, so a layout without the folders row
		// is tolerated.
		View folders = findViewById(R.id.layoutAutouploadFolders);
		if (folders != null) {
			ViewUtils.setVisibility(folders, AppConfig.E ? View.VISIBLE : View.GONE);
			if (AppConfig.E) {
				findViewById(R.id.settingsAutouploadFolders).setOnClickListener(this);
			}
		}

		// Paired with the unregister call in onDestroy.
		MessagesBackupManager.register((Context) this);
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	    
        MessagesBackupManager.unregister((Context) this);
        
	    // Runs after unregistering, so the observers built by registerSyncListeners are released
	    // at the end of the activity's life.
	    stopBackups();
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Views are repopulated on every resume, including on return from the folder picker,
		// tariff or subscription screens. SettingsResumeTask is then run through runTask.
		refreshSettings();

		runTask(new SettingsResumeTask(this), false);
	}

	@Override
	public void onPause() {
		// Stores the profile's current SMS alert flag, which onClick may have flipped, in prefs.
		// It then starts the UPDATE_STATUS_SMS_ALERT service. setPackage limits the intent to this
		// app's own components.
		if (profile.isSmsAlertAvailable()) {
			prefs.saveSmsAlertEnabled(profile.isSmsAlertEnabled());
			startService(new Intent("com.evsatro.evsatro.action.UPDATE_STATUS_SMS_ALERT").setPackage(getPackageName()));
		}

		super.onPause();
	}
	
    @Override
    public void onStart() {
        super.onStart();
        
        // The sync listeners are registered only between onStart and onStop, so sync events are
        // delivered only while the screen is visible.
        registerSyncListeners();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        
        unregisterSyncListeners();
    }

	private void setupTitle() {
		setScreenTitle(getString(R.string.menu_settings));
	}

	final void refreshSettings() {
		// profile check
		if (prefs.getAccountId() == null) {
			finish();
			return;
		}

		initialized = false;

		String cameraPath = prefs.getCameraPath();

		// With no camera path stored, the remove row is hidden and the label shows the "choose"
		// placeholder instead of a path.
		this.findViewById(R.id.layoutAutouploadCamerapathRemove).setVisibility(cameraPath == null ? View.GONE : View.VISIBLE);

		if (cameraPath == null) {
			cameraPath = getString(R.string.label_prefs_autoupload_camerapath_choose);
		}

		cameraPathView.setText(cameraPath);

		emailView.setText(profile.getEmail());

		// A null used-space value from the profile counts as 0 bytes.
		long usedSpace = 0;
		if (profile.getUsedSpace() != null) {
			usedSpace = profile.getUsedSpace();
			AppLog.debug("Settings", "used space: " + usedSpace);
		}

		String usedSpaceText = "";
		
		// With AppConfig.a set, only the used size is shown. Otherwise a total is needed, and when
		// the total is null the text stays empty.
		if (AppConfig.a) {
			usedSpaceText = AppUtils.formatSize(usedSpace, false);
		} else {
			if (profile.getTotalSpace() != null) {
				long totalSpace = profile.getTotalSpace();

				// The fraction is clamped to 0..1. For example, 3 GB used of 2 GB gives 1.5, which
				// becomes 1 and shows as 100. A zero total gives Infinity, clamped to 1, when
				// usedSpace is positive, and NaN when it is also zero, since NaN fails both
				// comparisons.
				float spaceUsedProgress = (float) usedSpace / (float) totalSpace;
				if (spaceUsedProgress > 1f) {
					spaceUsedProgress = 1f;
				} else if (spaceUsedProgress < 0f) {
					spaceUsedProgress = 0f;
				}

				String usedString = AppUtils.formatSize(usedSpace, false, getString(R.string.label_integer_byte_count_string), "kM");
				String progressString = null, totalString = null;
				// A fraction of 0.4567 shows as "46" with the "%.0f" pattern under AppConfig.h and
				// as "45.67" otherwise. The total is formatted with the integer byte-count label
				// only in the AppConfig.h branch.
				if (AppConfig.h) {
					progressString = String.format("%.0f", spaceUsedProgress * 100);
					totalString = AppUtils.formatSize(totalSpace, false, getString(R.string.label_integer_byte_count_string), null);
				} else {
					progressString = String.format("%.2f", spaceUsedProgress * 100);
					totalString = AppUtils.formatSize(totalSpace, false);
				}

				// The format resource takes its arguments in the order percent, total, used.
				usedSpaceText = String.format(getString(R.string.label_prefs_space_used_value), progressString, totalString, usedString);
			}
		}

		spaceUsedView.setText(usedSpaceText);

			passcodeLockBox.setChecked(false);

			boolean autoUploadEnabled = prefs.isAutoUploadEnabled();

			autoUploadBox.setChecked(autoUploadEnabled);
			smsAlertBox.setChecked(profile.isSmsAlertEnabled());

			// Both radios mirror one stored boolean, so exactly one of them is checked after a
			// refresh.
			wifiUploadRadio.setChecked(prefs.isWifiOnlyUpload());
			wifiAndUploadRadio.setChecked(!prefs.isWifiOnlyUpload());

			chargeUploadBox.setChecked(prefs.isUploadWhileCharging());

			// Enables or disables the Wi-Fi sub-rows to match the stored auto-upload state, not
			// the box's click state.
			setAutoUploadEnabled(autoUploadEnabled);

			long cacheSize = FileCleaner.getInstance().getCacheSize();
			cacheSizeView.setText(AppUtils.formatSize(cacheSize, false));

			String versionName = null;
			// If the package lookup throws, versionName stays null, and TextView shows null text
			// as empty.
			try {
				versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			appVersionView.setText(versionName);
			
			if (syncContactsBox != null) {
				syncContactsBox.setChecked(isSyncContactsEnabled());
			}

			// Set only after every setChecked above, so from here on user changes reach the
			// handlers. The backup rows are refreshed afterwards; those methods do not depend on
			// this flag.
			initialized = true;
			
			if (AppConfig.p) {
			    updateBackupStatus();
			}
	}
	
	/**
	 * The observers and listeners are built once, with mode 1 for the observers, and then
	 * registered again on each onStart. Calls and messages each depend on their own AppConfig
	 * flag.
	 */
	private void registerSyncListeners() {
	    if (!AppConfig.p) return;
	    
        if (AppConfig.q) {
            if (callsObserver == null) {
                callsObserver = new CallsSyncObserver(this, this.getLayoutInflater(), 1);
            }
            
            if (callsChangeListener == null) {
                callsChangeListener = new CallsSyncStateListener(this);
            }

            CallsSyncEvents.getInstance().register(callsObserver);
            CallsSyncEvents.getInstance().register(callsChangeListener);
        }
        
        if (AppConfig.r) {
            if (messagesObserver == null) {
                messagesObserver = new MessagesSyncObserver(this, this.getLayoutInflater(), 1);
            }
            
            if (messagesChangeListener == null) {
                messagesChangeListener = new MessagesSyncStateListener(this);
            }
            
            MessagesSyncEvents.getInstance().register(messagesObserver);
            MessagesSyncEvents.getInstance().register(messagesChangeListener);
        }
	}
	
	/**
	 * Uses the same flag checks as registerSyncListeners. The instances stay in their fields, so
	 * the next onStart registers them again instead of creating new ones.
	 */
	private void unregisterSyncListeners() {
	    if (!AppConfig.p) return;

	    if (AppConfig.q) {
            if (callsObserver != null) {
                CallsSyncEvents.getInstance().unregister(callsObserver);
            }

            if (callsChangeListener != null) {
                CallsSyncEvents.getInstance().unregister(callsChangeListener);
            }
	    }

	    if (AppConfig.r) {
            if (messagesObserver != null) {
                MessagesSyncEvents.getInstance().unregister(messagesObserver);
            }

            if (messagesChangeListener != null) {
                MessagesSyncEvents.getInstance().unregister(messagesChangeListener);
            }
	    }
	}
	
	/**
	 * Does not check the AppConfig flags: any observer that was ever created is released, and the
	 * fields are left as they are.
	 */
	private void stopBackups() {
	    if (callsObserver != null) {
	        callsObserver.release();
	    }
	    
        if (messagesObserver != null) {
            messagesObserver.release();
        }
	}

	/**
	 * Builds a styled FontTextView as the message body. The confirm button uses the given string
	 * resource and the cancel button the fixed cancel label, and the callback is wrapped in
	 * ConfirmDialogListener.
	 */
	void showDialogWithCancel(String title, int buttonString, String text, final DialogCallback<Void> clickListener) {

		FontTextView page = new FontTextView(this);
		page.setTextAppearance(this, R.style.Widget_Styled_TextView_DialogMessage);
		page.loadFont(this, getString(R.string.font_dialog_message));
		page.setText(text);

		showMessageDialog(0, new SpannedString(title), buttonString, R.string.label_reg_dlg_cancel, new ConfirmDialogListener(this, clickListener), page);
	}

	/**
	 * Same styled body as showDialogWithCancel, but with a single OK button; 0 is passed where the
	 * cancel button resource would go.
	 */
	void showOkDialog(String title, String text) {

		FontTextView page = new FontTextView(this);
		page.setTextAppearance(this, R.style.Widget_Styled_TextView_DialogMessage);
		page.loadFont(this, getString(R.string.font_dialog_message));
		page.setText(text);

		showMessageDialog(0, new SpannedString(title), R.string.label_reg_dlg_ok, 0, new OkDialogListener(this), page);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Drops events fired by refreshSettings's programmatic setChecked calls. Only the charge
		// box writes to prefs; a passcode change is only logged.
		if (!initialized) {
			return;
		}

		if (buttonView.getId() == R.id.checkBoxPasscodeLock) {
			AppLog.debug("Settings", "Passcode lock: " + isChecked);
		} else if (buttonView.getId() == R.id.check_auto_uploadCharge) {
			prefs.setUploadWhileCharging(isChecked);
		} else if (buttonView.getId() == R.id.checkBoxCheckingUpdates) {
		}
	}

    //===================================== ACTIVITY RESULTS ======================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // folder chosen in LocalActivity
        case 123:
            if (resultCode == RESULT_OK) {
                new Handler().post(new CameraPathResultTask(this, data));
            }
            break;

        case 996:
            if (pendingDialog != null) {
                pendingDialog.proceed();
                pendingDialog = null;
                break;
            }
            
            break;
            
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_tariff_options) {
			startActivity(new Intent(this, TariffOptionsActivity.class));
		} else if (v.getId() == R.id.layoutAutouploadCamerapathRemove) {
		    // Clears the path, asks the SCAN_LOCAL service to run, and refreshes, which hides the
		    // remove row and restores the placeholder label.
		    prefs.setCameraPath((String)null);
		    startService(new Intent("com.evsatro.evsatro.action.SCAN_LOCAL").setPackage(getPackageName()));
		    refreshSettings();
		} else if (v.getId() == R.id.layoutAutouploadCamerapath) {
		    // LocalActivity is opened in folder mode with an OK button label. The 123 request code
		    // must match the case in onActivityResult.
		    Intent intent = new Intent(this, LocalActivity.class);
		    intent.putExtra("EXTRA_MODE", "MODE_FOLDER");
		    intent.putExtra("EXTRA_BUTTON_NAME", getString(android.R.string.ok));

		    startActivityForResult(intent, 123);
		} else if (v.getId() == R.id.check_auto_uploadTurn || v.getId() == R.id.layoutSettingsCameraUpload) {
			// Turning auto-upload on first goes through the permission request, with
			// AutouploadPermissionListener wrapping the toggle listener. Turning it off calls that
			// listener straight away with onComplete(false, null).
			boolean autoUploadEnabled = prefs.isAutoUploadEnabled();
			
			Analytics.trackEvent("Autoupload", autoUploadEnabled ? "Autoupload enabled" : "Autoupload disabled");
			
			boolean requirePermissions = !autoUploadEnabled;

			ProgressListener listener = new AutouploadToggleListener(this);
			
			if (requirePermissions) {
				PermissionRequester.requestAutouploadPermissions(this, this, new AutouploadPermissionListener(this, listener), true, true);
			} else {
				listener.onComplete(false, null);
			}

		} else if (v.getId() == R.id.settingsUnlinkDevice) {
			// Asks for confirmation first; UnlinkDeviceAction runs only from the dialog's confirm
			// button.
			showDialogWithCancel(getString(R.string.app_name), R.string.label_prefs_dlg_unlink, getString(R.string.label_prefs_dlg_unlink_text), new UnlinkDeviceAction(this));
		} else if (v.getId() == R.id.layoutPasscodeLock) {
			// Row taps flip the box, and the resulting onCheckedChanged does the real handling.
			// The charge row below works the same way.
			boolean isChecked = passcodeLockBox.isChecked();
			passcodeLockBox.setChecked(!isChecked);
		} else if (v.getId() == R.id.layoutCheckUpdates) {
			boolean isChecked = this.checkUpdatesBox.isChecked();
			this.checkUpdatesBox.setChecked(!isChecked);
		} else if (v.getId() == R.id.settingsRules) {
		} else if (v.getId() == R.id.settingsClearCache) {
			showDialogWithCancel(getString(R.string.app_name), R.string.label_prefs_dlg_clear_cache, getString(R.string.label_prefs_dlg_clear_cache_text), new ClearCacheAction(this));
		} else if (v.getId() == R.id.radioButton_uploadWifiAnd || v.getId() == R.id.layoutAutouploadWifi2) {
			// The radios are set by hand because they are not grouped in code. The stored
			// preference switches to allow uploads on networks other than Wi-Fi.
			wifiUploadRadio.setChecked(false);
			wifiAndUploadRadio.setChecked(true);
			
			Analytics.trackEvent("Autoupload", "Autoupload via WiFi");
			
			prefs.setWifiOnlyUpload(false);
		} else if (v.getId() == R.id.radioButton_uploadWifi || v.getId() == R.id.layoutAutouploadWifi1) {
			wifiUploadRadio.setChecked(true);
			wifiAndUploadRadio.setChecked(false);
			
			Analytics.trackEvent("Autoupload", "Autoupload via WiFi");
			
			prefs.setWifiOnlyUpload(true);
		} else if (v.getId() == R.id.layoutAutouploadCharge) {
			boolean chargeCheckbox = chargeUploadBox.isChecked();
			chargeUploadBox.setChecked(!chargeCheckbox);
		} else if (v.getId() == R.id.layoutSettingsSmsAlert || v.getId() == R.id.check_sms_alert) {
			// A click on the CheckBox itself has already toggled it, so the box is first reset to
			// the profile's value. Offline, nothing changes and an offline dialog is shown.
			// Online, the profile flag and the box are flipped, and onPause later copies the flag
			// into prefs.
			smsAlertBox.setChecked(profile.isSmsAlertEnabled());

			// check internet connection
			if (!AppUtils.isWifiConnected((Context) this) && !AppUtils.isMobileConnected(this)) {
				smsAlertBox.setChecked(profile.isSmsAlertEnabled());

				showOkDialog(getString(R.string.app_name), getString(R.string.dialog_mess_offline));
			} else {
				boolean smsAlertEnabled = !profile.isSmsAlertEnabled();

				profile.setSmsAlertEnabled(smsAlertEnabled);

				smsAlertBox.setChecked(smsAlertEnabled);
			}
		} 
		else if (v.getId() == R.id.layout_subscriptions) {
			openSubscriptions();
		}
		else if (v.getId() == R.id.layoutSettingsResetAutouploadTimestamps) {
			resetAutoUploadTimestamps();
		}
		else if (v.getId() == R.id.__layoutVersion && AppConfig.a) {
			startActivity(new Intent(this, SubscriptionWebViewClient.class));
		} else if (v.getId() == R.id.settingsImportContacts) {
			importContacts();
		} else if (v.getId() == R.id.layoutSettingsSyncContacts) {
			setSyncContacts(!isSyncContactsEnabled());
		}
		else if (v.getId() == R.id.sendFeedbackLayout) {
			showFeedbackDialog();
		}
		else if (v.getId() == R.id.layoutSettingsBackupCalls) { // backup calls
		    toggleCallsBackup();
		} else if (v.getId() == R.id.layoutSettingsRestoreCalls) { // restore calls
            restoreCalls();
		} else if (v.getId() == R.id.layoutSettingsBackupSms) { // backup messages
		    toggleSmsBackup();
		} else if (v.getId() == R.id.layoutSettingsRestoreSms) { // restore messages
		    restoreSms();
		} else if (v.getId() == R.id.layoutSettingsBackupCallsIntervalContainer) {
		    chooseCallsInterval();
		} else if (v.getId() == R.id.layoutSettingsBackupMessagesIntervalContainer) {
		    chooseMessagesInterval();
		} else if (v.getId() == R.id.moreOnWebLayout) {
			startActivity(new Intent(this, FolderChooser.class));
		} else if (v.getId() == R.id.settingsAutouploadFolders) {
			startActivity(new Intent(this, AutouploadFoldersActivity.class));
		}
	}
	
    /**
     * Only the Wi-Fi rows and radio buttons are enabled or disabled here; the charge row stays
     * enabled in both states.
     */
    final void setAutoUploadEnabled(boolean isChecked) {
        // enable subsettings
        if (isChecked) {
            wifiLayout1.setEnabled(true);
            wifiLayout2.setEnabled(true);
            wifiUploadRadio.setEnabled(true);
            wifiAndUploadRadio.setEnabled(true);
        // disable subsettings
        } else {
            wifiLayout1.setEnabled(false);
            wifiLayout2.setEnabled(false);
            wifiUploadRadio.setEnabled(false);
            wifiAndUploadRadio.setEnabled(false);
        }
    }
	
	/**
	 * Returns RESULT_OK with an Intent carrying logout=true, aimed at MediaActivity, to whichever
	 * activity started this screen for a result, then closes.
	 */
	final void logout() {
		AppLog.info("SettingsActivity", "Logout> send activity result.");
		Intent intent = new Intent(Application.getInstance().getWrappedContext(), MediaActivity.class);
		intent.putExtra("logout", true);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	private boolean isSyncContactsEnabled() {
		return false;
	}
	
	private void importContacts() {
	}
	
	private void setSyncContacts(boolean enabled) {
	}

	private void showFeedbackDialog() {
		LayoutInflater inf = this.getLayoutInflater();
		// The dialog layout is inflated without a parent, and the Dialogs helper attaches it as
		// the dialog body.
		View view = inf.inflate(R.layout.dialog_send_feedback, null );

		EditText email = (EditText) view.findViewById(R.id.edit_email);
		EditText comment = (EditText) view.findViewById(R.id.edit_comment);

		// The casts to MaterialEditText happen only under AppConfig.l, so only then must the
		// layout's fields be MaterialEditText. The validators receive error strings from
		// resources.
		if (AppConfig.l) {

			((MaterialEditText) comment).addValidator(new CommentValidator(this, this.getString(R.string.label_feedback_dialog_comment_validate_error)));
			((MaterialEditText) email).addValidator(new EmailValidator(this, this.getString(R.string.label_feedback_dialog_email_validate_error)));
		}

		// The dialog handle is kept in feedbackDialog so code holding this activity can reach it.
		// FeedbackDialogListener gets both fields to read what the user typed.
		feedbackDialog = Dialogs.show(this, 0, Html.fromHtml(App.getContext().getString(R.string.label_feedback_dialog_title)), R.string.label_feedback_send_button, R.string.dialog_button_cancel,
				  false, true, view, new FeedbackDialogListener(this, comment, email));
	}

	private void runInBackground(String title, String message, ProgressListener l) {

		ProgressDialogHandle handle = Dialogs.showProgress(this, null);
		
		new Thread(new FeedbackSendTask(this, title, message, handle, l)).start();
	}

	private void openSubscriptions() {
		startActivity(new Intent(this, SubscriptionsActivity.class));
	}

    /**
     * Enabling goes through the calls permission request, and CallsBackupPermissionListener
     * continues from there. Disabling cancels the schedule first and then the running operation,
     * clears the flag and redraws the calls rows.
     */
    private void toggleCallsBackup() {
        boolean intentionToEnabled = !App.getPrefs().isCallsBackupEnabled();

        if (intentionToEnabled) {
            PermissionRequester.requestCallsBackupPermissions(this, this, new CallsBackupPermissionListener(this), true, true);
        } else {
            CallsBackupManager.cancelSchedule();
            
            CallsBackupManager.getInstance().cancel();
            
            App.getPrefs().setCallsBackupEnabled(intentionToEnabled);
            
            refreshCallsBackupUi();
        }
    }

    private void restoreCalls() {
        // Restoring calls always starts with the restore permission request;
        // CallsRestorePermissionListener performs the rest.
        PermissionRequester.requestCallsRestorePermissions(this, this, new CallsRestorePermissionListener(this), true, true);
    }

    /**
     * Mirrors toggleCallsBackup for messages, using the messages permission request, manager and
     * prefs flag.
     */
    private void toggleSmsBackup() {
        boolean intentionToEnabled = !App.getPrefs().isMessagesBackupEnabled();

        if (intentionToEnabled) {
            PermissionRequester.requestMessagesBackupPermissions(this, this, new MessagesBackupPermissionListener(this), true, true);
        } else {
            MessagesBackupManager.cancelSchedule();
            
            MessagesBackupManager.getInstance().cancel();
            
            App.getPrefs().setMessagesBackupEnabled(intentionToEnabled);
            
            refreshMessagesBackupUi();
        }
    }
    
    private void restoreSms() {
        // A new observer with mode 2 is built for each restore, separate from the mode 1 observer
        // registered in onStart. No permission request is made here before the restore starts.
        MessagesSyncObserver o = new MessagesSyncObserver(this, this.getLayoutInflater(), 2);
        
        MessagesRestoreSuccessListener successListener = new MessagesRestoreSuccessListener(this);
        
        MessagesRestoreErrorListener errorListener = new MessagesRestoreErrorListener(this);
        
        MessagesBackupManager.getInstance().restore(this, successListener, o, errorListener);
    }

    private void chooseCallsInterval() {
        // The picker opens on the stored interval, and CallsIntervalListener receives the chosen
        // value.
        SyncIntervalPicker.show(this, App.getPrefs().getCallsBackupInterval(), new CallsIntervalListener(this));
    }
    
    private void chooseMessagesInterval() {
        SyncIntervalPicker.show(this, App.getPrefs().getMessagesBackupInterval(), new MessagesIntervalListener(this));
    }
    
    private void updateBackupStatus() {
        // Each section is redrawn only when its AppConfig flag is set, matching the rows that
        // onCreate showed.
        if (AppConfig.q) {
            refreshCallsBackupUi();
        }
        
        if (AppConfig.r) {
            refreshMessagesBackupUi();
        }
    }
    
    /**
     * Disabled: the status text and interval row are hidden. Enabled: the last backup time is
     * shown only when it is positive, formatted with a pattern from resources after the locale is
     * refreshed. The interval shows its formatted value, or the "not selected" label when it is
     * null or 0.
     */
    final void refreshCallsBackupUi() {
        CheckBox checkCallsBackup = (CheckBox)findViewById(R.id.checkboxBackupCalls);

        boolean checkBoxState = App.getPrefs().isCallsBackupEnabled();
        
        checkCallsBackup.setChecked(checkBoxState);
        
        TextView textCallsBackupStatus = (TextView)findViewById(R.id.textBackupCallsStatus);
        View layoutCallResultContainer = findViewById(R.id.layoutSettingsBackupCallsIntervalContainer);
        
        if (!checkBoxState) {
            ViewUtils.hide(textCallsBackupStatus);
            ViewUtils.hide(layoutCallResultContainer);
        } else {
            Long lastBckAt = App.getPrefs().getCallsLastBackupTime();

            if (lastBckAt != null && lastBckAt.longValue() > 0) {
                AppUtils.refreshLocale();
                SimpleDateFormat dateFmt = new SimpleDateFormat(this.getString(R.string.label_sync_last_date_format));
                String lastBackupStr = String.format(this.getString(R.string.label_sync_last_time_format), dateFmt.format(new Date(lastBckAt.longValue())));
                
                textCallsBackupStatus.setText(lastBackupStr);
                
                ViewUtils.show(textCallsBackupStatus);
            } else {
                ViewUtils.hide(textCallsBackupStatus);
            }

            ViewUtils.show(layoutCallResultContainer);

            TextView textCallsBackupInterval = (TextView)findViewById(R.id.textBackupCallsInterval);
            
            Long optInterval = App.getPrefs().getCallsBackupInterval();

            if (optInterval != null && optInterval > 0) {
                String intervalStr = SyncIntervalPicker.formatInterval(optInterval.longValue());
                textCallsBackupInterval.setText(intervalStr);                
            } else {
                textCallsBackupInterval.setText(R.string.label_backup_interval_not_selected);
            }
        }
    }

    /**
     * Same steps as refreshCallsBackupUi, using the messages checkbox, status text, interval row
     * and prefs values.
     */
    final void refreshMessagesBackupUi() {
        CheckBox chackMsgBackup = (CheckBox)findViewById(R.id.checkboxBackupMessages);
        
        boolean checkBoxState = App.getPrefs().isMessagesBackupEnabled();

        chackMsgBackup.setChecked(checkBoxState);
        
        TextView textMsgsBackupStatus = (TextView)findViewById(R.id.textBackupMessagesStatus);
        View layoutMsgResultContainer = findViewById(R.id.layoutSettingsBackupMessagesIntervalContainer);
        
        if (!checkBoxState) {
            ViewUtils.hide(textMsgsBackupStatus);
            ViewUtils.hide(layoutMsgResultContainer);
        } else {
            Long lastBckAt = App.getPrefs().getMessagesLastBackupTime();

            if (lastBckAt != null && lastBckAt.longValue() > 0) {
                AppUtils.refreshLocale();
                SimpleDateFormat dateFmt = new SimpleDateFormat(this.getString(R.string.label_sync_last_date_format));
                String lastBackupStr = String.format(this.getString(R.string.label_sync_last_time_format), dateFmt.format(new Date(lastBckAt.longValue())));
                
                textMsgsBackupStatus.setText(lastBackupStr);
                
                ViewUtils.show(textMsgsBackupStatus);
            } else {
                ViewUtils.hide(textMsgsBackupStatus);
            }

            ViewUtils.show(layoutMsgResultContainer);

            TextView textMsgsBackupInterval = (TextView)findViewById(R.id.textBackupMessagesInterval);
            
            Long optInterval = App.getPrefs().getMessagesBackupInterval();

            if (optInterval != null && optInterval > 0) {
                String intervalStr = SyncIntervalPicker.formatInterval(optInterval.longValue());
                textMsgsBackupInterval.setText(intervalStr);                
            } else {
                textMsgsBackupInterval.setText(R.string.label_backup_interval_not_selected);
            }
        }
    }

    /**
     * The reset runs through runTask with ResetTimestampsTask, passing false as in onResume.
     */
    private void resetAutoUploadTimestamps() {
		runTask(new ResetTimestampsTask(this), false);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button closes the screen. Any other item returns false, leaving it
        // for other handlers.
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            return true;
        }
        return false;
    }
}
