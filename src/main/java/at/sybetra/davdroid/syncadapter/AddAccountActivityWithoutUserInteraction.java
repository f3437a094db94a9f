/*
 * Creates the contacts sync account in three chained stages. First, a worker thread started in
 * onCreate fetches the sync login and password through CredentialsLoader. It then posts
 * startLoadServerInfo to the UI thread, which starts ServerInfoLoader against the backend URL.
 * Next, onLoadFinished enables resources on another thread and calls addAccount, which registers
 * the account and posts the outcome to the UI thread. Stage progress is kept in the static sState,
 * which ServerInfoLoader also writes so onStart can restart a load whose result never arrived.
 * USERNAME, PASSWORD, ACCOUNT_NAME and mAccountExtraId are filled by earlier stages and read by
 * later ones.
 */
package at.sybetra.davdroid.syncadapter;

import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.CloseableHttpResponse;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.evsatro.evsatro.work.Prefs2;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import at.sybetra.davdroid.EvsatroApi;
import com.evsatro.evsatro.R;
import at.sybetra.davdroid.URIUtils;
import at.sybetra.davdroid.backup.AutoBackupScheduler;
import at.sybetra.davdroid.contact.CLContactManager;
import at.sybetra.davdroid.resource.ServerInfo;
import at.sybetra.davdroid.resource.ServerInfo.ResourceInfo;
import at.sybetra.davdroid.webdav.NotFoundException;
import at.sybetra.davdroid.webdav.PreconditionFailedException;

import com.evsatro.evsatro.util.AppLog;

import java.util.ArrayList;

/**
 * Creates the sync account without a form. It fetches sync credentials with the stored auth token,
 * discovers resources on HOST_NAME (or the app's backend URL setting, see EvsatroApi.backendUrl), enables them and registers the account. Every path ends in
 * createAccountSuccess or createAccountFailed, and both finish the activity.
 */
