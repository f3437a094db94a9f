/*
 * Runs a settings screen where the user backs up and restores contacts and calendars through two
 * bound background services. onCreate loads the preferences, starts and binds both services,
 * registers one receiver for result and progress broadcasts, and attaches listeners to four
 * preferences that start operations. Before an operation starts, LockUtils flags are checked so it
 * cannot overlap a sync or the opposite operation. The preference is then marked IN_PROGRESS and
 * the remote service is called, and broadcasts later move it to COMPLETED or ERROR. The two
 * ServiceConnection inner classes write the remote interfaces into activity fields and seed each
 * preference's state when binding completes.
 */
package at.sybetra.davdroid.backup;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import at.sybetra.davdroid.Constants.OperationState;
import com.evsatro.evsatro.R;
import at.sybetra.davdroid.backup.BackupPreference.BackupListener;
import at.sybetra.davdroid.backup.RestorePreference.RestoreListener;

/**
 * The SharedPreferences listener interface is implemented so the screen can register itself, but
 * the callback body is empty, so preference changes act only through the custom preference
 * listeners set in onCreate.
 */
public final class BackupActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Keys must match the preference keys in the loaded XML. findPreference results are cast to
	 * BackupPreference or RestorePreference, so each key must name an entry of that type.
	 */
	private static final String CONTACTS_BACKUP_PREFERENCE_KEY = "Contacts_Backup";
	private static final String CONTACTS_RESTORE_PREFERENCE_KEY = "Cont_Restore";
	
	private static final String CALENDARS_BACKUP_PREFERENCE_KEY = "Calendars_Backup";
	private static final String CALENDARS_RESTORE_PREFERENCE_KEY = "Calendars_Restore";
	
	/**
	 * Remote service handles, set by the connection classes once binding completes and cleared in
	 * onServiceDisconnected; null means calls cannot be made yet, and every operation checks for
	 * that before calling.
	 */
	IContactsBackupService mContactsBackupService;
	ICalendarsBackupService mCalendarsBackupService;
	
	/**
	 * Non-null exactly while a bind is outstanding; bindServices and releaseServices use this null
	 * check so each service is bound at most once and unbound only if bound.
	 */
	private ContactsBackupServiceConnection mContactsConnection = null;
	private CalendarsBackupServiceConnection mCalendarsConnection = null;
	
	/**
	 * Created and registered once by createBroadcastReceiver, then unregistered in onDestroy.
	 */
	private BroadcastReceiver mReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before any findPreference call below, otherwise the lookups return null.
		addPreferencesFromResource(R.xml.backup_preferences);

		PreferenceScreen screen = getPreferenceScreen();
		// Registration is undone in onDestroy; without that the preferences would keep a reference
		// to a destroyed activity.
		screen.getSharedPreferences().registerOnSharedPreferenceChangeListener(
				this);

		// Backup contacts
		startService(new Intent(this, ContactsBackupService.class));
		
		// Backup calendars
		startService(new Intent(this, CalendarsBackupService.class));

		// The services were started first, so they keep running after this activity unbinds.
		// Binding completes asynchronously, so the service fields can still be null when a
		// listener fires.
		bindServices();
		createBroadcastReceiver();

		BackupPreference localContactsBackupPreference = (BackupPreference)findPreference(CONTACTS_BACKUP_PREFERENCE_KEY);
		// Switching on runs a backup at once; its result is returned so the preference learns when
		// the lock check refused it.
		localContactsBackupPreference.setListener(new BackupListener() {

			@Override
			public boolean onOperationEnabled(boolean enable) {

				boolean result = true;
				if (enable) 
					result = backupContacts();
				
				// Runs for both on and off, and even when backupContacts returned false, so the
				// auto-backup alarm always follows the switch position.
				AutoBackupScheduler.setContactsAutoBackupAlarm(getApplicationContext(), enable);
				return result;
			}
		} );
		
		RestorePreference backedupContactsPreference = (RestorePreference)findPreference(CONTACTS_RESTORE_PREFERENCE_KEY);
		// The enable flag is ignored: any change asks for a restore. Returns false when the
		// service is not bound or the state query fails. If a restore is already IN_PROGRESS,
		// nothing is started and true is returned.
		backedupContactsPreference.setListener(new RestoreListener() {
			
			@Override
			public boolean onOperationEnabled(boolean enable) {
				
				boolean result = true;
				try {
					if(mContactsBackupService == null)
						result = false;
					else if(mContactsBackupService.getRestoreState()!=OperationState.IN_PROGRESS.ordinal())
						result = restoreContacts();
				} catch (RemoteException e) {
					result = false;
					e.printStackTrace();
				}
				
				return result;
			}
		});
		
		BackupPreference localCalendarsBackupPreferences = (BackupPreference)findPreference(CALENDARS_BACKUP_PREFERENCE_KEY);
		localCalendarsBackupPreferences.setListener(new BackupListener() {
			
			@Override
			public boolean onOperationEnabled(boolean enable) {
				boolean result = true;
				// Calendar operations are offered only from API 16 (Jelly Bean). Below that a
				// notice is shown, false is returned and the alarm is left alone.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					AlertDialog.Builder builder = new Builder(BackupActivity.this);
					builder.setMessage("Backup & restoration of calendars available only on Android 4.1+ devices")
						   .setCancelable(false)
						   .setPositiveButton("OK", null)
						   .show();
					result = false;
				} else {
					if(enable)
						result = backupCalendars();
					AutoBackupScheduler.setCalendarsAutoBackupAlarm(getApplicationContext(), enable);
				}
		
				return result;
			}
		});
		
		RestorePreference backedupCalendarsPreference = (RestorePreference)findPreference(CALENDARS_RESTORE_PREFERENCE_KEY);
		backedupCalendarsPreference.setListener(new RestoreListener() {
			
			@Override
			public boolean onOperationEnabled(boolean enable) {
				
				boolean result = true;
				// Same API 16 gate as the calendar backup listener; the service state check below
				// mirrors the contacts restore listener.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					AlertDialog.Builder builder = new Builder(BackupActivity.this);
					builder.setMessage("Backup & restoration of calendars available only on Android 4.1+ devices")
						   .setCancelable(false)
						   .setPositiveButton("OK", null)
						   .show();
					result = false;
				} else {
					try {
						if(mCalendarsBackupService == null)
							result = false;
						else if(mCalendarsBackupService.getRestoreState()!=OperationState.IN_PROGRESS.ordinal())
							result = restoreCalendars();
					} catch (RemoteException e) {
						e.printStackTrace();
						result = false;
					}
				}
				
				return result;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The listener is removed and services released before super.onDestroy, while the
		// preference screen is still available.
		PreferenceScreen screen = getPreferenceScreen();
		screen.getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);

		releaseServices();
		
		// Guards against createBroadcastReceiver never having run; unregistering a receiver that
		// was never registered throws.
		if(mReceiver!=null)
			unregisterReceiver(mReceiver);
		
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.backup_options, menu);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home icon acts like the back button and closes this screen.
		if (id == android.R.id.home) {
			onBackPressed();
		} else if (id == R.id.action_backup_contacts) {
			// The result is ignored; backupContacts already shows its own dialog when it refuses.
			backupContacts();
		} else if (id == R.id.action_backup_calendars) {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				AlertDialog.Builder builder = new Builder(this);
				builder.setMessage("Backup & restoration of calendars available only on Android 4.1+ devices")
					   .setCancelable(false)
					   .setPositiveButton("OK", null)
					   .show();
				// Returns false on devices below API 16 so the selection is not treated as
				// handled.
				return false;
			} else
				backupCalendars();
		}

		return true;
	}
	
	
	/* SERVICES */
	
	private void bindServices() {

		// Each service gets its own connection object; the null check makes repeated calls
		// harmless.
		if (mContactsConnection == null) {
			mContactsConnection = new ContactsBackupServiceConnection(this);
			Intent backupService = new Intent(this,ContactsBackupService.class);
			// BIND_AUTO_CREATE creates the service if it is not running. The result shows up in
			// ContactsBackupServiceConnection.onServiceConnected.
			bindService(backupService, mContactsConnection, BIND_AUTO_CREATE);
		}
		
		if (mCalendarsConnection == null) {
			mCalendarsConnection = new CalendarsBackupServiceConnection(this);
			Intent backupService = new Intent(this,CalendarsBackupService.class);
			bindService(backupService, mCalendarsConnection, BIND_AUTO_CREATE);
		}
	}

	/**
	 * unbindService does not trigger onServiceDisconnected, so the service handle fields keep
	 * their value. Clearing the connection fields is what makes later operations skip remote
	 * calls, because those methods check both fields.
	 */
	private void releaseServices() {
		if (mContactsConnection != null) {
			unbindService(mContactsConnection);
			mContactsConnection = null;
		}
		
		if (mCalendarsConnection != null) {
			unbindService(mCalendarsConnection);
			mCalendarsConnection = null;
		}
	}
	
	/* CONTACTS */
	
	final boolean backupContacts() {
		boolean result = true;
		
		// Cross-component lock flags read through LockUtils: a running sync or restore blocks a
		// new contacts backup.
		boolean isSyncActive = LockUtils.getBoolean(this, "contacts_sync_active");
		boolean isRestrActive = LockUtils.getBoolean(this, "contacts_restore_active");
		
		// When both flags are set the sync message wins. For example, sync true and restore true
		// shows the sync text.
		if (  !isSyncActive && !isRestrActive   ) {
			// This checks that the service is connected; the preference is switched to
			// in-progress before the remote call is made.
			if (mContactsConnection != null && mContactsBackupService != null) {
				try {
					BackupPreference localContactsPreference = (BackupPreference)findPreference(CONTACTS_BACKUP_PREFERENCE_KEY);
					localContactsPreference.setOperationState(OperationState.IN_PROGRESS, null, null);
					
					// If the service is not bound, this block is skipped and true is still
					// returned. The preference is only moved out of IN_PROGRESS by a later
					// broadcast.
					mContactsBackupService.backup();
				} catch (RemoteException e) {
					// Only logged; the preference keeps the IN_PROGRESS state set above, and the
					// method still returns true.
					Log.e(getClass().getSimpleName(), "RemoteException");
				}
			}
		} else {
			String msg = isSyncActive?"Contacts sync is in progress. Please wait until it's finished and try again.":
									  "Contacts restore is in progress. Please wait until it's finished and try again.";
			AlertDialog.Builder builder = new Builder(this);
			builder.setMessage(msg)
			   .setCancelable(false)
			   .setPositiveButton("OK", null)
			   .show();
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Returns true as soon as the confirmation dialog is shown, before the user answers. The
	 * restore runs only from the OK handler, and Cancel changes nothing.
	 */
	final boolean restoreContacts() {
		boolean result = true;
		
		boolean isSyncActive = LockUtils.getBoolean(this, "contacts_sync_active");
		// Restore is blocked by a running sync or backup, the mirror of backupContacts, which
		// checks sync and restore.
		boolean isBackupActive = LockUtils.getBoolean(this, "contacts_backup_active");
		
		if( !isSyncActive && !isBackupActive ) {

			AlertDialog.Builder builder = new Builder(this);
			builder.setMessage("Do you want to restore contacts backup?")
				   .setCancelable(false)
				   .setPositiveButton("OK", 
						   new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									RestorePreference backedupContactsPreference = (RestorePreference)findPreference(CONTACTS_RESTORE_PREFERENCE_KEY);
									// The state is set before the remote call, so the row shows
									// progress even if the service later reports nothing.
									backedupContactsPreference.setOperationState(OperationState.IN_PROGRESS, null, null);
									
									doRestoreContacts();
								}
						   	})
					.setNegativeButton("Cancel", null)
					.show();
		} else {
			String msg = isSyncActive?"Contacts sync is in progress. Please wait until it's finished and try again.":
										   "Contacts backup is in progress. Please wait until it's finished and try again.";
			AlertDialog.Builder builder = new Builder(this);
			builder.setMessage(msg)
				   .setCancelable(false)
				   .setPositiveButton("OK", null)
				   .show();
			
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Skips the call when unbound or released, so OK on the dialog can end with the preference
	 * left IN_PROGRESS and no restore requested.
	 */
	final void doRestoreContacts() {
		if (mContactsConnection != null && mContactsBackupService != null) 
			try { 
				mContactsBackupService.restore();
			} catch (RemoteException e) {
				Log.e(getClass().getSimpleName(),"RemoteException");
			}
	}
	
	/* CALENDARS */
	
	final boolean backupCalendars() {
		// Same flow as backupContacts, using the calendar lock flags and the calendar service.
		boolean result = true;
		
		boolean isSyncActive = LockUtils.getBoolean(this, "calendars_sync_active");
		boolean isRestrActive = LockUtils.getBoolean(this, "calendars_restore_active");
		
		if (  !isSyncActive && !isRestrActive   ) {
			if (mCalendarsConnection != null && mCalendarsBackupService != null) {
				try {
					BackupPreference localCalendarsBackupPreferences = (BackupPreference)findPreference(CALENDARS_BACKUP_PREFERENCE_KEY);
					localCalendarsBackupPreferences.setOperationState(OperationState.IN_PROGRESS, null, null);
					
					mCalendarsBackupService.backup();
				} catch (RemoteException e) {
					Log.e(getClass().getSimpleName(), "RemoteException");
				}
			}
		} else {
			String msg = isSyncActive?"Calendars sync is in progress. Please wait until it's finished and try again.":
									  "Calendars restore is in progress. Please wait until it's finished and try again.";
			AlertDialog.Builder builder = new Builder(this);
			builder.setMessage(msg)
			   .setCancelable(false)
			   .setPositiveButton("OK", null)
			   .show();
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Same flow as restoreContacts: true means the dialog was shown, and the work happens in the
	 * OK handler.
	 */
	final boolean restoreCalendars() {
		boolean result = true;
		
		boolean isSyncActive = LockUtils.getBoolean(this, "calendars_sync_active");
		boolean isBackupActive = LockUtils.getBoolean(this, "calendars_backup_active");
		
		if( !isSyncActive && !isBackupActive ) {

			AlertDialog.Builder builder = new Builder(this);
			builder.setMessage("Do you want to restore calendar backup?")
				   .setCancelable(false)
				   .setPositiveButton("OK", 
						   new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									RestorePreference backedupCalendarsPreference = (RestorePreference)findPreference(CALENDARS_RESTORE_PREFERENCE_KEY);
									backedupCalendarsPreference.setOperationState(OperationState.IN_PROGRESS, null, null);
									
									doRestoreCalendars();
								}
						   	})
					.setNegativeButton("Cancel", null)
					.show();
		} else {
			String msg = isSyncActive?"Calendars sync is in progress. Please wait until it's finished and try again.":
									  "Calendars backup is in progress. Please wait until it's finished and try again.";
			AlertDialog.Builder builder = new Builder(this);
			builder.setMessage(msg)
				   .setCancelable(false)
				   .setPositiveButton("OK", null)
				   .show();
			
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Same unbound-service skip as doRestoreContacts.
	 */
	final void doRestoreCalendars() {
		if (mCalendarsConnection != null && mCalendarsBackupService != null) 
			try { 
				mCalendarsBackupService.restore();
			} catch (RemoteException e) {
				Log.e(getClass().getSimpleName(),"RemoteException");
			}
	}
	
	/* BROADCAST RECEIVER */
	
	private void createBroadcastReceiver() {
	    // Guards against registering a second receiver; only one instance is ever created per
	    // activity.
	    if (mReceiver == null) {
	      mReceiver = new BroadcastReceiver() {
	    	  @Override
	    	  public void onReceive(Context context, Intent intent) {
	    		  // The displayed time is when the broadcast arrives here, in epoch milliseconds
	    		  // as a string, not a time sent by the service.
	    		  String eventDate = String.valueOf(System.currentTimeMillis());
	    		  String eventType;
	    		  String entries;
	    		  if("at.sybetra.davdroid.action.BACKUP_CONTACTS".equals(intent.getAction())) {
	    			  BackupPreference backupPref = ((BackupPreference)findPreference(CONTACTS_BACKUP_PREFERENCE_KEY));
	    			  // A missing "error" extra counts as success.
	    			  if(!intent.getBooleanExtra("error", false)) {
	    				  long contactsCount = intent.getLongExtra("backup_entries", 0);
	    				  // A zero or missing count makes entries null, and eventType then stays
	    				  // null. For example, 1 gives "1 contact" and 5 gives "5 contacts".
	    				  entries = contactsCount>0?String.valueOf(contactsCount):null;
	    				  
	    				  if(entries != null)
	    					  eventType = entries + (contactsCount==1?" contact":" contacts");
	    				  else
	    					  eventType = entries;
	    				  
		    		      backupPref.setOperationState(OperationState.COMPLETED,eventDate,eventType);
	    			  } else
	    				  backupPref.setOperationState(OperationState.ERROR,null,null);
	    		  } else if("at.sybetra.davdroid.action.RESTORE_CONTACTS".equals(intent.getAction())) {
	    			  RestorePreference restorePref = ((RestorePreference)findPreference(CONTACTS_RESTORE_PREFERENCE_KEY));
	    			  if(!intent.getBooleanExtra("error", false)) {
		    			  long contactsCount = intent.getLongExtra("backup_entries", 0);
	    				  entries = contactsCount>0?String.valueOf(contactsCount):null;
	    				  
	    				  // Same count formatting with a "Restored " prefix, so 3 gives "Restored
	    				  // 3 contacts".
	    				  if(entries != null)
	    					  eventType = "Restored " + 
	    							  	   entries + 
	    							  	   (contactsCount==1?" contact":" contacts");
	    				  else
	    					  eventType = entries;
	    				  
	    				  restorePref.setOperationState(OperationState.COMPLETED,eventDate,eventType);
	    			  } else
	    				  restorePref.setOperationState(OperationState.ERROR,null,null);
	    		  } else if("at.sybetra.davdroid.action.BACKUP_CALENDAR".equals(intent.getAction())) {
	    			  BackupPreference backupPref = ((BackupPreference)findPreference(CALENDARS_BACKUP_PREFERENCE_KEY));
	    			  if(!intent.getBooleanExtra("error", false)) {
	    				  // Calendar counts use event wording; 1 gives "1 event" and 0 gives a
	    				  // null label.
	    				  long eventsCount = intent.getLongExtra("backup_entries", 0);
	    				  entries = eventsCount>0?String.valueOf(eventsCount):null;
	    				  
	    				  if(entries != null)
	    					  eventType = entries + (eventsCount==1?" event":" events");
	    				  else
	    					  eventType = entries;
	    				  
		    		      backupPref.setOperationState(OperationState.COMPLETED,eventDate,eventType);
	    			  } else
	    				  backupPref.setOperationState(OperationState.ERROR,null,null);
	    		  } else if("at.sybetra.davdroid.action.RESTORE_CALENDAR".equals(intent.getAction())) {
	    			  RestorePreference restorePref = ((RestorePreference)findPreference(CALENDARS_RESTORE_PREFERENCE_KEY));
	    			  if(!intent.getBooleanExtra("error", false)) {
		    			  long eventsCount = intent.getLongExtra("backup_entries", 0);
	    				  entries = eventsCount>0?String.valueOf(eventsCount):null;
	    				  
	    				  if(entries != null)
	    					  eventType = "Restored " + 
	    							  	   entries + 
	    							  	   (eventsCount==1?" event":" events");
	    				  else
	    					  eventType = entries;
	    				  
	    				  restorePref.setOperationState(OperationState.COMPLETED,eventDate,eventType);
	    			  } else
	    				  restorePref.setOperationState(OperationState.ERROR,null,null);
	    		  } else if("at.sybetra.davdroid.action.BACKUP_CONTACTS_PROGRESS".equals(intent.getAction())) {
	    			  // Each progress broadcast also re-asserts IN_PROGRESS, so a row opened
	    			  // mid-operation switches state before showing progress. The extras default
	    			  // to 0 and 100.
	    			  BackupPreference backupPref = ((BackupPreference)findPreference(CONTACTS_BACKUP_PREFERENCE_KEY));
		    		  backupPref.setOperationState(OperationState.IN_PROGRESS, null, null);
		    		  backupPref.setOperationProgress(intent.getFloatExtra("currentProgress", 0), 
		    				  						  intent.getFloatExtra("maxProgress", 100));
	    		  } else if("at.sybetra.davdroid.action.RESTORE_CONTACTS_PROGRESS".equals(intent.getAction())) {
	    			  RestorePreference restorePref = ((RestorePreference)findPreference(CONTACTS_RESTORE_PREFERENCE_KEY));
		    		  restorePref.setOperationState(OperationState.IN_PROGRESS, null, null);
		    		  restorePref.setOperationProgress(intent.getFloatExtra("currentProgress", 0), 
		    				  						  intent.getFloatExtra("maxProgress", 100));
	    		  } else if("at.sybetra.davdroid.action.BACKUP_CALENDAR_PROGRESS".equals(intent.getAction())) {
	    			  BackupPreference backupPref = ((BackupPreference)findPreference(CALENDARS_BACKUP_PREFERENCE_KEY));
		    		  backupPref.setOperationState(OperationState.IN_PROGRESS, null, null);
		    		  backupPref.setOperationProgress(intent.getFloatExtra("currentProgress", 0), 
		    				  						  intent.getFloatExtra("maxProgress", 100));
	    		  } else if("at.sybetra.davdroid.action.RESTORE_CALENDAR_PROGRESS".equals(intent.getAction())) {
	    			  RestorePreference restorePref = ((RestorePreference)findPreference(CALENDARS_RESTORE_PREFERENCE_KEY));
		    		  restorePref.setOperationState(OperationState.IN_PROGRESS, null, null);
		    		  restorePref.setOperationProgress(intent.getFloatExtra("currentProgress", 0), 
		    				  						  intent.getFloatExtra("maxProgress", 100));
	    		  }
	    	  }
	      };
	      
	      // One filter covers the four result actions and the four progress actions; a new action
	      // must be added here as well as to onReceive.
	      IntentFilter intentFilter = new IntentFilter();
	      intentFilter.addAction("at.sybetra.davdroid.action.BACKUP_CONTACTS");
	      intentFilter.addAction("at.sybetra.davdroid.action.RESTORE_CONTACTS");
	      intentFilter.addAction("at.sybetra.davdroid.action.BACKUP_CALENDAR");
	      intentFilter.addAction("at.sybetra.davdroid.action.RESTORE_CALENDAR");
	      
	      intentFilter.addAction("at.sybetra.davdroid.action.BACKUP_CONTACTS_PROGRESS");
	      intentFilter.addAction("at.sybetra.davdroid.action.RESTORE_CONTACTS_PROGRESS");
	      intentFilter.addAction("at.sybetra.davdroid.action.BACKUP_CALENDAR_PROGRESS");
	      intentFilter.addAction("at.sybetra.davdroid.action.RESTORE_CALENDAR_PROGRESS");
	      
	      // Registered on the activity, so broadcasts are received only while the screen is alive;
	      // results arriving later are picked up from the service state on the next bind.
	      registerReceiver(mReceiver, intentFilter);
	    }
	}
	
	/* SHARED PREFERENCE LISTENER */

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}
	
	
	/***********************
	 * CONTACTS CONNECTION *
	 ***********************/
	class ContactsBackupServiceConnection implements ServiceConnection {
		/**
		 * Back-reference used to write the service field; the enclosing instance is used
		 * implicitly for findPreference.
		 */
		final BackupActivity activity;

		ContactsBackupServiceConnection(BackupActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onServiceConnected(ComponentName arg0, IBinder service) {
			// asInterface wraps the binder in the remote proxy that all later calls go through.
			activity.mContactsBackupService = IContactsBackupService.Stub
					.asInterface(service);

			try {
				// State values are ordinals used to index OperationState.values(), so the service
				// must return a value in range. All five values are read once here.
				final int backupState = activity.mContactsBackupService.getBackupState();
				final int restoreState = activity.mContactsBackupService.getRestoreState();
				final String lastBackupTime = activity.mContactsBackupService.getLastBackupTime();
				final float maxProgress = activity.mContactsBackupService.getMaxProgress();
				final float currentProgress = activity.mContactsBackupService.getCurrentProgress();

				if (lastBackupTime == null) {
					// Service has no backup time yet; query again after a short delay
					new Handler().postDelayed(new Runnable() {
						// After the 2000 ms delay only the backup time is read again; the states
						// and progress captured at connect time are reused. Progress is applied
						// here only when maxProgress is above zero, and lastBkUp may still be
						// null.
						public void run() {
							try {
								String lastBkUp = activity.mContactsBackupService.getLastBackupTime();
					
								BackupPreference backupPref = ((BackupPreference)findPreference(CONTACTS_BACKUP_PREFERENCE_KEY));
								backupPref.setOperationState(OperationState.values()[backupState], lastBkUp, null);
								
								if(OperationState.values()[backupState] 
												== OperationState.IN_PROGRESS)
									if(maxProgress>0)
										backupPref.setOperationProgress(currentProgress, maxProgress);
								
								RestorePreference restorePref = ((RestorePreference)findPreference(CONTACTS_RESTORE_PREFERENCE_KEY));
								restorePref.setOperationState(OperationState.values()[restoreState], lastBkUp, null);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}, 2000);
				} else {
					// The time is known, so both preferences are seeded at once; unlike the
					// delayed path, progress is set without checking maxProgress.
					BackupPreference backupPref = ((BackupPreference)findPreference(CONTACTS_BACKUP_PREFERENCE_KEY));
					backupPref.setOperationState(OperationState.values()[backupState], lastBackupTime, null);
					
					if(OperationState.values()[backupState] 
									== OperationState.IN_PROGRESS)
						backupPref.setOperationProgress(currentProgress, maxProgress);
					
					RestorePreference restorePref = ((RestorePreference)findPreference(CONTACTS_RESTORE_PREFERENCE_KEY));
					restorePref.setOperationState(OperationState.values()[restoreState], lastBackupTime, null);
				}

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Called when the service connection is lost; clearing the handle makes operations
			// skip remote calls until the service reconnects.
			activity.mContactsBackupService = null;
		}
	}

	/************************
	 * CALENDARS CONNECTION *
	 ************************/
	class CalendarsBackupServiceConnection implements ServiceConnection {
		final BackupActivity activity;

		CalendarsBackupServiceConnection(BackupActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onServiceConnected(ComponentName arg0, IBinder service) {
			// Mirrors the contacts connection for the calendar service and calendar preference
			// keys.
			activity.mCalendarsBackupService = ICalendarsBackupService.Stub
					.asInterface(service);

			try {
				final int backupState = activity.mCalendarsBackupService.getBackupState();
				final int restoreState = activity.mCalendarsBackupService.getRestoreState();
				final String lastBackupTime = activity.mCalendarsBackupService.getLastBackupTime();
				final float maxProgress = activity.mCalendarsBackupService.getMaxProgress();
				final float currentProgress = activity.mCalendarsBackupService.getCurrentProgress();

				if (lastBackupTime == null) {
					// Service has no backup time yet; query again after a short delay
					new Handler().postDelayed(new Runnable() {
						// Same delayed re-read as the contacts connection, with a 2000 ms delay,
						// reused states, and progress only when maxProgress is above zero.
						public void run() {
							try {
								String lastBkUp = activity.mCalendarsBackupService.getLastBackupTime();
					
								BackupPreference backupPref = ((BackupPreference)findPreference(CALENDARS_BACKUP_PREFERENCE_KEY));
								backupPref.setOperationState(OperationState.values()[backupState], lastBkUp, null);
								
								if(OperationState.values()[backupState] 
												== OperationState.IN_PROGRESS)
									if(maxProgress>0)
										backupPref.setOperationProgress(currentProgress, maxProgress);
								
								RestorePreference restorePref = ((RestorePreference)findPreference(CALENDARS_RESTORE_PREFERENCE_KEY));
								restorePref.setOperationState(OperationState.values()[restoreState], lastBkUp, null);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}, 2000);
				} else {
					BackupPreference backupPref = ((BackupPreference)findPreference(CALENDARS_BACKUP_PREFERENCE_KEY));
					backupPref.setOperationState(OperationState.values()[backupState], lastBackupTime, null);
					
					if(OperationState.values()[backupState] 
									== OperationState.IN_PROGRESS)
						backupPref.setOperationProgress(currentProgress, maxProgress);
					
					RestorePreference restorePref = ((RestorePreference)findPreference(CALENDARS_RESTORE_PREFERENCE_KEY));
					restorePref.setOperationState(OperationState.values()[restoreState], lastBackupTime, null);
				}

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clears the calendar handle on connection loss so calendar operations skip remote
			// calls.
			activity.mCalendarsBackupService = null;
		}
	}
	
}
