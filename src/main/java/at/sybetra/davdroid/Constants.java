/*
 * Holds app-wide constants: the sync account type taken from the build configuration, collection
 * titles, settings and preference keys, keys for restore, backup and sync activity flags, an
 * operation-state enum, and action strings for contacts and calendar backup and restore. All are
 * compile-time values except ACCOUNT_TYPE, which is read from BuildConfig.
 */
package at.sybetra.davdroid;

public class Constants {
	/**
	 * A static final boolean constant, so checks against it are resolved at compile time and
	 * classes using it must be recompiled if it changes.
	 */
	public static final boolean
		CAN_SYNC_CALENDARS = false;

	/**
	 * ACCOUNT_TYPE follows BuildConfig.SYNC_ACCOUNT_TYPE, so it changes with whichever BuildConfig
	 * the build supplies.
	 */
	public static final String
        ACCOUNT_TYPE = BuildConfig.SYNC_ACCOUNT_TYPE,
		SYNC_ADDRESSBOOK_TITLE = "default",
		SYNC_CALENDAR_TITLE = "default",
        BACKUP_ADDRESSBOOK_TITLE = "backup",
        BACKUP_CALENDAR_TITLE = "backup",
		APP_VERSION = "0.6.2",
		WEB_URL_HELP = "http://help.example/configuration?pk_campaign=help-app";	// URL to launch to show context-sensitive help page

	// settings
	public static final String
		SETTING_DISABLE_COMPRESSION = "disable_compression",
		SETTING_NETWORK_LOGGING = "network_logging";

    public static final String IS_BACKUP_OPERATION = "backup";

    public static final String PREF_IMPORT_TASK_INFO = "import_task_info";
    public static final String PREF_NEED_HANLDE_UNGROUPED_CONTACTS = "need_handle_ungrouped_contacts";

    public static final String ACCOUNT_EXTRA_ID = "account_extra_id";

    /**
     * Key strings that pair a data kind (contacts, calendars) with an operation (restore, backup,
     * sync); the last one marks the first completed contacts sync.
     */
    public static final String
        CONTACTS_RESTORE_ACTIVE = "contacts_restore_active",
        CALENDARS_RESTORE_ACTIVE = "calendars_restore_active",
        CONTACTS_BACKUP_ACTIVE = "contacts_backup_active",
        CALENDARS_BACKUP_ACTIVE = "calendars_backup_active",
        CONTACTS_SYNC_ACTIVE = "contacts_sync_active",
        CALENDARS_SYNC_ACTIVE = "calendars_sync_active",
        PREF_FIRST_CONTACTS_SYNC_COMPLETED = "first_contacts_sync_completed";

    public enum OperationState {
        IDLE,
        IN_PROGRESS,
        COMPLETED,
        ERROR
    }

    /**
     * Each data kind has a command action (BACKUP_ or RESTORE_) and a matching progress action;
     * senders and receivers must use these exact strings.
     */
    public static final String
        ACTION_RESTORE_IMPORT_CONTACTS = "com.evsatro.evsatro.action.RESTORE_IMPORT_CONTACTS",
        COMMUNICATION_ACTION_BACKUP_CONTACTS = "at.sybetra.davdroid.action.BACKUP_CONTACTS",
        COMMUNICATION_ACTION_RESTORE_CONTACTS = "at.sybetra.davdroid.action.RESTORE_CONTACTS",
        COMMUNICATION_ACTION_BACKUP_PROGRESS_CONTACTS = "at.sybetra.davdroid.action.BACKUP_CONTACTS_PROGRESS",
        COMMUNICATION_ACTION_RESTORE_PROGRESS_CONTACTS = "at.sybetra.davdroid.action.RESTORE_CONTACTS_PROGRESS",
        COMMUNICATION_ACTION_BACKUP_CALENDAR = "at.sybetra.davdroid.action.BACKUP_CALENDAR",
        COMMUNICATION_ACTION_RESTORE_CALENDAR = "at.sybetra.davdroid.action.RESTORE_CALENDAR",
        COMMUNICATION_ACTION_BACKUP_PROGRESS_CALENDAR = "at.sybetra.davdroid.action.BACKUP_CALENDAR_PROGRESS",
        COMMUNICATION_ACTION_RESTORE_PROGRESS_CALENDAR = "at.sybetra.davdroid.action.RESTORE_CALENDAR_PROGRESS";
}
