/*
 * Reacts to app broadcasts for the media scanner, media mounting, boot and an auto-start push
 * action. The push action can post an auto-upload reminder, and that happens before the login
 * check. Every other step needs a stored access token. Scanner-finished, boot and mount actions
 * start the local scan service. Mount and unmount refresh MediaUris. Boot also checks whether call
 * and message backups are needed when those features are switched on.
 */
package com.evsatro.evsatro;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.AppConfig;
import com.evsatro.evsatro.util.AppLog;
import com.evsatro.evsatro.util.AppUtils;
import com.evsatro.evsatro.sync.calls.SyncCallsService;
import com.evsatro.evsatro.sync.messages.SyncMessagesService;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.vodafone.R;

/**
 * Handles media scanner, media mount, boot and auto-start push broadcasts.
 */
public class MediaStoreReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Application app = Application.getInstance();
		// From here on, the receiver's own context is replaced by the application's wrapped
		// context for every call.
		context = app.getWrappedContext();

		if (AppConfig.AUTOSTART_PUSH_ENABLED && intent!=null){
			String action = intent.getAction();
			AppLog.log("MediaStoreReciever", "MediaStoreReciever>"+action);
			if (action.equals("com.vestel.autostartvestel.START_PUSH")){
				showAutoUploadNotification(context);				
			}					
		}
			
		// Scans and backup checks stop here when there is no access token, so they only run for a
		// logged-in account.
		if (AccountSession.get(context).getAccessToken() == null) {
            return;
        }

		if (intent == null) {
            return;
		}
		
		String action = intent.getAction();
		if (action != null) {
			if (MediaStore.INTENT_ACTION_MEDIA_SCANNER_FINISHED.equals(action)
					|| Intent.ACTION_BOOT_COMPLETED.equals(action)
					|| "com.evsatro.evsatro.MEDIA_MOUNTED".equals(action)
					|| Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
				AppLog.log ("MediaStoreReciever", "perform startLocalScan. Action: "+action);
				startLocalScan(context);
			}
			// ACTION_MEDIA_MOUNTED matches both blocks, so a mount starts a scan and also
			// refreshes MediaUris.
			if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)
					|| action.equalsIgnoreCase(Intent.ACTION_MEDIA_UNMOUNTED)) {
				MediaUris.refresh();
			}
			if (AppConfig.PHONE_BACKUP_ENABLED) {
				if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
					if (AppConfig.CALLS_BACKUP_ENABLED)
						SyncCallsService.checkBackupNeeded();
					if (AppConfig.MESSAGES_BACKUP_ENABLED)
						SyncMessagesService.checkBackupNeeded();
				}
			}
		}
	}

    private void startLocalScan (Context context)
    {
        Intent intent = new Intent("com.evsatro.evsatro.action.SCAN_LOCAL");
        // Limiting the intent to this package makes the SCAN_LOCAL action resolve only to a
        // service inside the app.
        intent.setPackage(context.getPackageName());
        context.startService(intent);
		AppLog.logError("QWE>S    ", "Start scan");
    }

	private void showAutoUploadNotification(Context context){
		AccountSession session = AccountSession.get(context);
		if (session.canShowAutoUploadNotification()) {
			int notificationCount = session.getNotificationCount();
			// The stored count limits the reminder to three showings: counts 0, 1 and 2 post it
			// and are saved as 1, 2 and 3, and at 3 nothing more is shown.
			if (notificationCount < 3) {
				Intent intent = new Intent(context, MainActivity.class);								
				AppUtils.showNotification(context, R.drawable.ic_launcher, context.getString(R.string.app_name), context.getString(R.string.label_enable_autoupload_notification_message), intent, null, 201, true);
				notificationCount++;
				session.setNotificationCount(notificationCount);
			}
        }
	}
	
	public static void cancelAutoUploadNotification(Context context){
		NotificationManager notifyMgr;
		notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 201 is the same notification id that showAutoUploadNotification posts with, so this
		// removes that reminder.
		notifyMgr.cancel(201);
	}
	
}