public class AddAccountActivityWithoutUserInteraction extends Activity
        implements LoaderManager.LoaderCallbacks<ServerInfo> {
    /**
     * Sync login and password, written by CredentialsLoader on the worker thread and read by
     * startLoadServerInfo, which is only posted after they are set.
     */
    public String USERNAME, PASSWORD;
    /**
     * Null unless onCreate started a fresh creation; dismissProgress also nulls it, so later
     * dismiss calls do nothing.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Name of the account to create, taken from the profile_name preference; empty string when
     * that preference is missing.
     */
    public String ACCOUNT_NAME;
    /**
     * Passed through EvsatroApi.backendUrl and URIUtils.sanitize before it becomes the loader's
     * base URL.
     */
    public final String HOST_NAME = "https://s4.storage.example/";

    /**
     * Bundle keys shared with ServerInfoLoader, which reads the same four keys back to build its
     * ServerInfo.
     */
    public final static String
            EXTRA_BASE_URL = "base_uri",
            EXTRA_USER_NAME = "user_name",
            EXTRA_PASSWORD = "password",
            EXTRA_AUTH_PREEMPTIVE = "auth_preemptive";

    /**
     * Progress stages kept in sState; only STATE_ACCOUNT_INFO_LOADED (4) is tested, by onStart,
     * and ServerInfoLoader writes that value as a bare literal, so the numbering must stay as it
     * is.
     */
    private static final int
            STATE_NONE = 0,
            STATE_ACCOUNT_CREDENTIALS_LOAD = 1,
            STATE_ACCOUNT_CREDENTIALS_LOADED = 2,
            STATE_ACCOUNT_INFO_LOAD = 3,
            STATE_ACCOUNT_INFO_LOADED = 4,
            STATE_ACCOUNT_INFO_HANDLE = 5,
            STATE_ACCOUNT_INFO_HANDLED = 6;

    /**
     * Profile user id from preferences, -1 when none is stored; addAccount saves it as
     * account_extra_id only when it is positive.
     */
    Long mAccountExtraId = null;
    /**
     * Static so it survives activity recreation and can be written by ServerInfoLoader without a
     * reference to this instance.
     */
    static int sState = STATE_NONE;
    /**
     * Set only when the intent carried an authenticator response; every outcome is reported to it
     * when present.
     */
    private AccountAuthenticatorResponse mResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EvsatroApi.userAgent(this);
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey
                        (AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)) {
            mResponse =
                    getIntent().getExtras().getParcelable(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        }
        AppLog.info("App", getClass().getName() + "> onCreate");
        setContentView(R.layout.add_account);

        // Creation starts only on a fresh launch; a recreated instance just reloads the profile
        // fields in the else branch.
        if (savedInstanceState == null) {
            AccountManager accountManager = AccountManager.get(this);
            // Any existing account of this type leads either to cancelling, when one belongs to
            // the current profile, or to removing accounts before a new one is created.
            final Account[] accounts = accountManager.getAccountsByType("com.evsatro.vodafone");
            if (accounts.length > 0) {
                Account finalSyncAccount = getSyncAccount();
                if (finalSyncAccount != null) {
                    AppLog.warn("AddAccount", "Found already exists account! Creating new " +
                            "account was cancelled.");
                    createAccountCancelled();
                    return;
                } else {
                    // getSyncAccount returned null here, so the identity comparison in
                    // removeOtherSyncAccounts matches no account and every account of this type is
                    // removed.
                    removeOtherSyncAccounts(finalSyncAccount);
                }
            }
            // Reset because the static field may still hold a later stage left by a previous
            // instance.
            sState = STATE_NONE;
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.account_creation_progress_dialog);
            // Network calls must stay off the UI thread; results come back through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Context context = getApplicationContext();
                    // The app keeps the signed-in profile and its token in Prefs2.
                    SharedPreferences preferences = Prefs2.prefs;
                    CLContactManager.setFirstContactsSyncStatus(false);

                    ACCOUNT_NAME = preferences.getString("profile_name", "");
                    String authToken = Prefs2.getAuthToken();
                    mAccountExtraId = preferences.getLong("profile_user_id", -1);
                    // On success the loader writes USERNAME and PASSWORD directly into this
                    // activity.
                    CredentialsLoader loader = new CredentialsLoader(AddAccountActivityWithoutUserInteraction.this, authToken);
                    try {

                        sState = STATE_ACCOUNT_CREDENTIALS_LOAD;
                        // False comes from an HTTP status other than 1xx, 2xx, 401, 404 or 412, or
                        // from a body lacking the login or password field.
                        boolean loginSuccess = loader.getCredentials();
                        if (!loginSuccess) {
                            cancelCreatingAccount(getString(R.string.error_create_sync_account));
                        } else {
                            sState = STATE_ACCOUNT_CREDENTIALS_LOADED;
                            // startLoadServerInfo drives the LoaderManager, so it is posted to the
                            // UI thread instead of being called from this worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startLoadServerInfo();
                                }
                            });
                        }
                    } catch (LoginException e) {
                        // A 401 on the credentials request surfaces as LoginException and gets the
                        // not-logged-in message; every other failure gets the generic one.
                        AppLog.error("AddAccount", "getCredentials. " + e.getMessage(), e);
                        cancelCreatingAccount(getString(R.string.error_http_not_logined));
                    } catch (Exception e) {
                        AppLog.error("AddAccount", "getCredentials. " + e.getMessage(), e);
                        cancelCreatingAccount(getString(R.string.error_create_sync_account));
                    }
                }
            }).start();

        } else {
            // After a recreation the worker thread that set these belonged to the old instance.
            ACCOUNT_NAME = Prefs2.prefs.getString("profile_name", "");
            mAccountExtraId = Prefs2.prefs.getLong("profile_user_id", -1);
        }
    }

    /**
     * Finds the account of this type that belongs to the stored profile, testing each account
     * first by account_extra_id against the profile id, then by name against profile_name; the
     * first account matching either way wins. A profile id of zero or less (default -1) disables
     * the id test. Returns null when nothing matches, which onCreate treats as permission to
     * replace existing accounts.
     */
    private Account getSyncAccount() {
        Account result = null;

        Context context = getApplicationContext();
        SharedPreferences preferences = Prefs2.prefs;
        String profileName = preferences.getString("profile_name", null);
        Long profileId = preferences.getLong("profile_user_id", -1);
        String profileIdStr = null;
        if (profileId > 0) {
            profileIdStr = String.valueOf(profileId);
        }

        AccountManager accountManager = AccountManager.get(this);
        final Account[] accounts = accountManager.getAccountsByType("com.evsatro.vodafone");
        for (Account account : accounts) {
            if (profileIdStr != null) {
                String accountExtraId = accountManager.getUserData(account, "account_extra_id");
                if (accountExtraId != null && accountExtraId.equalsIgnoreCase(profileIdStr)) {
                    result = account;
                    break;
                }
            }
            if (profileName != null && account.name.equals(profileName)) {
                //  if account have not profile_id - overwrite it
                String accountExtraId = accountManager.getUserData(account, "account_extra_id");
                if (accountExtraId == null && profileIdStr != null) {
                    accountManager.setUserData(account, "account_extra_id", profileIdStr);
                }
                result = account;
                break;
            }
        }

        return result;
    }

    /**
     * Removes every account of this type except the one passed; since the comparison is by
     * identity, a null argument removes all of them. Removal is requested without a callback and
     * is not awaited.
     */
    private void removeOtherSyncAccounts(Account finalSyncAccount) {
        AccountManager accountManager = AccountManager.get(this);
        final Account[] accounts = accountManager.getAccountsByType("com.evsatro.vodafone");
        for (Account account : accounts) {
            if (account != finalSyncAccount) {
                accountManager.removeAccount(account, null, null);
            }
        }
    }

    /**
     * Starts server discovery with the credentials CredentialsLoader stored; it must run after
     * they are set, or the loader gets null login and password.
     */
    final void startLoadServerInfo() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Bundle loaderArgs = new Bundle();
        loaderArgs.putString(EXTRA_BASE_URL, URIUtils.sanitize(EvsatroApi.backendUrl(HOST_NAME)));
        loaderArgs.putString(EXTRA_USER_NAME, USERNAME);
        loaderArgs.putString(EXTRA_PASSWORD, PASSWORD);
        loaderArgs.putBoolean(EXTRA_AUTH_PREEMPTIVE, true);

        sState = STATE_ACCOUNT_INFO_LOAD;
        // initLoader reuses an existing loader with id 0 and its old arguments if one exists;
        // forceLoad then starts a new load either way, and the result arrives in onLoadFinished.
        getLoaderManager().initLoader(0, loaderArgs, this).forceLoad();
    }

    /**
     * Accepts 1xx and 2xx and maps everything else to an exception: 404 gives NotFoundException,
     * 412 PreconditionFailedException, and 401 or a 3xx an ApiHttpException carrying that code,
     * which CredentialsLoader turns into LoginException for 401.
     */
    protected static void checkResponse(StatusLine statusLine) throws ApiHttpException, NotFoundException, PreconditionFailedException {
        // Integer division picks the status class, e.g. 204 / 100 = 2 and 412 / 100 = 4.
        switch (statusLine.getStatusCode() / 100) {
            case 1:    // 1xx Informational
            case 2:    // 2xx Success
                break; // everything OK

            default:
                String message = statusLine.getStatusCode() + " " + statusLine.getReasonPhrase();
                switch (statusLine.getStatusCode()) {
                    case 404:
                        throw new NotFoundException(message);

                    case 412:
                        throw new PreconditionFailedException(message);

                    default:
                        throw new ApiHttpException(statusLine.getStatusCode(), message);
                }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLog.info("App", getClass().getName() + "> onStart");
        // ServerInfoLoader sets this state when it finishes and onLoadFinished replaces it at
        // once, so if it is still set here the result was never delivered and the load is started
        // again.
        if (sState == STATE_ACCOUNT_INFO_LOADED) {
            AppLog.warn("AddAccount", "Error! onLoadFinished not called?");
            startLoadServerInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.info("App", getClass().getName() + "> onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.info("App", getClass().getName() + "> onDestroy");
        AppLog.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_account, menu);
        return true;
    }

    /**
     * Opens the configuration help page through an ACTION_VIEW intent.
     */
    public void showHelp(MenuItem item) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.example/configuration?pk_campaign=davdroid-app"));
        startActivityForResult(webIntent, 0);
    }


    // detail server info
    @Override
    public Loader<ServerInfo> onCreateLoader(int id, Bundle args) {
        // args carries the base URL, credentials and preemptive flag put together in
        // startLoadServerInfo.
        return new ServerInfoLoader(this, args);
    }

    /**
     * Runs on the UI thread with the discovery result. An error message ends creation at once with
     * code 400; otherwise resource selection and addAccount run on a new thread because addAccount
     * writes to the account manager and the contacts provider. sState is set to handled as soon as
     * that thread starts, not when it finishes.
     */
    @Override
    public void onLoadFinished(Loader<ServerInfo> loader, final ServerInfo serverInfo) {
        sState = STATE_ACCOUNT_INFO_HANDLE;

        if (serverInfo.getErrorMessage() != null) {
            dismissProgress();
            AppLog.warn("AddAccount", "loadServerInfo> error=" + serverInfo.getErrorMessage());
            Toast.makeText(this, serverInfo.getErrorMessage(), Toast.LENGTH_LONG).show();
            createAccountFailed(400, serverInfo.getErrorMessage());
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int countAdressBooks = serverInfo.getAddressBooks() == null ? 0 : serverInfo.getAddressBooks().size();
                    int countCalendars = serverInfo.getCalendars() == null ? 0 : serverInfo.getCalendars().size();
                    AppLog.info("AddAccount", "loadServerInfo> addressBooks: " + countAdressBooks + ", calendars: " +
                            countCalendars);
                    // One index range covers both lists: index 0 and index countAdressBooks + 1
                    // are skipped, 1 to countAdressBooks map to address books and the rest to
                    // calendars. With 2 books and 3 calendars, test runs 0 to 6: 1 and 2 pick
                    // books 0 and 1, 3 is skipped, and 4 to 6 pick calendars 0 to 2.
                    for (int test = 0; test < countAdressBooks + countCalendars + 2; test++) {
                        if (test > 0 && test <= countAdressBooks) {
                            ResourceInfo addressBook = serverInfo.getAddressBooks().get(test -
                                    1);
                            AppLog.info("AddAccount", "loadServerInfo> addressBook: " + addressBook.getURL());
                            // Only address books whose URL contains default or backup are enabled,
                            // while every calendar is enabled.
                            if (addressBook.getURL().contains("default") || addressBook.getURL().contains("backup")) {
                                serverInfo.getAddressBooks().get(test - 1).setEnabled(true);
                            }
                        } else if (test > countAdressBooks +1) {
                            // When getCalendars() is null countCalendars is 0, test never exceeds
                            // countAdressBooks + 1, and this branch is not reached.
                            serverInfo.getCalendars().get(test - 2 - countAdressBooks).setEnabled
                                    (true);
                        }
                    }
                    // Runs on this background thread; addAccount posts its own outcome to the UI
                    // thread.
                    addAccount(serverInfo);
                }
            }).start();
        }
        sState = STATE_ACCOUNT_INFO_HANDLED;
    }

    @Override
    public void onLoaderReset(Loader<ServerInfo> loader) {
    }

    /**
     * Registers the account with the settings bundle from AccountSettings and the server password,
     * and marks contacts syncable when any address book was enabled. It then adds a contacts
     * settings row and a system group for the new account. Because it runs on a background thread,
     * both outcomes are posted to the UI thread, where the activity finishes.
     */
    void addAccount(ServerInfo serverInfo) {
        AppLog.info("AddAccount", "createSyncAccount");

        final AccountManager accountManager = AccountManager.get(this);
        final Account account = new Account(ACCOUNT_NAME, "com.evsatro.vodafone");
        Bundle userData = AccountSettings.createBundle(serverInfo);
        if (mAccountExtraId != null && mAccountExtraId > 0) {
            userData.putString("account_extra_id", String.valueOf(mAccountExtraId));
        }

        // Ends true if at least one address book is enabled.
        boolean syncContacts = false;
        if (serverInfo.getAddressBooks() != null) {
            for (ResourceInfo addressBook : serverInfo.getAddressBooks()) {
                if (addressBook.isEnabled()) {
                    ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
                    syncContacts = true;
                }
            }
        }
        AppLog.info("AddAccount", "createSyncAccount> syncContacts: " + syncContacts);
        if (syncContacts) {
            ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
            AutoBackupScheduler.setContactsAutoBackupAlarm(getApplicationContext(), false);
        } else {
            // Syncable 0 keeps the contacts sync adapter from running for this account.
            ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 0);
        }

        // addAccountExplicitly returns false when an account with this name and type already
        // exists or cannot be added; that case is reported as code 400.
        if (accountManager.addAccountExplicitly(account, serverInfo.getPassword(), userData)) {
            AppLog.info("AddAccount", "createSyncAccount> addAccountExplicitly completed");
            // Both provider inserts only log their outcome; a failure there does not stop the
            // success path.
            AppLog.info("AddAccount", "createSyncAccount> add settings: " + editAccountSettings(account, false) + ", systemGroups: " + createSystemGroups(account));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createAccountSuccess(account);
                        }
                    });
        } else {
            AppLog.info("AddAccount", "createSyncAccount> addAccountExplicitly failed");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AddAccountActivityWithoutUserInteraction.this, "Couldn't create" +
                            " account (account with this name already existing?)", Toast
                            .LENGTH_LONG).show();
                    createAccountFailed(400, "Account already exist!");
                }
            });

        }
    }

    /**
     * Inserts the ContactsContract.Settings row for this account with UNGROUPED_VISIBLE set to the
     * argument, which is false from addAccount, so contacts in no group are hidden. Returns false
     * after printing the stack trace if the batch fails.
     */
    private boolean editAccountSettings(Account account, boolean ungroupedVisible) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Settings.CONTENT_URI)
                .withValue(ContactsContract.Settings.ACCOUNT_TYPE, account.type)
                .withValue(ContactsContract.Settings.ACCOUNT_NAME, account.name)
                .withValue(ContactsContract.Settings.UNGROUPED_VISIBLE, ungroupedVisible)
                .build());
        final ContentResolver resolver = getContentResolver();
        try {
            resolver.applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inserts one hidden, read-only group whose title and ids come from string resources; AUTO_ADD
     * 1 makes the provider add new contacts of this account to it. Returns false after logging if
     * the batch fails.
     */
    private boolean createSystemGroups(Account account) {
        final ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        operationList.add(ContentProviderOperation
                .newInsert(ContactsContract.Groups.CONTENT_URI)
                .withValue(ContactsContract.Groups.TITLE,
                        getString(R.string.sync_account_group_my_contacts_title))
                .withValue(ContactsContract.Groups.SYSTEM_ID,
                        getString(R.string.sync_account_group_my_contacts_system_id))
                .withValue(ContactsContract.Groups.SOURCE_ID,
                        getString(R.string.sync_account_group_my_contacts_source_id))
                .withValue(ContactsContract.Groups.GROUP_VISIBLE, false)
                .withValue(ContactsContract.Groups.GROUP_IS_READ_ONLY, true)
                .withValue(ContactsContract.Groups.AUTO_ADD, 1)
                .withValue(ContactsContract.Groups.ACCOUNT_TYPE, account.type)
                .withValue(ContactsContract.Groups.ACCOUNT_NAME, account.name)
                .build());
        try {
            final ContentResolver contentResolver = getContentResolver();
            contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList);
        } catch (Exception e) {
            AppLog.error("AddAccount", "createSystemGroups: ", e);
            return false;
        }
        return true;
    }

    /**
     * Runs on the UI thread. For a non-null account it requests an expedited manual contacts sync
     * and reports name and type to the authenticator response; a null account is reported as error
     * 400. The activity finishes in both cases.
     */
    final void createAccountSuccess(Account account) {
        AppLog.info("AddAccount", "create success: " + (account != null ? account.name : "null"));
        dismissProgress();
        CLContactManager.setNeedHandleUngroupedContacts(false);
        if (account != null) {
            AppLog.info("AddAccount", "Perform first sync");
            Bundle extras = new Bundle();
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(account, ContactsContract.AUTHORITY, extras);

            if (mResponse != null) {
                final Bundle result = new Bundle();
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                mResponse.onResult(result);
            }
        } else {
            if (mResponse != null) {
                mResponse.onError(400, "Account not created!");
            }
        }
        finish();
    }

    /**
     * Codes used in this class: 0 for cancellation, 400 for discovery errors and an existing
     * account, 500 for credential failures.
     */
    final void createAccountFailed(int code, String error) {
        AppLog.warn("AddAccount", "create failed: code=" + code + ", error=" + error);
        dismissProgress();
        if (mResponse != null) {
            mResponse.onError(code, error);
        }
        finish();
    }

    final void createAccountCancelled() {
        createAccountFailed(0, "Cancelled");

    }

    /**
     * Callable from any thread, since the toast and result reporting are posted to the UI thread.
     * A null reason is reported as a cancellation with code 0 and no toast.
     */
    final void cancelCreatingAccount(final String errorReason) {
        AddAccountActivityWithoutUserInteraction.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                if (errorReason != null) {
                    Toast.makeText(AddAccountActivityWithoutUserInteraction.this, errorReason, Toast.LENGTH_LONG).show();
                    createAccountFailed(500, errorReason);
                } else {
                    createAccountCancelled();
                }
            }
        });
    }

    /**
     * Does nothing when no dialog was created or it was already dismissed, because the field is
     * nulled after dismissal.
     */
    final void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Logs the request URI and the response status code, or the text null when the response or its
     * status line is missing; CredentialsLoader calls it after each request.
     */
    final void logApiRequestResponse(HttpUriRequest request, CloseableHttpResponse response) {
        String statusCode = "null";
        if (response != null) {
            if (response.getStatusLine() != null) {
                statusCode = String.valueOf(response.getStatusLine().getStatusCode());
            }
        }
        AppLog.info("AddAccount", "URI: " + request.getURI().toString() +
                "\nSTATUS: " + statusCode);
    }

}
