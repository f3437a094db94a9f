/*
 * Copies raw contacts from one or more source accounts into a destination sync account through the
 * Android contacts provider, reporting progress to a callback. The public copyContacts starts a
 * single worker thread, and mCopyActive refuses overlapping runs. canPerformImport can block that
 * thread until the first contacts sync has finished and no sync is running. While it waits, the
 * import request is kept in SharedPreferences so handleSyncContactsCompleted can restart it
 * through a service. For each account, the private copyContacts reads raw contact ids, and
 * addContacts loads and inserts them in batches of SYNC_BATCH_SIZE. Progress goes through the
 * notify methods, which post to mHandler.
 */
package at.sybetra.davdroid.contact;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.ContactsContract.RawContacts;

import com.evsatro.evsatro.R;
import at.sybetra.davdroid.resource.Contact;

import com.evsatro.evsatro.tool.AppUtils;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CLContactManager
{


    public static final String CONTENT_AUTHORITY = "com.android.contacts";
    public static final boolean ALLOW_EMPTY_GROUPS = false;

    /**
     * Contacts loaded in full and inserted per pass of addContacts. With 250 contacts the passes
     * cover 0-100, 100-200 and 200-250.
     */
    private static final int SYNC_BATCH_SIZE = 100;
    private static final String TAG = "CLContactManager";
    private static final boolean LOG_DEBUG = false;

    private ContentResolver mContentResolver = null;
    private Handler mHandler = null;
    private static CLContactManager sInstance = null;
    private static ArrayList<CLContactManager$ContactsSyncCompletion> sContactsSyncListeners = new ArrayList<CLContactManager$ContactsSyncCompletion>();
    /**
     * Set true before the worker thread starts. While it is true, copyContacts returns without
     * starting another thread.
     */
    boolean mCopyActive = false;

    /**
     * Static cache of existing contact hashes for the destination. addContacts builds it only
     * while it is null, then reuses it on later calls.
     */
    static HashMap<String,Long> sSyncAccountContactHashes = null;
    static HashMap<String,Long> sCreatedNowContactHashes = null;
    static HashMap<String, CLContactManager$ProfilerEvent> sProfilerEvents = null;

    /**
     * Read by CLContactManager$1$1 to choose which source account a copy progress report names.
     */
    int mCopyAccountIndex = 0;
    /**
     * Fetched and copied counts from finished accounts. These are added to each account's own
     * counts, and mCountContactsForCopy is the denominator of the overall fraction.
     */
    int mCountFetchedContacts = 0;
    int mCountContactsForCopy = 0;
    int mCountCopiedContacts = 0;

    // lets the copy task call the private copyContacts
    static void access$1500(CLContactManager manager, CLContactManager$AccountProxy sourceAccount, Account destAccount, CLContactManager$CopyContactsCompletion callback) throws CLContactManager$NotValidSyncAccountException
    {
        manager.copyContacts(sourceAccount, destAccount, callback);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so notify callbacks run on the thread
     * that built this manager. That thread must have a Looper.
     */
    public CLContactManager(ContentResolver cr)
    {
        mContentResolver = cr;
        mHandler = new Handler();
    }
    /**
     * With withoutHandler true, mHandler stays null, so the instance can be built on a thread
     * without a Looper. The notify methods still post through mHandler.
     */
    public CLContactManager(ContentResolver cr, boolean withoutHandler)
    {
        mContentResolver = cr;
        if (!withoutHandler)
            mHandler = new Handler();
    }

    /**
     * Lazily created singleton. cr is used only on the first call, and every later call returns
     * that first instance whatever resolver it is given.
     */
    public static CLContactManager sharedManager(ContentResolver cr)
    {
        if (sInstance == null)
            sInstance = new CLContactManager(cr);

        return sInstance;
    }

    /**
     * Tells each registered listener that sync completed. Only the last one gets false as the
     * second argument; for example, with three listeners the calls are (true,true), (true,true),
     * (true,false). With no listeners, an import stored by storeImportTaskInfo is resumed by
     * starting the restore service.
     */
    public static void handleSyncContactsCompleted()
    {
        if (sContactsSyncListeners != null && sContactsSyncListeners.size() > 0)
        {
            synchronized (sContactsSyncListeners)
            {
                for (int i=0; i<sContactsSyncListeners.size(); i++)
                {
                    if (i == sContactsSyncListeners.size()-1)
                        sContactsSyncListeners.get(i).completed(true, false);
                    else
                        sContactsSyncListeners.get(i).completed(true, true);
                }
            }
        }
        else
        {
            //сигнал импорта уже по сохраненным параметрам (из те. кто был юзер нажал импорт и потом вышел из приложения)
            if (CLContactManager.isExistStoredImportTaskInfo())
            {
                Intent intent = new Intent("com.evsatro.evsatro.action.RESTORE_IMPORT_CONTACTS");
                // Limits the intent to this app's own package.
                intent.setPackage(AppUtils.getAppContext().getPackageName());
                AppUtils.getAppContext().startService(intent);
            }
        }
    }

    /**
     * A listener that is already registered is not added twice.
     */
    public static void registerSyncContactsCompletionListener(CLContactManager$ContactsSyncCompletion listener)
    {
        synchronized (sContactsSyncListeners)
        {
            if (!sContactsSyncListeners.contains(listener))
                sContactsSyncListeners.add(listener);
        }
    }

    public static void unregisterSyncContactsCompletionListener(CLContactManager$ContactsSyncCompletion listener)
    {
        synchronized (sContactsSyncListeners)
        {
            if (sContactsSyncListeners.contains(listener))
                sContactsSyncListeners.remove(listener);
        }
    }

    /**
     * Returns at once. Progress and results reach completion on mHandler's thread. synchronized
     * together with mCopyActive lets only one worker start until the flag is cleared.
     */
    public synchronized void copyContacts(final ArrayList<CLContactManager$AccountProxy> sourceAccounts, final Account destAccount, final CLContactManager$CopyContactsCompletion completion)
    {
        if (mCopyActive)
        {
            Log.d(TAG, "Skip. Copy already activated!");
            return;
        }

        mCopyActive = true;

        new Thread(new CLContactManager$1(this, sourceAccounts, destAccount, completion)).start();
    }

    /**
     * Returns true at once when the first sync is done and no sync is active on destAccount.
     * Otherwise it blocks the calling thread until sync signals completion, then checks both
     * conditions again. It returns false on interruption or when a condition still fails.
     */
    final boolean canPerformImport(final ArrayList<CLContactManager$AccountProxy> sourceAccounts, final Account destAccount)
    {
        boolean firstSync = !isFirstContactsSyncCompleted();
        boolean otherSync = isSyncAccountSyncActive(destAccount);

        // Drops any stale stored import before deciding, so a stored task exists only while this
        // call is waiting or has failed.
        storeImportTaskInfo(null, null);

        //если первая синъка не выполнена, или идет сейчас другая синхронизация
        if (firstSync || otherSync)
        {
            // Kept in preferences so handleSyncContactsCompleted can resume the import through the
            // restore service if no listener is waiting by then.
            storeImportTaskInfo(sourceAccounts, destAccount);

            // needCancel is set here on interruption and is also handed to CLContactManager$2
            // together with obj.
            final CLContactManager$ContactsSyncCompletionInfo completionInfo = new CLContactManager$ContactsSyncCompletionInfo();
            final Object obj = new Object();

            //ожидание завершения синхронизации
            CLContactManager$2 syncComletion = new CLContactManager$2(this, completionInfo, destAccount, obj);

            CLContactManager$3 observer = new CLContactManager$3(this, destAccount);

            // Both are registered before the locked re-check below, so a completion signal that
            // arrives between registration and wait is still seen.
            registerSyncContactsCompletionListener(syncComletion);
            CLContactsSyncWatcher.sharedInstance().addObserver(observer);

            //ожидание
            try
            {
                Log.i(TAG, "Import> wait sync. Reason: "+(firstSync?"Need first sync.":"Sync active."));
                synchronized (obj)
                {
                    // A sync that completes after the checks above may notify before this thread
                    // waits, so they are repeated here, under the lock the notify takes. There is
                    // no timeout. This returns only when obj is notified or the thread is
                    // interrupted. The conditions are checked again below, so an early wakeup
                    // yields false rather than an import.
                    if (!isFirstContactsSyncCompleted() || isSyncAccountSyncActive(destAccount))
                        obj.wait();
                }
            }
            catch (InterruptedException ex)
            {
                Log.d(TAG, "Import> wait sync interrupted");
                // Turns the interruption into a cancel result instead of propagating it.
                completionInfo.needCancel = true;
            }

            // Unregistered on every path, so a finished wait leaves no listener or observer
            // behind.
            unregisterSyncContactsCompletionListener(syncComletion);
            CLContactsSyncWatcher.sharedInstance().removeObserver(observer);

            if (!completionInfo.needCancel)
            {
                // Checked again because the wait can end for reasons other than the conditions
                // clearing.
                firstSync = !isFirstContactsSyncCompleted();
                otherSync = isSyncAccountSyncActive(destAccount);
                if (firstSync || otherSync)
                {
                    Log.d(TAG, "Import> wait sync completed. Result: failed. Reason: "+(firstSync?"Need first sync.":"Sync active."));
                    // The stored import task is left in place here and on cancel; only success
                    // clears it.
                    return false;
                }

                Log.i(TAG, "Import> wait sync completed. Result: success");
                storeImportTaskInfo(null, null);
            }
            else
            {
                Log.i(TAG, "Import> wait sync completed. Result: cancelled");
                return false;
            }

        }
        return true;
    }

    /**
     * Handles one source account. It queries the live raw contact ids, creates a Contact per id
     * through the source helper, sorts them with CLContactManager$4, and passes them to
     * addContacts. Fields are loaded in full later, per batch.
     */
    private void copyContacts(CLContactManager$AccountProxy sourceAccount, Account destAccount, CLContactManager$CopyContactsCompletion callback) throws CLContactManager$NotValidSyncAccountException
    {
        long start;
        CLContactManager$ProfilerTool.start("FetchShort_"+sourceAccount.mTitle);

        ContentProviderClient client = mContentResolver.acquireContentProviderClient(CONTENT_AUTHORITY);
        if (callback != null)
            callback.progressChanged(sourceAccount, 0, 0, -1, -1);
        ContactsHelper helper = new ContactsHelper(client, sourceAccount);
        start = System.currentTimeMillis();

        //получим список контактов аккаунта (short)
        final Uri rawContactUri = rawContactsUri(sourceAccount);
        HashMap<Long,Contact> rawContacts = new HashMap<Long,Contact>();
        Cursor cursor = mContentResolver.query(rawContactUri, new String[]{ RawContacts._ID, RawContacts.VERSION, RawContacts.DISPLAY_NAME_PRIMARY }, RawContacts.DELETED+"=0"  + sourceAccount.specialTypedWhere(), null, null);

        int count = 0;
        TreeMap<Long,Contact> sortedMap = null;
        // With no rows, sortedMap stays null and addContacts only reports finished progress.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
        {
            CLContactManager$ProfilerTool.end("FetchShort_"+sourceAccount.mTitle);

            CLContactManager$ProfilerTool.start("FetchFull_"+sourceAccount.mTitle);

            Log.i(TAG, "Copy> found contacts: "+cursor.getCount()+". ("+(System.currentTimeMillis()-start)+" ms)");

            Contact contact;
            Long rawId;

            //цикл для перевода полей быстрого запроса в поля контакта полного запроса
            do
            {
                rawId = cursor.getLong(0);

                cursor.getString(2);

                // Creates a Contact for this id. Its full data is filled in per batch by
                // helperExtra.fetchContacts inside addContacts.
                contact = helper.initContact(rawId);
                rawContacts.put(rawId, contact);

                count++;

                // Throttles fetch reports to every fifth contact. With 12 contacts, reports come
                // at 5 and 10, and the final 12 is sent after the loop.
                if (count % 5 == 0 && callback != null)
                {
                    callback.fetchChanged(sourceAccount, count);
                }
            }
            while (cursor.moveToNext());

            if (callback != null)
                callback.fetchChanged(sourceAccount, count);

            // The comparator's key order decides the order in which addContacts inserts the
            // contacts.
            sortedMap = new TreeMap<Long,Contact>(new CLContactManager$4(this));
            sortedMap.putAll(rawContacts);
        }

        if (cursor != null && !cursor.isClosed())
            cursor.close();

        CLContactManager$ProfilerTool.end("FetchFull_"+sourceAccount.mTitle);

        CLContactManager$ProfilerTool.start("Copy_"+sourceAccount.mTitle);

        //копирование аккаунта в самого себя - бесполезное действие
        if (!sourceAccount.isRealAccount() || !sourceAccount.mAccount.equals(destAccount))
        {
            CLContactManager$AccountProxy destProxy = new CLContactManager$AccountProxy(destAccount);
            addContacts(sortedMap, destProxy, callback, helper);
            CLContactManager$ProfilerTool.end("Copy_"+sourceAccount.mTitle);
        }

        // Released after the copy, because the source helper holds this client and is used by
        // addContacts.
        if (client != null)
            client.release();
    }

    /**
     * Inserts the sorted contacts into destProxy in batches. Each batch is first filled in through
     * the source helper helperExtra, then inserted and freed. Changes are committed and groups are
     * updated after all batches. It throws CLContactManager$NotValidSyncAccountException when the
     * sync account is missing before the copy starts.
     */
    private void addContacts(final TreeMap<Long,Contact> contacts, CLContactManager$AccountProxy destProxy, CLContactManager$CopyContactsCompletion callback, ContactsHelper helperExtra) throws CLContactManager$NotValidSyncAccountException
    {
        // The null or empty case reports progress 1 and returns before the sync account is
        // checked.
        if (contacts == null || contacts.size() == 0)
        {
            if (callback != null)
            {
                double progress = 1f;
                double copyProgress = 0;
                callback.progressChanged(null, progress, copyProgress, 0, 0);
            }
            return;
        }

        if (!isSyncAccountValid())
        {
            Log.d(TAG, "Copy contacts> failed: sync account not found!");
            syncAccountNotValidError();
        }

        ContentProviderClient client = mContentResolver.acquireContentProviderClient(CONTENT_AUTHORITY);
        final ContactsHelper helper = new ContactsHelper(mContentResolver, client, destProxy);

        int countInserted = 0;
        int countTotal = contacts.size();

        int firstId = 0;

        int batchSize = SYNC_BATCH_SIZE;
        long backRef;

        try
        {
        if (contacts.size() > 0)
        {
            // Built on the first non-empty call. callback is passed so that progress can be
            // reported while it is built.
            if (sSyncAccountContactHashes == null)
                sSyncAccountContactHashes = helper.makeExistsContactsHashesMap(callback);
        }

        // Keys in comparator order, so a batch index range maps to the same contacts for fetching
        // and inserting.
        Object[] contactIds = contacts.keySet().toArray();

        CLContactManager$ProfilerTool.showMemoryDump();

        // Collected during inserts and handled by removeGroupsRelationships after each batch.
        helper.mRemoveGroupsBackRefIds = new ArrayList<Integer>();
        helper.mRemoveGroupsContactIds = new ArrayList<Long>();

        // The account check is repeated before each batch. If the account disappears, the loop
        // ends without an exception, and the commit and group steps below still run.
        for (int i=firstId; i<countTotal&&isSyncAccountValid(); i+=batchSize)
        {
            // With countTotal 250 and i 200, maxIndex is 250 and 50 contacts are fetched.
            int maxIndex = Math.min(i + batchSize, countTotal);

            Log.i(TAG, "Copy contacts> "+i+" - "+maxIndex);

            helperExtra.fetchContacts(contacts, i, maxIndex-i);

            for (int index = i; index<maxIndex; index++)
            {
                Contact contact = contacts.get(contactIds[index]);

                backRef = -1;

                helper.insertContact(contact, backRef, 0);
                // Frees each contact's data right after insert and calls System.gc per batch, so
                // memory use stays near one batch.
                helper.freeContact(contact);

                countInserted++;

                // Uses the zero-based index before counting this contact, so the last contact
                // reports (countTotal-1)/countTotal, for example 249/250. The final 1 is sent
                // after the loop.
                double fraction = (double)index / countTotal;

                if (callback != null)
                {
                    // countCopied here is the zero-based index, not countInserted.
                    callback.progressChanged(null, fraction, 0, index, countTotal);
                }
            }
            helper.removeGroupsRelationships();
            System.gc();
            CLContactManager$ProfilerTool.showMemoryDump();
        }
        // Commits outstanding changes before the last group cleanup and group update.
        helper.safeCommitChanges();
        helper.removeGroupsRelationships();

        helper.updateGroups();
        CLContactManager$ProfilerTool.showMemoryDump();
        }
        finally
        {
            // Releases the destination client even when insertion throws.
            if (client != null)
                client.release();
        }

        if (callback != null)
        {
            callback.progressChanged(null, 1f, 0, countInserted, countTotal);
        }
    }

    static void logDebug(String tag, String text)
    {
    }
    private static void logRelease(String tag, String text)
    {
        Log.i(tag, text);
    }

    /**
     * Returns -1 for no rows, a null cursor or any exception, so 0 is never returned.
     */
    public static int countContacts(CLContactManager$AccountProxy accProxy)
    {
        int count = -1;
        try {
            final ContentResolver resolver = AppUtils.getAppContext().getContentResolver();

            final Uri rawContacts = rawContactsUri(accProxy);
            final Cursor cursor = resolver.query(rawContacts, new String[] { BaseColumns._ID, RawContacts.VERSION, RawContacts.DISPLAY_NAME_PRIMARY }, RawContacts.DELETED + "=0" + accProxy.specialTypedWhere(), null, null);
            count = (cursor != null && cursor.getCount() > 0) ? cursor.getCount() : -1;
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        } catch (Exception e) {
            Log.e(TAG, "countContacts> error. ", e);
        }


        return count;
    }

    /**
     * DIRTY=1 selects rows changed locally and not yet synced. As in countContacts, -1 stands for
     * none or for an error.
     */
    public static int countUnsyncedContacts(CLContactManager$AccountProxy accProxy)
    {
        int count = -1;
        try
        {
            final ContentResolver resolver = AppUtils.getAppContext().getContentResolver();

            final Uri rawContacts = rawContactsUri(accProxy);
            final Cursor cursor = resolver.query(rawContacts, new String[]{BaseColumns._ID, RawContacts.VERSION, RawContacts.DISPLAY_NAME_PRIMARY},
                                                 RawContacts.DIRTY + "=1" + accProxy.specialTypedWhere(), null, null);
            count = (cursor != null && cursor.getCount() > 0) ? cursor.getCount() : -1;
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        catch (Exception e)
        {
            Log.e(TAG, "countUnsyncedContacts> error. ", e);
        }

        return count;
    }

    public static void setFirstContactsSyncStatus(boolean status)
    {
        String key = "first_contacts_sync_completed";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());
        // Clearing the flag also drops any stored import task.
        if (!status)
        {
            prefs.edit().remove(key).commit();
            storeImportTaskInfo(null, null);
        }
        else
            prefs.edit().putBoolean(key, status).commit();
    }
    public static boolean isFirstContactsSyncCompleted()
    {
        String key = "first_contacts_sync_completed";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());
        // Absent key means the first sync has not completed.
        return prefs.getBoolean(key, false);
    }
    /**
     * Passing null for either argument removes the stored task. On a JSONException nothing is
     * written, so the earlier stored value stays.
     */
    public static void storeImportTaskInfo(ArrayList<CLContactManager$AccountProxy> sourceAccounts, Account destAccount)
    {
        String key = "import_task_info";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());

        if (sourceAccounts == null || destAccount == null)
        {
            prefs.edit().remove(key).commit();
            return;
        }
        try
        {
            CLContactManager$ImportTaskInfo info = new CLContactManager$ImportTaskInfo(sourceAccounts, destAccount);
            JSONObject json = info.jsonRepresentation();
            prefs.edit().putString(key, json.toString()).commit();
        }
        catch (JSONException e) {
            Log.e(TAG, "StoreImportTask> error. ", e);
        }
    }
    /**
     * Returns null when nothing is stored or the JSON does not parse.
     */
    public static CLContactManager$ImportTaskInfo getStoredImportTaskInfo()
    {
        String key = "import_task_info";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());

        CLContactManager$ImportTaskInfo info = null;

        String jsonStr = prefs.getString(key, null);
        if (jsonStr != null)
        {
            try
            {
                JSONObject json = new JSONObject(jsonStr);
                info = new CLContactManager$ImportTaskInfo(json);
            }
            catch (JSONException e)
            {
                Log.e(TAG, "StoreImportTask> parsing error. ", e);
            }
        }

        return info;
    }
    public static boolean isExistStoredImportTaskInfo()
    {
        String key = "import_task_info";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());
        // True whenever the key exists, even if its JSON would not parse.
        return prefs.contains(key);
    }
    public static void setNeedHandleUngroupedContacts(boolean status)
    {
        String key = "need_handle_ungrouped_contacts";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());
        prefs.edit().putBoolean(key, status).commit();
    }
    private static boolean isNeedHandleUngroupedContacts()
    {
        String key = "need_handle_ungrouped_contacts";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());
        // Defaults to true, so ungrouped contacts are handled until the flag is set false.
        return prefs.getBoolean(key, true);
    }
    public static void handleUngroupedRemoteContact(Contact contact)
    {
        String title = AppUtils.getAppContext().getString(R.string.sync_account_group_my_contacts_source_id);
        contact.getCategories().add(title);
    }
    /**
     * Attaches the destination's contacts that have no group to the group named by
     * sync_account_group_my_contacts_source_id. The flag is cleared only when the fetch returns an
     * empty non-null list or the attach succeeds. A null result or a failed attach leaves it set,
     * so the next call tries again.
     */
    public static void handleUngroupedContacts(CLContactManager$AccountProxy destAccProxy)
    {
        if (!isNeedHandleUngroupedContacts())
            return;

        final ContentResolver resolver = AppUtils.getAppContext().getContentResolver();
        final ContentProviderClient client = resolver.acquireContentProviderClient(CLContactManager.CONTENT_AUTHORITY);

        ContactsHelper helper = new ContactsHelper(resolver, client, destAccProxy);
        ArrayList<Contact> ungroupedContacts = null;
        try
        {
            ungroupedContacts = helper.fetchUngroupedContacts();
            if (ungroupedContacts == null || ungroupedContacts.size() == 0)
            {
                if (ungroupedContacts != null)
                    setNeedHandleUngroupedContacts(false);

                if (client != null)
                    client.release();
                return;
            }
        }
        catch (CLContactManager$NotValidSyncAccountException e)
        {
            Log.d(TAG, "fetchUngroupedContacts> break: sync account not found!");
            if (client != null)
                client.release();
            return;
        }

        boolean success = helper.attachUngroupedContactsToSystemGroup(ungroupedContacts, AppUtils.getAppContext().getString(R.string.sync_account_group_my_contacts_source_id));
        Log.i(TAG, "handleUngroupedContacts> result: "+success);
        if (success)
            setNeedHandleUngroupedContacts(false);

        if (client != null)
            client.release();
    }

    final void notifyCopyListener(final CLContactManager$CopyContactsCompletion callback, final boolean completed, final CLContactManager$AccountProxy sourceAccount, final double progress, final double copyProgress, final int countCopied, final int countTotal)
    {
        if (callback != null)
        {
            // Posting to mHandler moves the callback off the worker thread. A null callback is
            // skipped.
            mHandler.post(new CLContactManager$5(this, completed, callback, sourceAccount, progress, copyProgress, countCopied, countTotal));
        }
    }
    final void notifyCopyListenerFailed(final CLContactManager$CopyContactsCompletion callback)
    {
        if (callback != null)
        {
            mHandler.post(new CLContactManager$6(this, callback));
        }
    }
    final void notifyFetchListener(final CLContactManager$CopyContactsCompletion callback, final CLContactManager$AccountProxy sourceAccount, final int countCopy)
    {
        if (callback != null)
        {
            mHandler.post(new CLContactManager$7(this, callback, sourceAccount, countCopy));
        }
    }
    final void notifyPreparingListener(final CLContactManager$CopyContactsCompletion callback, final CLContactManager$AccountProxy sourceAccount, final int countTotal)
    {
        if (callback != null)
        {
            mHandler.post(new CLContactManager$8(this, callback, sourceAccount, countTotal));
        }
    }

    static Uri rawContactsUri(CLContactManager$AccountProxy accProxy)
    {
        Uri rawContactsUri = RawContacts.CONTENT_URI;
        // Only ACCOUNT proxies are filtered by name and type in the URI. Other types query all raw
        // contacts and rely on specialTypedWhere.
        if (accProxy.mType == CLContactManager$AccountProxy$Type.ACCOUNT)
        {
            rawContactsUri = rawContactsUri.buildUpon().appendQueryParameter(RawContacts.ACCOUNT_NAME, accProxy.mAccount.name).appendQueryParameter(
                    RawContacts.ACCOUNT_TYPE, accProxy.mAccount.type).build();
        }
        return rawContactsUri;
    }

    final boolean isSyncAccountSyncActive(Account syncAccount)
    {
        // A null account counts as not syncing.
        return syncAccount != null ? ContentResolver.isSyncActive(syncAccount, CONTENT_AUTHORITY) : false;
    }
    final boolean isSyncAccountSyncable(Account syncAccount)
    {
        boolean syncable = false;
        if (syncAccount != null)
            syncable = ContentResolver.getIsSyncable(syncAccount, CONTENT_AUTHORITY) > 0;
        return syncable;
    }
    final void markSyncAccountSyncable(Account syncAccount, boolean status)
    {
        if (syncAccount != null)
        {
            // Sets both the syncable state and automatic sync together.
            ContentResolver.setIsSyncable(syncAccount, CONTENT_AUTHORITY, status?1:0);
            ContentResolver.setSyncAutomatically(syncAccount, CONTENT_AUTHORITY, status);
        }
    }

    final int countContactsForCopy(ArrayList<CLContactManager$AccountProxy> list)
    {
        int count = 0;
        if (list != null)
        {
            for (CLContactManager$AccountProxy proxy : list)
            {
                // Non-positive counts, such as -1 from countContacts, are skipped. Counts of 120,
                // -1 and 30 give 150.
                if (proxy.mCountContacts > 0)
                    count += proxy.mCountContacts;
            }
        }
        return count;
    }

    static boolean isSyncAccountValid()
    {
        // Returns false only when AccountManager lists no account of this type. A null manager
        // gives true.
        AccountManager manager = AccountManager.get(AppUtils.getAppContext());
        if (manager != null)
        {
            Account[] arr = manager.getAccountsByType("com.evsatro.vodafone");
            if (arr == null || arr.length == 0)
                return false;
        }
        return true;
    }
    /**
     * Always throws. Callers use it as a statement to leave with
     * CLContactManager$NotValidSyncAccountException.
     */
    static void syncAccountNotValidError() throws CLContactManager$NotValidSyncAccountException
    {
        throw new CLContactManager$NotValidSyncAccountException();
    }

}
