package at.sybetra.davdroid.contact;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import at.sybetra.davdroid.resource.Contact;

import android.util.Log;

import ezvcard.parameter.EmailType;
import ezvcard.parameter.ImppType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.Anniversary;
import ezvcard.property.Birthday;
import ezvcard.property.DateOrTimeProperty;
import ezvcard.property.Email;
import ezvcard.property.Impp;
import ezvcard.property.Organization;
import ezvcard.property.Telephone;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;

/**
 * Each instance carries its own pending batch, its own mOperations list and its own hash cache.
 * Duplicate detection in insertContact also reads and writes static maps on CLContactManager, so
 * its outcome depends on what other code has put into those maps as well as on this instance.
 */
public class ContactsHelper
{
    /**
     * 900 * 1024 = 921,600 bytes. insertContact sends the pending batch before adding a contact
     * whose estimated operations would take the batch above this size. Android's Binder
     * transaction buffer is about 1 MB, so batches are kept below that.
     */
    private final int MAX_TRANSACTION_PARCEL_SIZE_BYTES = 900 * 1024;
    /**
     * Used for all populate queries, the group lookups and updates, the display-photo files,
     * updateGroups and attachUngroupedContactsToSystemGroup. It stays null with the resolver-only
     * constructor, so those paths need one of the first two constructors.
     */
    private ContentProviderClient mProviderClient = null;
    /**
     * Used by makeExistsContactsHashesMap, existingContact, existingRawContact,
     * debugContactDescription, removeContact, removeRelatedGroups and the two commitChanges
     * methods. It stays null with the first constructor.
     */
    private ContentResolver mContentResolver = null;
    /**
     * Supplies the account type and name for raw-contact inserts and for buildSyncURI, whose
     * isRealAccount check decides whether URIs carry those values as query parameters.
     */
    private CLContactManager$AccountProxy mAccount = null;
    /**
     * Data URI with the account parameters, built once in each constructor. Every per-contact and
     * per-band populate query and the membership count queries read it through dataURI().
     */
    private Uri mDataURI = null;
    /**
     * Plain batch for updateGroups, the one-argument queueOperation and the commitChanges methods.
     * It is separate from mFutureCommit, which only insertContact fills.
     */
    private ArrayList<ContentProviderOperation> mOperations = null;
    /**
     * Lazy cache of raw contact ID to content hash for existingContact and existingRawContact.
     * Entries are never removed, so a raw contact changed after it was first hashed keeps its old
     * hash for the life of this instance.
     */
    private HashMap<Long, String> mContactHashes = null;
    /**
     * Created on the first insertContact that passes all skip checks. Before that,
     * safeCommitChanges finds it null and returns false without touching the provider.
     */
    private CLContactManager$FutureCommit mFutureCommit = null;
    /**
     * Indexes, within the pending batch, of operations whose results are raw-contact URIs.
     * safeCommitChanges turns each index into a raw contact ID, appends it to
     * mRemoveGroupsContactIds and then empties this list. Both lists serve as lock objects there,
     * so they have to be assigned before a commit that returns results.
     */
    public ArrayList<Integer> mRemoveGroupsBackRefIds = null;
    /**
     * Receives the raw contact IDs resolved by safeCommitChanges; in this file it is only ever
     * appended to, never read or cleared.
     */
    public ArrayList<Long> mRemoveGroupsContactIds = null;

    //public Constructor
    public ContactsHelper(ContentProviderClient provider, CLContactManager$AccountProxy account)
    {
        //initialize members
        mProviderClient = provider;
        // mAccount has to be set before buildSyncURI runs two lines below, because buildSyncURI
        // reads it to decide whether to add account parameters.
        mAccount = account;

        //initialize uri's
        mDataURI = buildSyncURI(ContactsContract.Data.CONTENT_URI);
    }

    /**
     * The only constructor that sets both the resolver and the provider client, so every method of
     * the class has the client it needs when this one is used.
     */
    public ContactsHelper(ContentResolver resolver, ContentProviderClient provider, CLContactManager$AccountProxy account)
    {
        //initialize members
        mContentResolver = resolver;
        mProviderClient = provider;
        mAccount = account;

        //initialize uri's
        mDataURI = buildSyncURI(ContactsContract.Data.CONTENT_URI);
    }

    /**
     * Leaves mProviderClient null, so fetchContact, fetchContacts, updateGroups,
     * fetchUngroupedContacts and attachUngroupedContactsToSystemGroup cannot be used on an
     * instance built this way; the resolver-based methods still work.
     */
    public ContactsHelper(ContentResolver resolver, CLContactManager$AccountProxy account)
    {
        //initialize members
        mContentResolver = resolver;
        mAccount = account;

        //initialize uri's
        mDataURI = buildSyncURI(ContactsContract.Data.CONTENT_URI);
    }

    //Initialize Contact
    public Contact initContact(long contactLocalID)
    {
        // A shell holding only the local ID. makeExistsContactsHashesMap and fetchSortedContacts
        // fill maps with these so that fetchContacts can fill them later, one band at a time.
        Contact contact = new Contact(contactLocalID, null, null);

        return contact;
    }

    //Fetch contact
    public Contact fetchContact(long contactLocalID)
    {
        // Runs one provider query per data kind, each filtered by RAW_CONTACT_ID and MIMETYPE, so
        // one contact costs thirteen queries here, plus one Groups query per membership in
        // populateCategories and one file open for a full-size photo.
        Contact contact = new Contact(contactLocalID, null, null);

        // On a RemoteException the remaining steps are skipped, the stack trace is printed and the
        // contact filled so far is still returned; the caller gets no other sign that fields are
        // missing.
        try {
            populateStructuredName(contact);
            populatePhoneNumbers(contact);
            populateEmailAddresses(contact);
            populatePhoto(contact);
            populateOrganization(contact);
            populateIMPPs(contact);
            populateNickname(contact);
            populateNote(contact);
            populatePostalAddresses(contact);
            // Not read-only: for a membership whose group has no SOURCE_ID, this step writes the
            // group's title into SOURCE_ID before using it as the category.
            populateCategories(contact);
            populateURLs(contact);
            populateEvents(contact);
            populateSipAddress(contact);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return contact;
    }

    /**
     * Always returns true, whether the contact was skipped or queued. Apart from a flush of the
     * earlier pending batch when limits are reached, nothing is written here, so the caller has to
     * call safeCommitChanges after the last contact. localContactID is passed on to operations,
     * but the data rows take their raw contact ID from a back reference.
     */
    public boolean insertContact(Contact contact, long localContactID, int currentProgress) throws CLContactManager$NotValidSyncAccountException {
        final String TAG = "CLContactManager";

        // The do-while(false) block lets each skip check leave with break; every path ends at the
        // same return.
        do {
            //check is empty
            boolean isEmpty = !isNotEmptyContact(contact);
            // Empty means no display name, no email and no phone number; isNotEmptyContact checks
            // them in that order.
            if (isEmpty) {
                Log.d(TAG, "Skip(Empty)> " + shortContactDescription(contact));
                break;
            }

            //check already exist
            String hash = contact.getHash();
            // Looks the hash up in the static map of hashes already present in the sync account;
            // if that map was never set, the check logs a warning and lets the contact through.
            boolean isExist = isAlreadyExistContact(hash);
            if (isExist) {
                Log.d(TAG, "Skip(AlreadyExist)> " + shortContactDescription(contact));
                break;
            }

            //check contact created now
            isExist = isContactCreatedNow(hash);
            if (isExist) {
                Log.d(TAG, "Skip(CreatedNow)> " + shortContactDescription(contact));
                break;
            }

            Log.d(TAG, "Add> " + shortContactDescription(contact));

            // Created once with the application context and kept afterwards; safeCommitChanges
            // only clears it, so later contacts reuse the same object.
            if (mFutureCommit == null) {
                mFutureCommit = new CLContactManager$FutureCommit(com.evsatro.evsatro.tool.AppUtils.getAppContext());
            }

            // The raw-contact insert will sit at index countOperations() of the pending batch, and
            // each data insert back-references that index. Example: with 120 operations pending,
            // this contact's raw contact becomes operation 120 and its name, phones and other rows
            // point RAW_CONTACT_ID at result 120.
            ArrayList<CLContactManager$Operation> adOperation = operations(contact, localContactID, mFutureCommit.countOperations());

            // An empty batch takes the contact whatever its size, so a single contact larger than
            // the limits is still sent, just on its own.
            if (mFutureCommit.countOperations() > 0) {
                int operationParcelSize = mFutureCommit.operationsParcelSize(adOperation);
                // Both sizes are FutureCommit's parcel estimates in bytes; the sum is what the
                // batch would weigh after this contact is added.
                int allOperationsParcelSize = mFutureCommit.currentParcelSize() + operationParcelSize;

                // commit pending operations first if the batch would get too large
                if (allOperationsParcelSize > MAX_TRANSACTION_PARCEL_SIZE_BYTES || (mFutureCommit.countOperations() + adOperation.size()) >= 500) {
                    // Either limit triggers the flush. Example: 480 pending plus 20 new makes 500,
                    // which meets the count limit, so the 480 are applied first. If that commit
                    // throws, the IllegalStateException leaves insertContact and this contact is
                    // neither queued nor recorded.
                    safeCommitChanges();
                    // Rebuilt because the commit emptied the batch: the back-reference index must
                    // now be 0, and the list built above still points at the old index, which
                    // would attach the data rows to a different result.
                    adOperation = operations(contact, localContactID, mFutureCommit.countOperations());
                }
            }

            // Only appended here; the rows reach the provider when a later safeCommitChanges
            // applies the batch.
            mFutureCommit.addOperations(adOperation);

            // Static map shared with CLContactManager; it is created here on first use and, in
            // this file, only ever gains entries.
            if (CLContactManager.sCreatedNowContactHashes == null) {
                CLContactManager.sCreatedNowContactHashes = new HashMap<String, Long>();
            }
            if (hash != null) {
                // 1L is only a presence marker; isContactCreatedNow checks whether the key exists
                // and ignores the value.
                CLContactManager.sCreatedNowContactHashes.put(hash, 1L);
            }
        }
        while (false);

        return true;
    }

    /**
     * Gives each group of the account that has no TITLE its SOURCE_ID as title and makes it
     * visible. It needs the provider client for the query and the resolver for the writes done by
     * commitChanges.
     */
    public void updateGroups() throws CLContactManager$NotValidSyncAccountException {
        Uri groupsUri = buildSyncURI(ContactsContract.Groups.CONTENT_URI);
        Cursor cursor = null;

        try {
            // The selection TITLE IS NULL limits the work to untitled groups; groups that already
            // have a title are left alone.
            cursor = mProviderClient.query(groupsUri, new String[] { ContactsContract.Groups.SOURCE_ID }, ContactsContract.Groups.TITLE + " IS NULL", null, null);

            // Replaces mOperations with a new list, so anything queued there earlier and not yet
            // committed is discarded.
            mOperations = new ArrayList<ContentProviderOperation>();
            while (cursor != null && cursor.moveToNext()) {
                String sourceId = cursor.getString(0);
                // set TITLE and GROUP_VISIBLE
                mOperations.add(ContentProviderOperation.newUpdate(groupsUri)
                        .withSelection(ContactsContract.Groups.SOURCE_ID + "=?", new String[] { sourceId })
                        .withValue(ContactsContract.Groups.TITLE, sourceId)
                        .withValue(ContactsContract.Groups.GROUP_VISIBLE, 1)
                        .build()
                );

                // Called inside the loop, so each group's update is applied as a batch of one.
                // commitChanges empties mOperations afterwards, so the next row starts with an
                // empty list; a failed update is only logged and the loop goes on.
                commitChanges();
            }
        } catch (RemoteException e) {
            Log.e("CLContactManager", "Couldn't update group names", e);
        } finally {

            if (cursor != null) {
                // Runs on every path, including after a RemoteException from the query.
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Fills the contacts at positions index to index + fetchCount - 1 of the ascending key order,
     * with one range query per data kind instead of one per contact. Requires fetchCount of at
     * least 1 and index + fetchCount no greater than contacts.size(); otherwise the array access
     * below throws, and that exception is not caught here.
     */
    public void fetchContacts(TreeMap<Long, Contact> contacts, int index, int fetchCount)
    {
        try
        {
            // The TreeMap yields its keys in ascending order, so the entries at index and at index
            // + fetchCount - 1 hold the smallest and largest IDs of the band. Example: keys [4, 9,
            // 15, 22] with index 1 and fetchCount 2 give 9 and 15, and every query then asks for
            // RAW_CONTACT_ID between 9 and 15.
            Object[] localIDs = contacts.keySet().toArray();
            long minLocalID = contacts.get(localIDs[index]).getLocalID();
            long maxLocalID = contacts.get(localIDs[index + fetchCount - 1]).getLocalID();
            Log.d("CLContactManager", "Fetch> " + minLocalID + " - " + maxLocalID);

            // Each band method routes rows by their RAW_CONTACT_ID column. An ID inside the range
            // that is not a key of the map is logged and skipped, since the range can also cover
            // IDs that were not selected into the map.
            populateStructuredName1(contacts, minLocalID, maxLocalID);
            populatePhoneNumbers1(contacts, minLocalID, maxLocalID);
            populateEmailAddresses1(contacts, minLocalID, maxLocalID);
            populatePhoto1(contacts, minLocalID, maxLocalID);
            populateOrganization1(contacts, minLocalID, maxLocalID);
            populateIMPPs1(contacts, minLocalID, maxLocalID);
            populateNickname1(contacts, minLocalID, maxLocalID);
            populateNote1(contacts, minLocalID, maxLocalID);
            populatePostalAddresses1(contacts, minLocalID, maxLocalID);
            populateCategories1(contacts, minLocalID, maxLocalID);
            populateURLs1(contacts, minLocalID, maxLocalID);
            populateEvents1(contacts, minLocalID, maxLocalID);
            populateSipAddress1(contacts, minLocalID, maxLocalID);
        }
        catch (RemoteException e)
        {
            // A RemoteException in one data kind leaves that kind and all later kinds unfilled for
            // every contact of the band; the caller still goes on to hash them.
            e.printStackTrace();
        }
    }

    /**
     * Nulls every field filled by the populate methods, leaving only the local ID, so the data of
     * a contact that has already been hashed can be collected while the shell stays in the map. A
     * null contact is ignored.
     */
    public void freeContact(Contact contact)
    {
        if (contact != null) {
            contact.setDisplayName(null);
            contact.setPrefix(null);
            contact.setGivenName(null);
            contact.setMiddleName(null);
            contact.setFamilyName(null);
            contact.setSuffix(null);
            contact.setPhoneticGivenName(null);
            contact.setPhoneticMiddleName(null);
            contact.setPhoneticFamilyName(null);
            contact.setPhoneNumbers(null);
            contact.setEmails(null);
            contact.setPhoto(null);
            contact.setOrganization(null);
            contact.setJobTitle(null);
            contact.setJobDescription(null);
            contact.setImpps(null);
            contact.setNickName(null);
            contact.setNote(null);
            contact.setAddresses(null);
            contact.setCategories(null);
            contact.setURLs(null);
            contact.setAnniversary(null);
            contact.setBirthDay(null);
        }
    }

    /**
     * Returns hash to raw contact ID for every non-deleted raw contact of the account, or an empty
     * map when there are none. Contacts are filled in bands of 100, hashed and freed right away,
     * so at most one band is held in full at a time. When two contacts share a hash, the one later
     * in ID order keeps its ID in the map.
     */
    public HashMap<String, Long> makeExistsContactsHashesMap(CLContactManager$CopyContactsCompletion completion)
    {
        TreeMap<Long, Contact> contacts = null;
        HashMap<String, Long> hashesMap = new HashMap<String, Long>();

        //make hashMap [localID : Contact]
        if (true) {
            HashMap<Long, Contact> localIDsMap = new HashMap<Long, Contact>();
            Uri contactsUri = buildSyncURI(ContactsContract.RawContacts.CONTENT_URI);
            // Queried through mContentResolver, so this needs a constructor that set the resolver.
            // Only the _ID column is read; DISPLAY_NAME_PRIMARY is requested but not used.
            Cursor cursor = mContentResolver.query(contactsUri, new String[]{
                    ContactsContract.RawContacts._ID,
                    ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY
            }, ContactsContract.RawContacts.DELETED + "=0", null, null);

            // With no rows, localIDsMap stays empty, the later block is skipped and an empty map
            // is returned without any progress call.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        Long localID = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                        Contact contact = initContact(localID);
                        localIDsMap.put(localID, contact);
                    }
                    while (cursor.moveToNext());
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }

            //sort contacts
            if (contacts == null && localIDsMap != null) {
                // The comparator gives natural Long order, so keys ascend; fetchContacts depends
                // on that to read the first and last ID of a band from positions.
                contacts = new TreeMap<Long, Contact>(new Comparator<Long>() {
                    public int compare(Long a, Long b) {
                        return a.compareTo(b);
                    }
                });
            }

            if (contacts != null) {
                contacts.putAll(localIDsMap);
            }
        }

        //fetch full contacts info && make hash map
        if (contacts != null && contacts.size() > 0) {
            Object[] localIDs = contacts.keySet().toArray();
            // One band costs thirteen range queries in fetchContacts; this size sets how many
            // contacts are held in memory at once against how many queries are made.
            int iterateCount = 100;
            int contactsCount = contacts.size();
            Log.d("CLContactManager", "SyncAccount> contacts: " + contactsCount);

            //fetch contacts
            if (completion != null) {
                completion.preparing(mAccount, 0);
            }

            for (int iterateIndex = 0; iterateIndex < contactsCount; iterateIndex += iterateCount) {
                int minLocIndex = iterateIndex;
                // Example: 250 contacts give bands [0, 100), [100, 200) and [200, 250), the last
                // with count 50.
                int maxLocIndex = Math.min(minLocIndex + iterateCount, contactsCount);
                int count = maxLocIndex - minLocIndex;
                fetchContacts(contacts, minLocIndex, count);

                for (int iterateLocIndex = minLocIndex; iterateLocIndex < maxLocIndex; iterateLocIndex++) {
                    Long localID = (Long) localIDs[iterateLocIndex];
                    Contact contact = contacts.get(localID);

                    //make hashes
                    String contactHash = contact.getHash();
                    if (contactHash != null) {
                        // A null hash adds nothing, so such a contact is absent from the map; a
                        // later contact with an equal hash overwrites the ID stored here.
                        hashesMap.put(contactHash, localID);
                    }

                    //free contact
                    freeContact(contact);

                    //send progress
                    if (iterateLocIndex % 5 == 0) {
                        if (completion != null) {
                            // Sent at every fifth position. Example: position 125 of 250 gives 125
                            // / 250 * 100 = 50; the int cast truncates, so position 5 of 300 gives
                            // 1 rather than 1.67.
                            int progress = (int) ((double) iterateLocIndex / (double) contactsCount * 100.0);
                            completion.preparing(mAccount, progress);
                        }
                    }
                }

                //free contacts portion
                System.gc();
            }

            //final progress
            if (completion != null) {
                // Sent only when there was at least one contact; with none, completion receives no
                // call at all.
                completion.preparing(mAccount, 100);
            }
        }

        return hashesMap;
    }

    public boolean removeGroupsRelationships()
    {
        return true;
    }

    /**
     * Returns the account's raw contacts that have no GroupMembership row, as shells holding only
     * the local ID. null means a query failed or the sync account is no longer valid; an empty
     * list means there are no contacts or every contact is in a group.
     */
    public ArrayList<Contact> fetchUngroupedContacts() throws CLContactManager$NotValidSyncAccountException {
        ArrayList<Contact> ungroupedContacts = new ArrayList<Contact>();
        //make hashMap [localID : Contact]
        TreeMap<Long, Contact> contacts = fetchSortedContacts();
        if (contacts == null) {
            return null;
        }
        if (contacts.size() == 0) {
            return ungroupedContacts;
        }

        //fetch groups count for contacts
        HashMap<Long, Integer> groupsPerContact = fetchContactGroups(contacts);
        if (groupsPerContact == null) {
            return null;
        }

        //find ungrouped
        for (Long localID : contacts.keySet()) {
            // Contacts without any membership row are not keys of the map; both that case and a
            // stored count of 0 count as ungrouped.
            if (groupsPerContact.containsKey(localID) && groupsPerContact.get(localID) > 0) {
            }
            else {
                Contact contact = contacts.get(localID);
                ungroupedContacts.add(contact);
            }
        }

        return ungroupedContacts;
    }

    /**
     * Inserts one GroupMembership row per given contact, pointing at the group with
     * systemGroupSourceID, all in one applyBatch through the provider client. Returns true only
     * when that batch was applied; an empty list writes nothing and returns false.
     * ungroupedContacts may not be null, because its size is read for the log line before anything
     * else.
     */
    public boolean attachUngroupedContactsToSystemGroup(ArrayList<Contact> ungroupedContacts, String systemGroupSourceID) {
        final String TAG = "CLContactManager";
        boolean isSuccess = false;

        //a system group is required to hold all contacts without groups
        if (systemGroupSourceID == null) {
            Log.w(TAG, "attachUngroupedContactsToSystemGroup> error: unknown system group");
            return false;
        }
        else {
            Log.d(TAG, "attachUngroupedContactsToSystemGroup> process: " + ungroupedContacts.size());
        }

        //attach contacts to group
        if (systemGroupSourceID != null) {
            //Operation - Data
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            // Yield points let the provider split a long batch into smaller transactions. Trace:
            // the counter reaches 100 after 100 inserts, so the insert at index 100 gets
            // withYieldAllowed and the counter restarts; the next yield point is at index 200,
            // then 300, and so on.
            int allowYieldListLimit = 100;
            int allowYieldCount = 0;
            for (Contact contact : ungroupedContacts) {
                // Uses Data.CONTENT_URI without account parameters, and RAW_CONTACT_ID is the
                // existing raw contact's local ID rather than a back reference, since these
                // contacts already exist.
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                if (allowYieldCount == allowYieldListLimit) {
                    builder = builder.withYieldAllowed(true);
                    allowYieldCount = 0;
                }
                builder = builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.getLocalID())
                        .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_SOURCE_ID, systemGroupSourceID);

                operations.add(builder.build());

                allowYieldCount += 1;
            }

            if (operations.size() > 0) {
                try {
                    // Applied through mProviderClient in one call; a RemoteException or
                    // OperationApplicationException is logged and leaves isSuccess false.
                    mProviderClient.applyBatch(operations);
                    isSuccess = true;
                } catch (RemoteException e) {
                    Log.e(TAG, "attachUngroupedContactsToSystemGroup> error: ", e);
                } catch (OperationApplicationException e) {
                    Log.e(TAG, "attachUngroupedContactsToSystemGroup> error: ", e);
                }
            }
        }

        return isSuccess;
    }

    //**DEBUG METHODS**
    private void debugContactDescription(long contactLocalID)
    {
        // Logs the display name of the raw contact with this ID if it is not deleted and belongs
        // to this account, or "not found". The ID is put into the selection text as a number.
        final String TAG = "ContactsProfiler";
        String contactDescription = null;

        Uri contactsUri = buildSyncURI(ContactsContract.RawContacts.CONTENT_URI);
        Cursor cursor = mContentResolver.query(contactsUri, new String[] {
                ContactsContract.RawContacts._ID,
                ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY
        }, ContactsContract.RawContacts.DELETED + "=0 AND " + ContactsContract.RawContacts._ID + "=" + contactLocalID, null, null);

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                contactDescription = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
                Log.w(TAG, contactDescription);
            }
            while (cursor.moveToNext());
        }
        else {
            Log.w(TAG, "not found");
        }

        if (cursor != null && !cursor.isClosed()) {
            Collections.singletonList(cursor).get(0).close();
        }
    }

    private void debugFetchGroups(long contactLocalID)
    {
        // Logs the row ID and source ID of each group the raw contact belongs to, or "Fetched
        // groups> 0" when it has none; a RemoteException is logged and printed.
        final String TAG = "ContactsProfiler";

        try {
            Cursor cursor = mProviderClient.query(dataURI(), new String[] {
                    ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
                    ContactsContract.CommonDataKinds.GroupMembership.GROUP_SOURCE_ID
            }, ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID + "=? AND " +
                    ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + "=?",
                    new String[]{ String.valueOf(contactLocalID), ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE}, null);

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    cursor.getCount();
                    do {
                        Long groupID = cursor.getLong(0);
                        String sourceID = cursor.getString(1);
                        Log.w(TAG, "Fetched group> id=" + groupID + ", sourceId=" + sourceID);
                    } while (cursor.moveToNext());
                }
                else {
                    Log.w(TAG, "Fetched groups> 0");
                }

                if (cursor != null && !cursor.isClosed()) {
                    Collections.singletonList(cursor).get(0).close();
                }
            }
            catch (RemoteException e) {
                e.printStackTrace();
                Log.w(TAG, "Fetched group> error:" + e.getLocalizedMessage());
        }
    }

    //Utillities
    private boolean isAlreadyExistContact(String hash) {
        // True only when the hash is a key of CLContactManager.sSyncAccountContactHashes. A null
        // hash and an unset map both give false, each with its own warning, so insertContact then
        // goes on to queue the contact.
        boolean isAlreadyExistContact = false;

        do {
            if (hash == null) {
                Log.w("CLContactManager", "SyncAccountContacts> hash=null!");
                break;
            }

            if (CLContactManager.sSyncAccountContactHashes == null) {
                Log.w("CLContactManager", "SyncAccountContacts> hashesMap=null!");
                break;
            }

            Long found = CLContactManager.sSyncAccountContactHashes.get(hash);
            if (found != null) {
                isAlreadyExistContact = true;
                break;
            }
        }
        while (false);

        return isAlreadyExistContact;
    }

    private boolean isContactCreatedNow(String hash) {
        // Same lookup against sCreatedNowContactHashes. An unset map is normal before the first
        // contact is queued, so that case returns false without a warning.
        boolean isCreatedNow = false;

        do {
            if (hash == null) {
                Log.w("CLContactManager", "NowCreatedContacts> hash=null!");
                break;
            }

            if (CLContactManager.sCreatedNowContactHashes == null) {
                break;
            }

            Long found = CLContactManager.sCreatedNowContactHashes.get(hash);
            if (found != null) {
                isCreatedNow = true;
                break;
            }
        }
        while (false);

        return isCreatedNow;
    }

    private boolean isNotEmptyContact(Contact contact) {
        // Checks display name, then emails, then phones; any one present makes the contact
        // non-empty. Only null is tested for the display name, so an empty string still counts as
        // present, while the lists must have at least one element.
        boolean isNotEmptyContact = false;

        do {
            if (contact == null) {
                break;
            }

            //DisplayName is present
            if (contact.getDisplayName() != null) {
                isNotEmptyContact = true;
                break;
            }

            //Email is present
            if (contact.getEmails() != null && contact.getEmails().size() != 0) {
                isNotEmptyContact = true;
                break;
            }

            //Phones is present
            if (contact.getPhoneNumbers() != null && contact.getPhoneNumbers().size() != 0) {
                isNotEmptyContact = true;
                break;
            }
        }
        while (false);

        return isNotEmptyContact;
    }

    /**
     * Scans every non-deleted raw contact of the account and stops at the first whose hash equals
     * this contact's, returning that raw contact's _ID, or null. Each raw contact not yet in
     * mContactHashes is loaded with fetchContact and hashed once. contact.getHash() must not be
     * null, since equals is called on it.
     */
    private Long existingContact(Contact contact) {
        final String TAG = "CLContactManager";
        Long existLocalContactID = null;

        String contactHash = contact.getHash();
        Log.d(TAG, "Exist> search " + shortContactDescription(contact));

        Uri contactsUri = buildSyncURI(ContactsContract.RawContacts.CONTENT_URI);
        Cursor cursor = mContentResolver.query(contactsUri, new String[]{
                ContactsContract.RawContacts._ID,
                ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY
        }, ContactsContract.RawContacts.DELETED + "=0", null, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    Long localContactID = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));

                    //distinguish contacts by hash
                    if (mContactHashes == null) {
                        mContactHashes = new HashMap<Long, String>();
                    }
                    // Cache hit avoids fetchContact entirely; only a miss pays for the thirteen
                    // queries of a full fetch.
                    String localContactHash = mContactHashes.get(localContactID);
                    // A raw contact whose hash comes out null is not cached, so it is fetched
                    // again on every later scan.
                    if (localContactHash == null) {
                        Contact localContact = fetchContact(localContactID);
                        if (localContact != null) {
                            String hash = localContact.getHash();
                            if (hash != null) {
                                mContactHashes.put(localContactID, hash);
                                localContactHash = hash;
                            }
                        }
                    }

                    if (localContactHash != null) {
                        if (contactHash.equals(localContactHash))
                        {
                            Log.d(TAG, "Exist> already existing contact:[" + localContactID + ","+ displayName + "]");
                            existLocalContactID = localContactID;
                        }
                    }
                }
                while (existLocalContactID == null && cursor.moveToNext());
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            Collections.singletonList(cursor).get(0).close();
        }

        return existLocalContactID;
    }

    /**
     * Same scan and cache as existingContact, but returns the CONTACT_ID column of the matching
     * raw contact (its aggregate contact) instead of its _ID. mContactHashes is keyed by raw
     * contact _ID in both methods, so the two share cached hashes.
     */
    private Long existingRawContact(Contact contact) {
        final String TAG = "CLContactManager";
        Long existRawContactID = null;

        String contactHash = contact.getHash();
        Log.d(TAG, "Exist> search " + shortContactDescription(contact));

        Uri contactsUri = buildSyncURI(ContactsContract.RawContacts.CONTENT_URI);
        Cursor cursor = mContentResolver.query(contactsUri, new String[]{
                ContactsContract.RawContacts._ID,
                ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY,
                ContactsContract.RawContacts.CONTACT_ID
        }, ContactsContract.RawContacts.DELETED + "=0", null, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    Long localContactID = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
                    Long contactID = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID));

                    //distinguish contacts by hash
                    if (mContactHashes == null) {
                        mContactHashes = new HashMap<Long, String>();
                    }
                    String localContactHash = mContactHashes.get(localContactID);
                    if (localContactHash == null) {
                        Contact localContact = fetchContact(localContactID);
                        if (localContact != null) {
                            String hash = localContact.getHash();
                            if (hash != null) {
                                mContactHashes.put(localContactID, hash);
                                localContactHash = hash;
                            }
                        }
                    }

                    if (localContactHash != null) {
                        if (contactHash.equals(localContactHash))
                        {
                            Log.d(TAG, "Exist> already existing contact:[" + contactID + ","+ displayName + "]");
                            existRawContactID = contactID;
                        }
                    }
                }
                while (existRawContactID == null && cursor.moveToNext());
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            Collections.singletonList(cursor).get(0).close();
        }

        return existRawContactID;
    }

    /**
     * Deletes all GroupMembership rows of the raw contact in one batch through mContentResolver,
     * using the account-scoped Data URI. Returns true whenever the batch ran without throwing,
     * including when no row matched; any exception gives false.
     */
    private boolean removeRelatedGroups(long contactLocalID, boolean removeFailLocal)
    {
        boolean isRemoved = false;

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(dataURI())
                        .withSelection(
                                ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID + "=? AND " +
                                ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + "=?",
                                new String[]{ String.valueOf(contactLocalID), ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE })
                        .build());
        try {
            mContentResolver.applyBatch(ContactsContract.AUTHORITY, operations);
            isRemoved = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return isRemoved;
    }

    /**
     * Deletes the raw contact by _ID through the account's RawContacts URI. isRemoved starts true
     * and only an exception sets it false, so an ID with no matching row still reports true; each
     * result, with its row count, is logged.
     */
    private boolean removeContact(long contactLocalID)
    {
        final String TAG = "Contacts";
        boolean isRemoved = true;

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(buildSyncURI(ContactsContract.RawContacts.CONTENT_URI))
                .withSelection(ContactsContract.RawContacts._ID + "=?", new String[]{ String.valueOf(contactLocalID) })
                .build());
        try {
            ContentProviderResult[] results = mContentResolver.applyBatch(ContactsContract.AUTHORITY, operations);
            if (results != null) {
                for (ContentProviderResult r : results) {
                    Log.w(TAG, "RemoveContact> result: " + r.toString());
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            isRemoved = false;
        }

        return isRemoved;
    }

    /**
     * For a real account, appends ACCOUNT_TYPE and ACCOUNT_NAME as query parameters so the
     * provider scopes the request to that account; otherwise returns the base URI unchanged.
     * mAccount must be set before the first call.
     */
    private Uri buildSyncURI(Uri baseUri)
    {
        return mAccount.isRealAccount() ?
                baseUri.buildUpon()
                        .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, mAccount.mAccount.type)
                        .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, mAccount.mAccount.name)
                        .build() :
                baseUri;
    }

    /**
     * Returns the account-scoped Data URI prepared in the constructor, so the parameters are built
     * only once.
     */
    private Uri dataURI()
    {
        return mDataURI;
    }

    //Initialization methods
    private void populateStructuredName(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.PREFIX,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
                        ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME,
                },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] {
                        String.valueOf(contact.getLocalID()),
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                }, null
        );

        // Only the first StructuredName row is read; further rows are ignored, and with no row the
        // name fields stay as they were.
        if (cursor != null && cursor.moveToNext())
        {
            contact.setDisplayName(cursor.getString(0));
            contact.setPrefix(cursor.getString(1));
            contact.setGivenName(cursor.getString(2));
            contact.setMiddleName(cursor.getString(3));
            contact.setFamilyName(cursor.getString(4));
            contact.setSuffix(cursor.getString(5));
            contact.setPhoneticGivenName(cursor.getString(6));
            contact.setPhoneticMiddleName(cursor.getString(7));
            contact.setPhoneticFamilyName(cursor.getString(8));
        }

        if (cursor != null && !cursor.isClosed()) {
            Collections.singletonList(cursor).get(0).close();
        }
    }

    /**
     * Adds one Telephone per Phone row in cursor order, translating the Android TYPE into vCard
     * types. Android types with no standard vCard type use the Contact.PHONE_TYPE_* constants,
     * which buildPhoneNumber recognises when it maps the number back.
     */
    private void populatePhoneNumbers(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.LABEL,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY
                },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE }, null
        );

        try {
            while (cursor != null && cursor.moveToNext())
            {
                // Column 2 is NUMBER, taken as free text without any parsing.
                Telephone number = new Telephone(cursor.getString(2));

                // TYPE_MAIN and the super-primary flag below both add TelephoneType.PREF, so the two cannot be
                // told apart once read. buildPhoneNumber treats any number carrying TelephoneType.PREF as
                // primary.
                switch (cursor.getInt(0))
                {
                    case ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT:
                        number.getTypes().add(Contact.PHONE_TYPE_ASSISTANT);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK:
                        number.getTypes().add(Contact.PHONE_TYPE_CALLBACK);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_CAR:
                        number.getTypes().add(TelephoneType.CAR);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                        number.getTypes().add(Contact.PHONE_TYPE_COMPANY_MAIN);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                        number.getTypes().add(TelephoneType.FAX);
                        number.getTypes().add(TelephoneType.HOME);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                        number.getTypes().add(TelephoneType.FAX);
                        number.getTypes().add(TelephoneType.WORK);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                        number.getTypes().add(TelephoneType.HOME);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_ISDN:
                        number.getTypes().add(TelephoneType.ISDN);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                        number.getTypes().add(TelephoneType.PREF);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MMS:
                        number.getTypes().add(Contact.PHONE_TYPE_MMS);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                        number.getTypes().add(TelephoneType.CELL);
                        break;
                    // TYPE_OTHER adds no type; buildPhoneNumber turns an empty type list back into
                    // TYPE_OTHER.
                    case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                        number.getTypes().add(TelephoneType.FAX);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                        number.getTypes().add(TelephoneType.PAGER);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_RADIO:
                        number.getTypes().add(Contact.PHONE_TYPE_RADIO);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_TELEX:
                        number.getTypes().add(TelephoneType.TEXTPHONE);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD:
                        number.getTypes().add(TelephoneType.TEXT);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                        number.getTypes().add(TelephoneType.WORK);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                        number.getTypes().add(TelephoneType.CELL);
                        number.getTypes().add(TelephoneType.WORK);
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER:
                        number.getTypes().add(TelephoneType.PAGER);
                        number.getTypes().add(TelephoneType.WORK);
                        break;
                    // Custom labels travel as X- names. Example: "Work (2)" becomes X-WORK_2
                    // through labelToXName, and xNameToLabel later turns that into "Work 2". An
                    // empty label adds no type, so the number reads back as TYPE_OTHER.
                    case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                        String label = cursor.getString(1);
                        if (!StringUtils.isEmpty(label))
                            number.getTypes().add(TelephoneType.get(labelToXName(label)));
                        break;
                }

                // super primary -> preferred
                if (cursor.getInt(3) != 0)
                    number.getTypes().add(TelephoneType.PREF);

                contact.getPhoneNumbers().add(number);
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            // The finally block also covers the path where the loop threw before the close inside
            // the try was reached.
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Reads all Email rows. TYPE_OTHER adds no type, and custom labels become X- names. The
     * super-primary flag adds EmailType.PREF, which buildEmail reads back as primary.
     */
    private void populateEmailAddresses(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.ADDRESS,
                        ContactsContract.CommonDataKinds.Email.LABEL,
                        ContactsContract.CommonDataKinds.Email.IS_SUPER_PRIMARY
                },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE },
                null
        );

        try {
            while (cursor != null && cursor.moveToNext())
            {
                Email email = new Email(cursor.getString(1));

                switch (cursor.getInt(0))
                {
                    case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                        email.getTypes().add(EmailType.HOME);
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                        email.getTypes().add(EmailType.WORK);
                        break;
                    // Android's TYPE_MOBILE for email has no standard vCard email type, so
                    // Contact.EMAIL_TYPE_MOBILE carries it, and buildEmail maps that constant back
                    // to TYPE_MOBILE.
                    case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                        email.getTypes().add(Contact.EMAIL_TYPE_MOBILE);
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                        String label = cursor.getString(2);
                        if (!StringUtils.isEmpty(label))
                            email.getTypes().add(EmailType.get(labelToXName(label)));
                        break;
                }

                // super primary -> preferred
                if (cursor.getInt(3) != 0)
                    email.getTypes().add(EmailType.PREF);

                contact.getEmails().add(email);
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Sets the photo from the first Photo row only. A null PHOTO_FILE_ID means the row holds just
     * the thumbnail blob in PHOTO; otherwise the full-size display photo is streamed from the raw
     * contact's display-photo directory and replaces it.
     */
    private void populatePhoto(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO_FILE_ID, ContactsContract.CommonDataKinds.Photo.PHOTO },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE },
                null
        );

        try {
            if (cursor != null && cursor.moveToNext())
                if (cursor.isNull(0))
                    contact.setPhoto(cursor.getBlob(1));
                else
                {
                    // high-res photo file: load it
                    Uri photoUri = Uri.withAppendedPath(
                            ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, contact.getLocalID()),
                            ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
                    try
                    {
                        // Opened read-only through the provider client; the nested finally blocks
                        // close the stream first and then the descriptor.
                        AssetFileDescriptor fd = mProviderClient.openAssetFile(photoUri, "r");
                        try {
                            InputStream is = fd.createInputStream();
                            try {
                                contact.setPhoto(IOUtils.toByteArray(is));
                            } finally {

                                if (is != null) {
                                    Collections.singletonList(is).get(0).close();
                                }
                            }
                        } finally {
                            if (fd != null) {
                                Collections.singletonList(fd).get(0).close();
                            }
                        }
                    } catch (IOException e) {
                        // An IOException while reading the file leaves the photo unset and lets
                        // the rest of the fetch continue.
                        Log.d("CLContactManager", "Couldn't read high-res contact photo", e);
                    }
                }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Reads the first Organization row only. COMPANY and DEPARTMENT go into the Organization value
     * list in that order, each only when non-empty; job title and description are set separately
     * and only when non-empty.
     */
    private void populateOrganization(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Organization.COMPANY,
                        ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
                        ContactsContract.CommonDataKinds.Organization.TITLE,
                        ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION
                },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE },
                null
        );

        try {
            if (cursor != null && cursor.moveToNext()) {
                String org = cursor.getString(0);
                String orgUnit = cursor.getString(1);
                String jobTitle = cursor.getString(2);
                String jobDesc = cursor.getString(3);
                // No Organization object is made when both parts are empty, yet a job title or
                // description is still kept, and buildOrganization can write those alone.
                if (!StringUtils.isEmpty(org) || !StringUtils.isEmpty(orgUnit)) {
                    Organization organization = new Organization();
                    if (!StringUtils.isEmpty(org)) {
                        organization.getValues().add(org);
                    }
                    if (!StringUtils.isEmpty(orgUnit)) {
                        organization.getValues().add(orgUnit);
                    }

                    contact.setOrganization(organization);
                }

                if (!StringUtils.isEmpty(jobTitle)) {
                    contact.setJobTitle(jobTitle);
                }
                if (!StringUtils.isEmpty(jobDesc)) {
                    contact.setJobDescription(jobDesc);
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
        finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populateIMPPs(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Im.DATA,
                        ContactsContract.CommonDataKinds.Im.TYPE,
                        ContactsContract.CommonDataKinds.Im.LABEL,
                        ContactsContract.CommonDataKinds.Im.PROTOCOL,
                        ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL
                },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE },
                null
        );

        try {
            while (cursor != null && cursor.moveToNext())
            {
                String data = cursor.getString(0);
                Impp impp = null;

                // PROTOCOL picks the Impp factory. QQ, Google Talk and NetMeeting use plain
                // protocol names that buildIMPP matches by name on the way back. A PROTOCOL value
                // outside these cases leaves impp null and the row is skipped.
                switch (cursor.getInt(3))
                {
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM:
                        impp = Impp.aim(data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_MSN:
                        impp = Impp.msn(data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_YAHOO:
                        impp = Impp.yahoo(data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE:
                        impp = Impp.skype(data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ:
                        impp = new Impp("qq", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_GOOGLE_TALK:
                        impp = new Impp("google-talk", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_ICQ:
                        impp = Impp.icq(data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER:
                        impp = Impp.xmpp(data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_NETMEETING:
                        impp = new Impp("netmeeting", data);
                        break;
                    case ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM:
                        // For a custom protocol the protocol name is taken from the
                        // CUSTOM_PROTOCOL column.
                        impp = new Impp(cursor.getString(4), data);
                        break;
                }

                // Rows without a recognised protocol are skipped before any type is read.
                if (impp == null)
                    continue;

                // Home and work become types; TYPE_OTHER and an empty custom label add none, which
                // buildIMPP writes back as TYPE_OTHER.
                switch (cursor.getInt(1))
                {
                    case ContactsContract.CommonDataKinds.Im.TYPE_HOME:
                        impp.getTypes().add(ImppType.HOME);
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                        impp.getTypes().add(ImppType.WORK);
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                        break;
                    case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                        String label = cursor.getString(2);
                        if (!StringUtils.isEmpty(label))
                            impp.getTypes().add(ImppType.get(labelToXName(label)));
                        break;
                }

                contact.getImpps().add(impp);
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
        finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Only the first Nickname row is kept; with none, the nickname stays as it was.
     */
    private void populateNickname(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(), new String[] { ContactsContract.CommonDataKinds.Nickname.NAME },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE },
                null
        );

        try {
            if (cursor != null && cursor.moveToNext()) {
                contact.setNickName(cursor.getString(0));
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
        finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Only the first Note row is kept; with none, the note stays as it was.
     */
    private void populateNote(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(), new String[] { ContactsContract.CommonDataKinds.Note.NOTE },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE },
                null
        );

        try
        {
            if (cursor != null && cursor.moveToNext())
                contact.setNote(cursor.getString(0));

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Adds one Address per StructuredPostal row. TYPE home/work map to vCard types, a custom label
     * becomes an X- name, and each structured part is copied to its vCard field.
     */
    private void populatePostalAddresses(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.LABEL,
                        ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                        ContactsContract.CommonDataKinds.StructuredPostal.POBOX,
                        ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD,
                        ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                        ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                        ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                        ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY
                },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE },
                null
        );

        try {
            while (cursor != null && cursor.moveToNext())
            {
                Address address = new Address();

                // FORMATTED_ADDRESS is kept as the vCard label; buildAddress writes it back
                // unchanged when non-empty and only builds a label from the parts when it is
                // empty.
                address.setLabel(cursor.getString(0));

                switch (cursor.getInt(1))
                {
                    case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME:
                        address.getTypes().add(ezvcard.parameter.AddressType.HOME);
                        break;
                    case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK:
                        address.getTypes().add(ezvcard.parameter.AddressType.WORK);
                        break;
                    case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER:
                        break;
                    case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM:
                        String label = cursor.getString(2);
                        if (!StringUtils.isEmpty(label))
                            address.getTypes().add(ezvcard.parameter.AddressType.get(labelToXName(label)));
                        break;
                }

                address.setStreetAddress(cursor.getString(3));
                address.setPoBox(cursor.getString(4));
                // NEIGHBORHOOD is stored as the vCard extended address, and buildAddress writes
                // the extended address back to NEIGHBORHOOD.
                address.setExtendedAddress(cursor.getString(5));
                address.setLocality(cursor.getString(6));
                address.setRegion(cursor.getString(7));
                address.setPostalCode(cursor.getString(8));
                address.setCountry(cursor.getString(9));

                contact.getAddresses().add(address);
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Turns each GroupMembership row into a category string, the group's SOURCE_ID, after looking
     * the group up in the Groups table so that memberships of deleted groups are left out. Each
     * membership costs one extra Groups query.
     */
    private void populateCategories(Contact contact) throws RemoteException
    {
        final String TAG = "CLContactManager";
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[]{
                        ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
                        ContactsContract.CommonDataKinds.GroupMembership.GROUP_SOURCE_ID
                },
                ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE },
                null
        );

        try {
            List<String> categories = contact.getCategories();
            while (cursor != null && cursor.moveToNext())
            {
                long groupId = cursor.getLong(0);
                String sourceId = cursor.getString(1);

                // take title from GROUPS table, if possible
                String where, what;
                // Without a source ID, the group can only be found by its row ID.
                if (sourceId == null) {
                    where = ContactsContract.Groups._ID + "=?";
                    what = String.valueOf(groupId);
                }
                else {
                    where = ContactsContract.Groups.SOURCE_ID + "=?";
                    what = sourceId;
                }
                where += " AND " + ContactsContract.Groups.DELETED + "=0";

                Log.e(TAG, "Populating group from " + where + " " + what);
                Cursor cursorGroup = mProviderClient.query(ContactsContract.Groups.CONTENT_URI,
                        new String[] { ContactsContract.Groups.TITLE }, where, new String[] { what }, null);
                try {
                    if (cursorGroup != null && cursorGroup.moveToNext()) {
                        String title = cursorGroup.getString(0);
                        if (sourceId == null) {
                            Log.e(TAG, "Setting SOURCE_ID of non-DAVdroid group to title: " + title);
                            ContentValues values = new ContentValues(1);
                            values.put(ContactsContract.Groups.SOURCE_ID, title);
                            values.put(ContactsContract.Groups.GROUP_IS_READ_ONLY, 0);
                            values.put(ContactsContract.Groups.GROUP_VISIBLE, 1);
                            // Writing the title into SOURCE_ID, and making the group writable and
                            // visible, lets the group be addressed by GROUP_SOURCE_ID, which
                            // buildGroupMembership uses when the contact is written back. This
                            // update goes through the account-scoped Groups URI.
                            mProviderClient.update(buildSyncURI(ContactsContract.Groups.CONTENT_URI), values, ContactsContract.Groups._ID + "=?", new String[] { String.valueOf(groupId) });

                            sourceId = title;
                        }
                        if (sourceId != null) {
                            categories.add(sourceId);
                        }
                    }
                    else {
                        // A membership whose group is deleted or missing adds no category.
                        Log.e(TAG, "Group not found (maybe deleted)");
                    }

                    if (cursorGroup != null && !cursorGroup.isClosed()) {
                        Collections.singletonList(cursorGroup).get(0).close();
                    }
                }
                finally {
                    if (cursorGroup != null) {
                        Collections.singletonList(cursorGroup).get(0).close();
                    }
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Every Website row is added to the contact's URL list, in cursor order.
     */
    private void populateURLs(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(), new String[] { ContactsContract.CommonDataKinds.Website.URL },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE },
                null
        );

        try {
            while (cursor != null && cursor.moveToNext())
                contact.getURLs().add(cursor.getString(0));

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Sets anniversary and birthday from Event rows of those two types; other event types are read
     * and ignored. A later row of the same type replaces an earlier one.
     */
    private void populateEvents(Contact contact) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(), new String[] { ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.START_DATE },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE },
                null
        );

        try {
            while (cursor != null && cursor.moveToNext())
            {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                try
                {
                    // START_DATE must be in yyyy-MM-dd form; anything else raises ParseException
                    // and only that event is skipped.
                    Date date = format.parse(cursor.getString(1));
                    switch (cursor.getInt(0))
                    {
                        case ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY:
                            // The parsed Date is midnight of that day in the default time zone,
                            // and converting through the same zone yields the same calendar day.
                            contact.setAnniversary(new Anniversary(date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()));
                            break;
                        case ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY:
                            contact.setBirthDay(new Birthday(date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()));
                            break;
                    }
                }
                catch (ParseException e)
                {
                    Log.d("CLContactManager", "Couldn't parse local birthday/anniversary date", e);
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Only the first SipAddress row is read. It is stored as an Impp with a "sip:" prefix, so it
     * travels with the IM addresses. buildIMPP recognises the sip protocol and writes it back as a
     * SipAddress row, and SipAddress types share their values with Im types, which is why ImppType.HOME and
     * ImppType.WORK appear here too.
     */
    private void populateSipAddress(Contact contact) throws RemoteException
    {
        // Column order is SIP_ADDRESS, TYPE, LABEL, matching the indexes used below.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS,
                        ContactsContract.CommonDataKinds.SipAddress.TYPE,
                        ContactsContract.CommonDataKinds.SipAddress.LABEL
                },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                ContactsContract.Data.MIMETYPE + "=?",
                new String[] { String.valueOf(contact.getLocalID()), ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE },
                null
        );

        try {
            if (cursor != null && cursor.moveToNext())
            {
                Impp address = new Impp("sip:" + cursor.getString(0));

                switch (cursor.getInt(1))
                {
                    case ContactsContract.CommonDataKinds.SipAddress.TYPE_HOME:
                        address.getTypes().add(ImppType.HOME);
                        break;
                    case ContactsContract.CommonDataKinds.SipAddress.TYPE_WORK:
                        address.getTypes().add(ImppType.WORK);
                        break;
                    case ContactsContract.CommonDataKinds.SipAddress.TYPE_OTHER:
                        break;
                    case ContactsContract.CommonDataKinds.SipAddress.TYPE_CUSTOM:
                        String label = cursor.getString(2);
                        if (!StringUtils.isEmpty(label))
                            address.getTypes().add(ImppType.get(labelToXName(label)));
                        break;
                }

                contact.getImpps().add(address);
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Returns the SOURCE_ID of the non-deleted group found by sourceId, or by groupId when
     * sourceId is null; null when no such group exists. A group found by row ID gets its title
     * written into SOURCE_ID first, and that title is returned. Example: group 7 titled "Friends"
     * with no source ID ends with SOURCE_ID "Friends" and returns "Friends"; a later call with
     * "Friends" finds it by SOURCE_ID.
     */
    private String getExistGroupSourceID(long groupId, String sourceId)
    {
        final String TAG = "CLContactManager";
        String result = null;

        try {
            // take title from GROUPS table, if possible
            String where, what;
            if (sourceId == null) {
                where = ContactsContract.Groups._ID + "=?";
                what = String.valueOf(groupId);
            }
            else {
                where = ContactsContract.Groups.SOURCE_ID + "=?";
                what = sourceId;
            }
            where += " AND " + ContactsContract.Groups.DELETED + "=0";

            Log.e(TAG, "Populating group from " + where + " " + what);
            Cursor cursorGroup = mProviderClient.query(ContactsContract.Groups.CONTENT_URI,
                    new String[] { ContactsContract.Groups.TITLE }, where, new String[] { what }, null);
            try {
                if (cursorGroup != null && cursorGroup.moveToNext()) {
                    String title = cursorGroup.getString(0);
                    if (sourceId == null) {
                        Log.e(TAG, "Setting SOURCE_ID of non-DAVdroid group to title: " + title);
                        ContentValues values = new ContentValues(1);
                        values.put(ContactsContract.Groups.SOURCE_ID, title);
                        values.put(ContactsContract.Groups.GROUP_IS_READ_ONLY, 0);
                        values.put(ContactsContract.Groups.GROUP_VISIBLE, 1);
                        mProviderClient.update(buildSyncURI(ContactsContract.Groups.CONTENT_URI), values, ContactsContract.Groups._ID + "=?", new String[] { String.valueOf(groupId) });

                        sourceId = title;
                    }

                    result = sourceId;
                }
                else {
                    Log.e(TAG, "Group not found (maybe deleted)");
                }

                if (cursorGroup != null && !cursorGroup.isClosed()) {
                    Collections.singletonList(cursorGroup).get(0).close();
                }
            }
            finally {
                if (cursorGroup != null) {
                    Collections.singletonList(cursorGroup).get(0).close();
                }
            }
        }
        catch (RemoteException e) {}

        // A RemoteException is swallowed, so the result is null, which populateCategories1 treats
        // the same as a missing group.
        return result;
    }

    //Fetch contacts methods
    private void populateStructuredName1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // One query for all StructuredName rows with RAW_CONTACT_ID in [minLocalID, maxLocalID].
        // The bounds are written into the selection as numbers and only MIMETYPE is a bound
        // argument. RAW_CONTACT_ID is the last column, index 9, and routes each row to its
        // contact.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.PREFIX,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
                        ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                },
                null
        );

        if (cursor != null && cursor.moveToFirst())
        {
            do {
                long contactLocalID = cursor.getLong(9);
                // A raw contact with more than one name row keeps the last one read here, while
                // populateStructuredName keeps the first.
                Contact contact = contacts.get(contactLocalID);
                if (contact != null) {
                    contact.setDisplayName(cursor.getString(0));
                    contact.setPrefix(cursor.getString(1));
                    contact.setGivenName(cursor.getString(2));
                    contact.setMiddleName(cursor.getString(3));
                    contact.setFamilyName(cursor.getString(4));
                    contact.setSuffix(cursor.getString(5));
                    contact.setPhoneticGivenName(cursor.getString(6));
                    contact.setPhoneticMiddleName(cursor.getString(7));
                    contact.setPhoneticFamilyName(cursor.getString(8));
                }
                else {
                    String TAG = "ContactsProfiler";
                    Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            Collections.singletonList(cursor).get(0).close();
        }
    }

    private void populatePhoneNumbers1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // Same type mapping as populatePhoneNumbers, applied to every Phone row in the ID range;
        // RAW_CONTACT_ID is column 4.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.LABEL,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] { ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    // Rows arrive grouped by no particular order, so each row is routed by its own
                    // RAW_CONTACT_ID rather than by position.
                    long contactLocalID = cursor.getLong(4);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact != null) {
                        Telephone number = new Telephone(cursor.getString(2));

                        switch (cursor.getInt(0))
                        {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT:
                                number.getTypes().add(Contact.PHONE_TYPE_ASSISTANT);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK:
                                number.getTypes().add(Contact.PHONE_TYPE_CALLBACK);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_CAR:
                                number.getTypes().add(TelephoneType.CAR);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                                number.getTypes().add(Contact.PHONE_TYPE_COMPANY_MAIN);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                                number.getTypes().add(TelephoneType.FAX);
                                number.getTypes().add(TelephoneType.HOME);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                                number.getTypes().add(TelephoneType.FAX);
                                number.getTypes().add(TelephoneType.WORK);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                number.getTypes().add(TelephoneType.HOME);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_ISDN:
                                number.getTypes().add(TelephoneType.ISDN);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                                number.getTypes().add(TelephoneType.PREF);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MMS:
                                number.getTypes().add(Contact.PHONE_TYPE_MMS);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                number.getTypes().add(TelephoneType.CELL);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                                number.getTypes().add(TelephoneType.FAX);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                                number.getTypes().add(TelephoneType.PAGER);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_RADIO:
                                number.getTypes().add(Contact.PHONE_TYPE_RADIO);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_TELEX:
                                number.getTypes().add(TelephoneType.TEXTPHONE);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD:
                                number.getTypes().add(TelephoneType.TEXT);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                number.getTypes().add(TelephoneType.WORK);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                                number.getTypes().add(TelephoneType.CELL);
                                number.getTypes().add(TelephoneType.WORK);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER:
                                number.getTypes().add(TelephoneType.PAGER);
                                number.getTypes().add(TelephoneType.WORK);
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                                String label = cursor.getString(1);
                                if (!StringUtils.isEmpty(label))
                                    number.getTypes().add(TelephoneType.get(labelToXName(label)));
                                break;
                        }

                        // super primary -> preferred
                        if (cursor.getInt(3) != 0)
                            number.getTypes().add(TelephoneType.PREF);

                        contact.getPhoneNumbers().add(number);
                    }
                    else {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populateEmailAddresses1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // Same mapping as populateEmailAddresses, for every Email row in the ID range;
        // RAW_CONTACT_ID is column 4.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.ADDRESS,
                        ContactsContract.CommonDataKinds.Email.LABEL,
                        ContactsContract.CommonDataKinds.Email.IS_SUPER_PRIMARY,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    long contactLocalID = cursor.getLong(4);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact != null) {
                        Email email = new Email(cursor.getString(1));
                        switch (cursor.getInt(0))
                        {
                            case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                                email.getTypes().add(EmailType.HOME);
                                break;
                            case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                                email.getTypes().add(EmailType.WORK);
                                break;
                            case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                                email.getTypes().add(Contact.EMAIL_TYPE_MOBILE);
                                break;
                            case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                                break;
                            case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                                String label = cursor.getString(2);
                                if (!StringUtils.isEmpty(label))
                                    email.getTypes().add(EmailType.get(labelToXName(label)));
                                break;
                        }

                        // super primary -> preferred
                        if (cursor.getInt(3) != 0)
                            email.getTypes().add(EmailType.PREF);

                        contact.getEmails().add(email);
                    }
                    else {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populatePhoto1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // Unlike populatePhoto, every Photo row in the range is handled, so a raw contact with
        // more than one keeps the photo read last. Full-size photos are still opened one file per
        // contact.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Photo.PHOTO_FILE_ID,
                        ContactsContract.CommonDataKinds.Photo.PHOTO,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    long contactLocalID = cursor.getLong(2);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact != null) {

                        // Null file ID means only the thumbnail blob exists; a non-null one
                        // triggers the display-photo read for this contact's raw contact URI.
                        if (cursor.isNull(0)) {
                            contact.setPhoto(cursor.getBlob(1));
                        }
                        else {
                            // high-res photo file: load it
                            Uri photoUri = Uri.withAppendedPath(
                                    ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, contact.getLocalID()),
                                    ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
                            try
                            {
                                AssetFileDescriptor fd = mProviderClient.openAssetFile(photoUri, "r");
                                try {
                                    InputStream is = fd.createInputStream();
                                    try {
                                        contact.setPhoto(IOUtils.toByteArray(is));
                                    } finally {

                                        if (is != null) {
                                            Collections.singletonList(is).get(0).close();
                                        }
                                    }
                                } finally {
                                    if (fd != null) {
                                        Collections.singletonList(fd).get(0).close();
                                    }
                                }
                            } catch (IOException e) {
                                Log.d("CLContactManager", "Couldn't read high-res contact photo", e);
                            }
                        }
                    }
                    else {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populateOrganization1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // As populateOrganization, for every Organization row in the range; a later row for the
        // same contact replaces the organization and, when non-empty, the job title and
        // description.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Organization.COMPANY,
                        ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
                        ContactsContract.CommonDataKinds.Organization.TITLE,
                        ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    long contactLocalID = cursor.getLong(4);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact == null) {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                    else {
                        String org = cursor.getString(0);
                        String orgUnit = cursor.getString(1);
                        String jobTitle = cursor.getString(2);
                        String jobDesc = cursor.getString(3);
                        if (!StringUtils.isEmpty(org) || !StringUtils.isEmpty(orgUnit)) {
                            Organization organization = new Organization();
                            if (!StringUtils.isEmpty(org)) {
                                organization.getValues().add(org);
                            }
                            if (!StringUtils.isEmpty(orgUnit)) {
                                organization.getValues().add(orgUnit);
                            }

                            contact.setOrganization(organization);
                        }

                        if (!StringUtils.isEmpty(jobTitle)) {
                            contact.setJobTitle(jobTitle);
                        }
                        if (!StringUtils.isEmpty(jobDesc)) {
                            contact.setJobDescription(jobDesc);
                        }
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populateIMPPs1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // Same protocol and type mapping as populateIMPPs, for every Im row in the range;
        // RAW_CONTACT_ID is column 5.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Im.DATA,
                        ContactsContract.CommonDataKinds.Im.TYPE,
                        ContactsContract.CommonDataKinds.Im.LABEL,
                        ContactsContract.CommonDataKinds.Im.PROTOCOL,
                        ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                    ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    long contactLocalID = cursor.getLong(5);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact == null) {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                    else {
                        String data = cursor.getString(0);
                        Impp impp = null;

                        try {
                            // Unlike populateIMPPs, an IllegalArgumentException from an Impp
                            // factory is caught and logged, and only that row is skipped, so the
                            // rest of the band is still filled.
                            switch (cursor.getInt(3)) {
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM:
                                    impp = Impp.aim(data);
                                    break;
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_MSN:
                                    impp = Impp.msn(data);
                                    break;
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_YAHOO:
                                    impp = Impp.yahoo(data);
                                    break;
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE:
                                    impp = Impp.skype(data);
                                    break;
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ:
                                    impp = new Impp("qq", data);
                                    break;
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_GOOGLE_TALK:
                                    impp = new Impp("google-talk", data);
                                    break;
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_ICQ:
                                    impp = Impp.icq(data);
                                    break;
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER:
                                    impp = Impp.xmpp(data);
                                    break;
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_NETMEETING:
                                    impp = new Impp("netmeeting", data);
                                    break;
                                case ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM:
                                    impp = new Impp(cursor.getString(4), data);
                                    break;
                            }
                        }
                        catch (IllegalArgumentException e)
                        {
                            String TAG = "ContactsProfiler";
                            Log.e(TAG, "populateIMPPs1> error: ", e);
                            impp = null;
                        }

                        // impp is null both for an unknown protocol and after a caught factory
                        // error; either way the row adds nothing.
                        if (impp != null)
                        {
                            switch (cursor.getInt(1))
                            {
                                case ContactsContract.CommonDataKinds.Im.TYPE_HOME:
                                    impp.getTypes().add(ImppType.HOME);
                                    break;
                                case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                                    impp.getTypes().add(ImppType.WORK);
                                    break;
                                case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                                    break;
                                case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                                    String label = cursor.getString(2);
                                    if (!StringUtils.isEmpty(label))
                                        impp.getTypes().add(ImppType.get(labelToXName(label)));
                                    break;
                            }

                            contact.getImpps().add(impp);
                        }
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populateNickname1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // Reads every Nickname row in the range; RAW_CONTACT_ID is column 1.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Nickname.NAME,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    long contactLocalID = cursor.getLong(1);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact == null) {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                    else {
                        // Later rows overwrite earlier ones, so the last nickname read per contact
                        // wins, unlike populateNickname, which keeps the first.
                        contact.setNickName(cursor.getString(0));
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populateNote1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Note.NOTE,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    long contactLocalID = cursor.getLong(1);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact == null) {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                    else {
                        // As with nicknames, the last note read for a contact is the one kept.
                        contact.setNote(cursor.getString(0));
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populatePostalAddresses1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // Same mapping as populatePostalAddresses for every StructuredPostal row in the range.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.LABEL,
                        ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                        ContactsContract.CommonDataKinds.StructuredPostal.POBOX,
                        ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD,
                        ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                        ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                        ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                        ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    // RAW_CONTACT_ID is column 10, after the ten address columns at indexes 0 to
                    // 9.
                    long contactLocalID = cursor.getLong(10);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact == null) {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                    else {
                        Address address = new Address();

                        address.setLabel(cursor.getString(0));

                        switch (cursor.getInt(1)) {
                            case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME:
                                address.getTypes().add(ezvcard.parameter.AddressType.HOME);
                                break;
                            case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK:
                                address.getTypes().add(ezvcard.parameter.AddressType.WORK);
                                break;
                            case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER:
                                break;
                            case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM:
                                String label = cursor.getString(2);
                                if (!StringUtils.isEmpty(label))
                                    address.getTypes().add(ezvcard.parameter.AddressType.get(labelToXName(label)));
                                break;
                        }

                        address.setStreetAddress(cursor.getString(3));
                        address.setPoBox(cursor.getString(4));
                        address.setExtendedAddress(cursor.getString(5));
                        address.setLocality(cursor.getString(6));
                        address.setRegion(cursor.getString(7));
                        address.setPostalCode(cursor.getString(8));
                        address.setCountry(cursor.getString(9));

                        contact.getAddresses().add(address);
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    /**
     * Resolves group memberships for a band with three caches local to this call, so each group is
     * looked up at most once per band instead of once per membership. Categories are group source
     * IDs; memberships of groups that no longer exist add nothing.
     */
    private void populateCategories1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
                        ContactsContract.CommonDataKinds.GroupMembership.GROUP_SOURCE_ID,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                // Group row ID to the source ID found for a group whose membership rows carry no
                // source ID.
                HashMap<Long, String> groupsCache = new HashMap<Long, String>();
                // Source ID to whether a non-deleted group with that source ID exists.
                HashMap<String, Boolean> existGroupsResultCache = new HashMap<String, Boolean>();
                // Row IDs of groups without source ID that were not found, so their later rows
                // skip the lookup.
                ArrayList<Long> notExistGroups = new ArrayList<Long>();
                do {
                    long contactLocalID = cursor.getLong(2);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact == null) {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                    else {
                        List<String> categories = contact.getCategories();
                        long groupId = cursor.getLong(0);
                        String sourceId = cursor.getString(1);

                        boolean isExistGroup = false;

                        //get group source id cache
                        if (sourceId == null) {
                            // A group already resolved earlier in this band takes its source ID
                            // from the cache instead of a second lookup.
                            sourceId = groupsCache.get(groupId);
                        }

                        //sourceId unknown and group not yet known as missing
                        if (sourceId == null && (notExistGroups.contains(groupId) == false)) {
                            //getNewest sourceId for group (set title like sourceId)
                            sourceId = getExistGroupSourceID(groupId, sourceId);
                            // Trace: the first row for group 7, with no source ID and title
                            // "Friends", writes SOURCE_ID "Friends", caches 7 to "Friends" and
                            // "Friends" to true, and adds the category. The next row for group 7
                            // takes "Friends" from groupsCache, finds true in
                            // existGroupsResultCache and is added without a query. A missing group
                            // 9 goes into notExistGroups, and its later rows are skipped without a
                            // query.
                            if (sourceId != null) {
                                groupsCache.put(groupId, sourceId);
                                existGroupsResultCache.put(sourceId, true);
                                isExistGroup = true;
                            }
                            else {
                                notExistGroups.add(groupId);
                            }
                        }

                        //check whether the group still exists
                        if (isExistGroup == false && sourceId != null) {
                            // A source ID known from the cursor or cache is checked once per band
                            // through getExistGroupSourceID, then answered from
                            // existGroupsResultCache.
                            Boolean isExist = existGroupsResultCache.get(sourceId);
                            if (isExist == null) {
                                //look up group by source id
                                String foundedSourceID = getExistGroupSourceID(groupId, sourceId);
                                // With a non-null sourceId the lookup is by SOURCE_ID and writes
                                // nothing, so this only tests existence.
                                isExist = (foundedSourceID != null);

                                existGroupsResultCache.put(sourceId, isExist);
                                isExistGroup = isExist;
                            }
                            else {
                                isExistGroup = isExist;
                            }
                        }

                        //valid contact category
                        if ((isExistGroup == true) && sourceId != null) {
                            categories.add(sourceId);
                        }
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populateURLs1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // Every Website row in the range is added; RAW_CONTACT_ID is column 1.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Website.URL,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    long contactLocalID = cursor.getLong(1);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact == null) {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                    else {
                        // Appended, so a contact keeps all of its URLs in cursor order.
                        contact.getURLs().add(cursor.getString(0));
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populateEvents1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // Same event handling as populateEvents for every Event row in the range; RAW_CONTACT_ID
        // is column 2.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.Event.TYPE,
                        ContactsContract.CommonDataKinds.Event.START_DATE,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                // One formatter serves every row of the band, parsing the same yyyy-MM-dd form as
                // populateEvents.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                do {
                    long contactLocalID = cursor.getLong(2);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact == null) {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                    else {
                        try {
                            // A START_DATE in any other form raises ParseException; only that
                            // event is skipped and the loop goes on.
                            Date date = format.parse(cursor.getString(1));
                            switch (cursor.getInt(0)) {
                                case ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY:
                                    contact.setAnniversary(new Anniversary(date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()));
                                    break;
                                case ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY:
                                    contact.setBirthDay(new Birthday(date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()));
                                    break;
                            }
                        } catch (ParseException e) {
                            Log.d("CLContactManager", "Couldn't parse local birthday/anniversary date", e);
                        }
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    private void populateSipAddress1(Map<Long, Contact> contacts, long minLocalID, long maxLocalID) throws RemoteException
    {
        // Same SIP handling as populateSipAddress for the range; RAW_CONTACT_ID is column 3.
        Cursor cursor = mProviderClient.query(
                dataURI(),
                new String[] {
                        ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS,
                        ContactsContract.CommonDataKinds.SipAddress.TYPE,
                        ContactsContract.CommonDataKinds.SipAddress.LABEL,
                        ContactsContract.Data.RAW_CONTACT_ID
                },
                ContactsContract.Data.MIMETYPE + "=? AND " +
                "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                new String[] {
                        ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE
                },
                null
        );

        try {
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    long contactLocalID = cursor.getLong(3);
                    Contact contact = contacts.get(contactLocalID);
                    if (contact == null) {
                        String TAG = "ContactsProfiler";
                        Log.w(TAG, "Fetch> error: not found contact in hashMap!");
                    }
                    else {
                        // Every SipAddress row in the range is added, whereas populateSipAddress
                        // keeps only the first row.
                        Impp address = new Impp("sip:" + cursor.getString(0));

                        switch (cursor.getInt(1)) {
                            case ContactsContract.CommonDataKinds.SipAddress.TYPE_HOME:
                                address.getTypes().add(ImppType.HOME);
                                break;
                            case ContactsContract.CommonDataKinds.SipAddress.TYPE_WORK:
                                address.getTypes().add(ImppType.WORK);
                                break;
                            case ContactsContract.CommonDataKinds.SipAddress.TYPE_OTHER:
                                break;
                            case ContactsContract.CommonDataKinds.SipAddress.TYPE_CUSTOM:
                                String label = cursor.getString(2);
                                if (!StringUtils.isEmpty(label))
                                    address.getTypes().add(ImppType.get(labelToXName(label)));
                                break;
                        }

                        contact.getImpps().add(address);
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        } finally {
            if (cursor != null) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
    }

    //Build methods
    protected ContentProviderOperation.Builder buildStructuredName(ContentProviderOperation.Builder builder, Contact contact)
    {
        // MIMETYPE marks the row as a StructuredName; after it, only non-null parts get a value,
        // so a missing part is simply absent from the inserted row. This method never returns
        // null, so every written contact gets a name row.
        builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        if (contact.getPrefix() != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX, contact.getPrefix());
        if (contact.getDisplayName() != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getDisplayName());
        if (contact.getGivenName() != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contact.getGivenName());
        if (contact.getMiddleName() != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, contact.getMiddleName());
        if (contact.getFamilyName() != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, contact.getFamilyName());
        if (contact.getSuffix() != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, contact.getSuffix());
        if (contact.getPhoneticGivenName() != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, contact.getPhoneticGivenName());
        if (contact.getPhoneticMiddleName() != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, contact.getPhoneticMiddleName());
        if (contact.getPhoneticFamilyName() != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, contact.getPhoneticFamilyName());

        return builder;
    }

    /**
     * Picks one Android phone type from the vCard types in the order below: fax, then cell, pager,
     * home, work and the rest. The first matching branch wins and the other types are dropped.
     * Example: TelephoneType.FAX with TelephoneType.WORK gives TYPE_FAX_WORK; TelephoneType.CELL with TelephoneType.HOME gives TYPE_MOBILE. No types leaves
     * TYPE_OTHER with no label. Only unrecognised types give TYPE_CUSTOM with a label from
     * whichever type the set yields first. The pairs added on read, such as TelephoneType.FAX with TelephoneType.HOME for
     * TYPE_FAX_HOME or TelephoneType.CELL with TelephoneType.WORK for TYPE_WORK_MOBILE, map back to the same type through this
     * order.
     */
    protected ContentProviderOperation.Builder buildPhoneNumber(ContentProviderOperation.Builder builder, Telephone phone)
    {
        int type = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
        String label = null;
        // PREF sets primary before the type is chosen, so it applies whatever type wins below.
        boolean primary = false;

        List<TelephoneType> types = phone.getTypes();
        // preferred
        if (types.contains(TelephoneType.PREF))
            primary = true;

        // fax
        if (types.contains(TelephoneType.FAX)) {
            if (types.contains(TelephoneType.HOME)) {
                type = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME;
            }
            else if (types.contains(TelephoneType.WORK)) {
                type = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
            }
            else {
                type = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX;
            }
        }
        // cell
        else if (types.contains(TelephoneType.CELL)) {
            if (types.contains(TelephoneType.WORK)) {
                type = ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE;
            }
            else {
                type = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
            }
        }
        // pager
        else if (types.contains(TelephoneType.PAGER)) {
            if (types.contains(TelephoneType.WORK)) {
                type = ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER;
            }
            else {
                type = ContactsContract.CommonDataKinds.Phone.TYPE_PAGER;
            }
        }
        else if (types.contains(TelephoneType.HOME)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
        }
        else if (types.contains(TelephoneType.WORK)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        }
        else if (types.contains(Contact.PHONE_TYPE_CALLBACK)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK;
        }
        else if (types.contains(TelephoneType.CAR)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_CAR;
        }
        else if (types.contains(Contact.PHONE_TYPE_COMPANY_MAIN)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN;
        }
        else if (types.contains(TelephoneType.ISDN)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_ISDN;
        }
        else if (types.contains(TelephoneType.PREF)) {
            // TelephoneType.PREF has already set primary above. A number read as TYPE_MAIN or as super primary
            // therefore comes back as TYPE_MAIN only when no earlier branch matched, and as
            // primary in both cases.
            type = ContactsContract.CommonDataKinds.Phone.TYPE_MAIN;
        }
        else if (types.contains(Contact.PHONE_TYPE_RADIO)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_RADIO;
        }
        else if (types.contains(TelephoneType.TEXTPHONE)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_TELEX;
        }
        else if (types.contains(TelephoneType.TEXT)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD;
        }
        else if (types.contains(Contact.PHONE_TYPE_ASSISTANT)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT;
        }
        else if (types.contains(Contact.PHONE_TYPE_MMS)) {
            type = ContactsContract.CommonDataKinds.Phone.TYPE_MMS;
        }
        else if (!types.isEmpty()) {
            // unknown type -> custom label
            type = ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM;
            // Example: a type read from the custom label "Work (2)" has the value X-WORK_2 and
            // gives the label "Work 2".
            label = xNameToLabel(types.iterator().next().getValue());
        }

        // IS_PRIMARY and IS_SUPER_PRIMARY both come from the one flag; populatePhoneNumbers reads
        // IS_SUPER_PRIMARY, so the primary mark survives a round trip.
        builder = builder.withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.getText())
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, type)
                .withValue(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY, primary ? 1 : 0)
                .withValue(ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY, primary ? 1 : 0);
        if (label != null) {
            builder = builder.withValue(ContactsContract.CommonDataKinds.Phone.LABEL, label);
        }

        return builder;
    }

    /**
     * The loop keeps the last home, work or mobile type it meets, and EmailType.PREF only sets primary.
     * With no types at all the email becomes TYPE_OTHER. With only unrecognised types it becomes
     * TYPE_CUSTOM, with a label from the first type in iteration order.
     */
    protected ContentProviderOperation.Builder buildEmail(ContentProviderOperation.Builder builder, Email email)
    {
        // TYPE_CUSTOM also means "nothing recognised yet" while the loop runs; whether the email
        // really is custom is decided in the check after it.
        int type = ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM;
        String label = null;
        boolean primary = false;

        for (EmailType mType : email.getTypes())
        {
            // Each recognised type overwrites the previous one, so for {HOME, WORK} the result is
            // TYPE_WORK.
            if (mType == EmailType.PREF)
                primary = true;
            else if (mType == EmailType.HOME)
                type = ContactsContract.CommonDataKinds.Email.TYPE_HOME;
            else if (mType == EmailType.WORK)
                type = ContactsContract.CommonDataKinds.Email.TYPE_WORK;
            else if (mType == Contact.EMAIL_TYPE_MOBILE)
                type = ContactsContract.CommonDataKinds.Email.TYPE_MOBILE;
        }

        if (type == ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM) {
            // no types -> other, unknown type -> custom label
            if (email.getTypes().isEmpty())
                type = ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
            else
                label = xNameToLabel(email.getTypes().iterator().next().getValue());
        }

        // The address text is email.getValue(); LABEL is written only when a custom label was
        // derived.
        builder = builder.withValue(ContactsContract.CommonDataKinds.Email.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.getValue())
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE, type)
                .withValue(ContactsContract.CommonDataKinds.Email.IS_PRIMARY, primary ? 1 : 0)
                .withValue(ContactsContract.CommonDataKinds.Email.IS_SUPER_PRIMARY, primary ? 1 : 0);
        if (label != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.Email.LABEL, label);

        return builder;
    }

    protected ContentProviderOperation.Builder buildPhoto(ContentProviderOperation.Builder builder, byte[] photo)
    {
        // PHOTO receives the bytes unchanged, whether they came from a thumbnail blob or a
        // full-size file.
        return builder.withValue(ContactsContract.CommonDataKinds.Photo.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo);
    }

    protected ContentProviderOperation.Builder buildOrganization(ContentProviderOperation.Builder builder, Contact contact)
    {
        // With no organization, job title or job description, returns null, and queueOperation
        // then drops it, so no empty Organization row is written.
        if (contact.getOrganization() != null || contact.getJobTitle() != null || contact.getJobDescription() != null)
        {
            Organization organization = contact.getOrganization();
            String org = null, unit = null;
            if (organization != null)
            {
                // First value is the company, second the department; any further values are not
                // written. Missing parts are written as explicit nulls.
                Iterator<String> valueIt = organization.getValues().iterator();
                if (valueIt.hasNext())
                    org = valueIt.next();
                if (valueIt.hasNext())
                    unit = valueIt.next();
            }

            builder = builder.withValue(ContactsContract.CommonDataKinds.Organization.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, org)
                    .withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, unit)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, contact.getJobTitle())
                    .withValue(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION, contact.getJobDescription());
        }
        else
            builder = null;

        return builder;
    }

    /**
     * Writes an Impp either as an Im row with a protocol number or, for protocol "sip", as a
     * SipAddress row. An Impp without protocol gives null, which queueOperation drops. Example:
     * protocol "irc" matches none of the known names and becomes PROTOCOL_CUSTOM with
     * CUSTOM_PROTOCOL "irc"; "jabber" and xmpp both become PROTOCOL_JABBER.
     */
    protected ContentProviderOperation.Builder buildIMPP(ContentProviderOperation.Builder builder, Impp impp)
    {
        boolean sip = false;
        int type = ContactsContract.CommonDataKinds.Im.TYPE_CUSTOM;
        String customProto = null;
        String label = null;

        for (ImppType hType : impp.getTypes())
        {
            // The last recognised type wins, and ImppType.BUSINESS is treated the same as ImppType.WORK.
            if (hType == ImppType.HOME)
                type = ContactsContract.CommonDataKinds.Im.TYPE_HOME;
            else if (hType == ImppType.WORK || hType == ImppType.BUSINESS)
                type = ContactsContract.CommonDataKinds.Im.TYPE_WORK;
        }

        if (type == ContactsContract.CommonDataKinds.Im.TYPE_CUSTOM) {
            // no types -> other, unknown type -> custom label
            if (impp.getTypes().isEmpty())
                type = ContactsContract.CommonDataKinds.Im.TYPE_OTHER;
            else
                label = xNameToLabel(impp.getTypes().iterator().next().getValue());
        }

        // Type and label are worked out before this check, but nothing is written when the
        // protocol is missing.
        String proto = impp.getProtocol();
        if (proto == null)
        {
            Log.w("CLContactManager", "Ignoring IMPP address without protocol");
            return null;
        }
        // -1 remains only for sip, where no PROTOCOL column is written.
        int protoId = -1;
        // The library's is* tests come first; plain names such as qq, google-talk, netmeeting and
        // sip are compared without regard to case.
        if (impp.isAim())
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM;
        else if (impp.isMsn())
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_MSN;
        else if (impp.isYahoo())
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_YAHOO;
        else if (impp.isSkype())
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE;
        else if (proto.equalsIgnoreCase("qq"))
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ;
        else if (proto.equalsIgnoreCase("google-talk"))
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_GOOGLE_TALK;
        else if (impp.isIcq())
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_ICQ;
        else if (impp.isXmpp() || proto.equalsIgnoreCase("jabber"))
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER;
        else if (proto.equalsIgnoreCase("netmeeting"))
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_NETMEETING;
        else if (proto.equalsIgnoreCase("sip"))
            sip = true;
        else {
            protoId = ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM;
            customProto = proto;
        }

        // A SIP row keeps the type computed above; the label, if any, is added below with the Im
        // LABEL column name for both kinds of row.
        if (sip)
            builder = builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS, impp.getHandle())
                    .withValue(ContactsContract.CommonDataKinds.SipAddress.TYPE, type);
        else {
            // Im rows store the handle in DATA and the numeric protocol in PROTOCOL;
            // CUSTOM_PROTOCOL follows only for custom protocols.
            builder = builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Im.DATA, impp.getHandle())
                    .withValue(ContactsContract.CommonDataKinds.Im.TYPE, type)
                    .withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, protoId);
            if (customProto != null)
                builder = builder.withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, customProto);
        }

        if (label != null)
            builder = builder.withValue(ContactsContract.CommonDataKinds.Im.LABEL, label);

        return builder;
    }

    /**
     * The nickname goes into NAME unchanged; operations only calls this for a non-null nickname.
     */
    protected ContentProviderOperation.Builder buildNickName(ContentProviderOperation.Builder builder, String nickName)
    {
        return builder.withValue(ContactsContract.CommonDataKinds.Nickname.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, nickName);
    }

    /**
     * The note text goes into NOTE unchanged; operations only calls this for a non-null note.
     */
    protected ContentProviderOperation.Builder buildNote(ContentProviderOperation.Builder builder, String note)
    {
        return builder.withValue(ContactsContract.CommonDataKinds.Note.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Note.NOTE, note);
    }

    /**
     * Writes one StructuredPostal row with both a formatted address and the separate parts. Type
     * follows the same rule as email: recognised home/work, else TYPE_OTHER with no types, else
     * TYPE_CUSTOM with a label from the first type.
     */
    protected ContentProviderOperation.Builder buildAddress(ContentProviderOperation.Builder builder, Address address)
    {
        int type = ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM;
        String label = null;

        // copy address (label) from Address object
        String addrLabel = address.getLabel();
        // A vCard label, as kept by populatePostalAddresses, is written unchanged; only an empty
        // one is built from the parts.
        if (StringUtils.isEmpty(addrLabel))
        {
            // construct the address label from the parts you specify
            String line1 = StringUtils.join(
                new String[] {
                    address.getStreetAddress(),
                    address.getPoBox(),
                    address.getExtendedAddress(),
                },
                " "
            );

            String line2 = StringUtils.join(
                new String[] {
                    address.getPostalCode(),
                    address.getLocality()
                },
                " "
            );

            // Example: street "Main 1", PO box "PO 5", extended "Apt 2", postal code "1010",
            // locality "Springfield" and an empty region give "Main 1 PO 5 Apt 2" and "1010
            // Springfield" on two lines.
            List<String> content = new LinkedList<String>();
            if (line1 != null)
                content.add(line1);
            // Region goes on its own line between the two joined lines, and only when it is
            // non-empty.
            if (address.getRegion() != null && !address.getRegion().isEmpty())
                content.add(address.getRegion());
            if (line2 != null)
                content.add(line2);

            addrLabel = StringUtils.join(content, "\n");
        }


        // The last HOME or WORK type met wins; other types only matter when neither appears.
        for (ezvcard.parameter.AddressType mType : address.getTypes())
        {
            if (mType == ezvcard.parameter.AddressType.HOME)
                type = ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME;
            else if (mType == ezvcard.parameter.AddressType.WORK)
                type = ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK;
        }

        if (type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM) {
            // no types -> other, unknown type -> custom label
            if (address.getTypes().isEmpty())
                type = ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER;
            else
                label = xNameToLabel(address.getTypes().iterator().next().getValue());
        }

        // Each part is written even when null, so the row holds exactly the vCard's parts.
        builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, addrLabel)
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, type)
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, address.getStreetAddress())
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, address.getPoBox())
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, address.getExtendedAddress())
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, address.getLocality())
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, address.getRegion())
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, address.getPostalCode())
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, address.getCountry());

        if (label != null) {
            builder = builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, label);
        }

        return builder;
    }

    /**
     * References the group by GROUP_SOURCE_ID, the same string populateCategories stores as the
     * category, rather than by the group's row ID.
     */
    protected ContentProviderOperation.Builder buildGroupMembership(ContentProviderOperation.Builder builder, String sourceID)
    {
        return builder.withValue(ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_SOURCE_ID, sourceID);
    }

    protected ContentProviderOperation.Builder buildURL(ContentProviderOperation.Builder builder, String url)
    {
        return builder.withValue(ContactsContract.CommonDataKinds.Website.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Website.URL, url);
    }

    /**
     * Writes one Event row of the given type from a vCard date property; operations calls it for
     * the anniversary and the birthday.
     */
    protected ContentProviderOperation.Builder buildEvent(ContentProviderOperation.Builder builder, DateOrTimeProperty date, int type)
    {
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // A property with no date value gives null, which queueOperation drops.
        if (date.getDate() == null)
        {
            Log.d("CLContactManager", "Ignoring contact event without date");
            return null;
        }

        // ISO_LOCAL_DATE produces yyyy-MM-dd, the form populateEvents parses; example 1990-05-17.
        return builder.withValue(ContactsContract.CommonDataKinds.Event.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Event.TYPE, type)
                .withValue(ContactsContract.CommonDataKinds.Event.START_DATE, java.time.format.DateTimeFormatter.ISO_LOCAL_DATE.format(date.getDate()));
    }

    //Labels adapters
    private static String labelToXName(String label)
    {
        // Spaces become underscores, every character other than a letter, digit, hyphen or
        // underscore is removed, and the result is upper-cased with "X-" in front. Example: "Work
        // (2)" becomes "Work_(2)", then "Work_2", then "X-WORK_2".
        return "X-" + label.replaceAll(" ", "_").replaceAll("[^\\p{L}\\p{Nd}\\-_]", "").toUpperCase(Locale.US);
    }

    private static String xNameToLabel(String xName)
    {
        // Reverses labelToXName as far as it can: lower-case, drop a leading "x-", underscores to
        // spaces, capitalise each word. Example: "X-WORK_2" becomes "x-work_2", "work_2", "work
        // 2", "Work 2"; removed punctuation does not come back.
        return WordUtils.capitalize(StringUtils.replace(StringUtils.removeStart(StringUtils.lowerCase(xName, Locale.US), "x-"), "_", " "));
    }

    //Commit methods
    private ContentProviderOperation.Builder newDataInsertBuilder(long rawContactLocalID, Integer rawContactBackrefID) {
        // RAW_CONTACT_ID always comes from the result of the operation at rawContactBackrefID in
        // the same batch; operations() uses this builder for every data row of a new contact.
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactBackrefID);
    }

    /**
     * Account-scoped Data insert whose raw contact is either a back reference or a literal ID.
     */
    private ContentProviderOperation.Builder newDataInsertBuilder(Uri dataUri, String rawContactIdColumn, long rawContactLocalID, Integer rawContactBackrefID) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(buildSyncURI(dataUri));

        // -1 means no back reference: the raw contact already exists and its literal ID is
        // written; any other value is a batch index.
        if (rawContactBackrefID != -1) {
            builder = builder.withValueBackReference(rawContactIdColumn, rawContactBackrefID);
        }
        else {
            builder = builder.withValue(rawContactIdColumn, rawContactLocalID);
        }

        return builder;
    }

    private void queueOperation(ContentProviderOperation.Builder builder) {
        // A null builder comes from a build method that had nothing to write, and it is dropped
        // without a log.
        if (builder != null) {
            mOperations.add(builder.build());
        }
    }

    private void queueOperation(ContentProviderOperation.Builder builder, ArrayList<ContentProviderOperation> operations)
    {
        if (builder != null) {
            operations.add(builder.build());
        }
    }

    /**
     * Stores the builder with the column and batch index it back-references, so the batch can
     * still be measured and built later.
     */
    private void queueOperation(ContentProviderOperation.Builder builder, ArrayList<CLContactManager$Operation> operations, int backRefIndex)
    {
        if (builder != null) {
            // A null builder is dropped here too, so optional rows from buildOrganization,
            // buildIMPP and buildEvent add no operation.
            operations.add(new CLContactManager$Operation(builder, ContactsContract.Data.RAW_CONTACT_ID, backRefIndex));
        }
    }

    /**
     * Applies and empties the pending FutureCommit. It returns false without doing anything when
     * nothing was ever queued or the batch is empty. If the sync account is gone, the batch is
     * discarded unapplied and syncAccountNotValidError is called. If the commit throws, the error
     * and the batch size are logged, the batch is still cleared, so those operations are dropped
     * rather than kept for another attempt, and the error is passed on as an
     * IllegalStateException, so the copy ends as failed.
     */
    final boolean safeCommitChanges() throws CLContactManager$NotValidSyncAccountException {
        final String TAG = "CLContactManager";
        boolean isCommited = false;

        if (mFutureCommit == null) {
            return isCommited;
        }

        if (mFutureCommit.countOperations() > 0) {
            if (!CLContactManager.isSyncAccountValid()) {
                Log.w(TAG, "Commit> break: sync account not found!");

                mFutureCommit.clear();
                CLContactManager.syncAccountNotValidError();
                return isCommited;
            }

            CLContactManager.logDebug(TAG, "Commit> " + mFutureCommit.countOperations() + " operations");

            try {
                // Results are in batch order, so results[i] belongs to the operation at index i.
                ContentProviderResult[] results = mFutureCommit.safeCommit();
                if (results != null) {
                    // Both lists are used as lock objects, so they must be non-null whenever a
                    // commit returns results.
                    synchronized (mRemoveGroupsBackRefIds) {
                        if (mRemoveGroupsBackRefIds.size() > 0) {
                            synchronized (mRemoveGroupsContactIds) {
                                //fill mRemoveGroupsContactIds
                                for (Integer backRefIndex : mRemoveGroupsBackRefIds) {
                                    if (backRefIndex < results.length) {
                                        // The inserted row's URI ends with its ID. Example: a
                                        // result URI ending in /raw_contacts/42 yields raw contact
                                        // ID 42. Indexes at or past results.length are skipped.
                                        Uri insertedRuri = results[backRefIndex].uri;
                                        Long rawContactId = Long.valueOf(insertedRuri.getLastPathSegment());
                                        mRemoveGroupsContactIds.add(rawContactId);
                                    }
                                }

                                //clear mRemoveGroupsBackRefIds
                                mRemoveGroupsBackRefIds.clear();
                            }
                        }
                    }
                }

                isCommited = true;

                CLContactManager.logDebug(TAG, "Commit> completed");
            } catch (Exception e) {
                Log.e(TAG, "Commit> error: " + e.getLocalizedMessage(), e);
                Log.w(TAG, "CommitSize> " + mFutureCommit.currentParcelSize() + " b. Operations: " + mFutureCommit.countOperations());
                mFutureCommit.clear();
                throw new IllegalStateException("Commit failed", e);
            }

            // Cleared after a successful commit as well, so the next contact queued by
            // insertContact starts at back-reference index 0.
            mFutureCommit.clear();
        }

        return isCommited;
    }

    /**
     * Applies mOperations through the resolver. Unlike safeCommitChanges, a failed batch is only
     * logged: it returns false and the operations are dropped. When the sync account is gone, the
     * batch is discarded and syncAccountNotValidError is called.
     */
    private boolean commitChanges() throws CLContactManager$NotValidSyncAccountException {
        final String TAG = "CLContactManager";
        boolean isCommited = false;

        if (mOperations == null) {
            return isCommited;
        }

        if (mOperations.size() > 0) {
            if (!CLContactManager.isSyncAccountValid()) {
                Log.w(TAG, "Commit> break: sync account not found!");

                mOperations.clear();
                CLContactManager.syncAccountNotValidError();
                return isCommited;
            }

            try {
                // Goes through mContentResolver with the contacts authority, so this needs a
                // constructor that set the resolver.
                mContentResolver.applyBatch(ContactsContract.AUTHORITY, mOperations);
                isCommited = true;
            } catch (Exception e) {
                Log.e(TAG, "Commit> error: " + e.getLocalizedMessage(), e);
            }
            mOperations.clear();
        }

        return isCommited;
    }

    /**
     * Like commitChanges without the account check; failures are logged and printed, and the batch
     * is cleared whether or not it was applied.
     */
    private boolean commitChangesOld()
    {
        final String TAG = "CLContactManager";
        boolean isCommited = false;

        if (mOperations == null) {
            return isCommited;
        }

        if (mOperations.size() > 0) {
            try {
                mContentResolver.applyBatch(ContactsContract.AUTHORITY, mOperations);
                isCommited = true;
            } catch (Exception e) {
                Log.w(TAG, "Commit> error: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
            mOperations.clear();
        }

        return isCommited;
    }

    //Utillities
    private String shortContactDescription(Contact contact) {
        // Returns null for a null contact, otherwise a one-line log summary. Example: "id:12,
        // name:null, emails:[null], phones:[555 1234]"; a null or empty list prints as [null], and
        // several entries are separated by commas.
        String description = null;

        do {
            if (contact == null) {
                break;
            }

            StringBuilder builder = new StringBuilder();

            builder.append("id:").append(contact.getLocalID());
            builder.append(", name:").append(contact.getDisplayName());

            builder.append(", emails:[");
            List<Email> emails = contact.getEmails();
            if (emails != null && emails.size() > 0) {
                for (int emailIndex = 0; emailIndex < emails.size(); emailIndex++) {
                    if (emailIndex > 0) {
                        builder.append(",");
                    }

                    Email email = emails.get(emailIndex);
                    builder.append(email.getValue());
                }
            }
            else {
                builder.append("null");
            }
            builder.append("]");

            builder.append(", phones:[");
            List<Telephone> phones = contact.getPhoneNumbers();
            if (phones != null && phones.size() > 0) {
                for (int phoneIndex  = 0; phoneIndex < phones.size(); phoneIndex++) {
                    if (phoneIndex > 0) {
                        builder.append(",");
                    }

                    Telephone phone = phones.get(phoneIndex);
                    builder.append(phone.getText());
                }
            }
            else {
                builder.append("null");
            }
            builder.append("]");

            description = builder.toString();
        }
        while (false);

        return description;
    }

    //Operations methods
    private ArrayList<CLContactManager$Operation> operations(Contact contact, long localContactID, int backRefIndex)
    {
        // Builds one contact's operations: first the raw-contact insert, then data inserts that
        // back-reference it at backRefIndex. Example: with backRefIndex 0, a contact with a name
        // and two phones gives the raw contact at 0, the name at 1 and the phones at 2 and 3, all
        // pointing RAW_CONTACT_ID at result 0. The name row is always added, even when every name
        // part is null.
        ArrayList<CLContactManager$Operation> operations = new ArrayList<CLContactManager$Operation>();
        int rawBackRefIndex = backRefIndex;

        // Uses RawContacts.CONTENT_URI without query parameters; the account goes in as
        // ACCOUNT_TYPE and ACCOUNT_NAME values, so the new raw contact belongs to mAccount.
        operations.add(new CLContactManager$Operation(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, mAccount.mAccount.type)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, mAccount.mAccount.name)
        , true));

        // structured name
        queueOperation(buildStructuredName(newDataInsertBuilder(localContactID, rawBackRefIndex), contact), operations, rawBackRefIndex);
        // phone numbers
        for (Telephone number : contact.getPhoneNumbers())
            queueOperation(buildPhoneNumber(newDataInsertBuilder(localContactID, rawBackRefIndex), number), operations, rawBackRefIndex);
        // email addresses
        for (Email address : contact.getEmails())
            queueOperation(buildEmail(newDataInsertBuilder(localContactID, rawBackRefIndex), address), operations, rawBackRefIndex);
        // photo
        if (contact.getPhoto() != null)
            queueOperation(buildPhoto(newDataInsertBuilder(localContactID, rawBackRefIndex), contact.getPhoto()), operations, rawBackRefIndex);
        // organization data
        queueOperation(buildOrganization(newDataInsertBuilder(localContactID, rawBackRefIndex), contact), operations, rawBackRefIndex);
        // IM addresses
        for (Impp address : contact.getImpps())
            queueOperation(buildIMPP(newDataInsertBuilder(localContactID, rawBackRefIndex), address), operations, rawBackRefIndex);
        // nick name
        if (contact.getNickName() != null)
            queueOperation(buildNickName(newDataInsertBuilder(localContactID, rawBackRefIndex), contact.getNickName()), operations, rawBackRefIndex);
        // note
        if (contact.getNote() != null)
            queueOperation(buildNote(newDataInsertBuilder(localContactID, rawBackRefIndex), contact.getNote()), operations, rawBackRefIndex);

        // postal addresses
        for (Address address : contact.getAddresses())
            queueOperation(buildAddress(newDataInsertBuilder(localContactID, rawBackRefIndex), address), operations, rawBackRefIndex);

        // group memberships
        for (String category : contact.getCategories())
            queueOperation(buildGroupMembership(newDataInsertBuilder(localContactID, rawBackRefIndex), category), operations, rawBackRefIndex);

        // URLs
        for (String url : contact.getURLs())
            queueOperation(buildURL(newDataInsertBuilder(localContactID, rawBackRefIndex), url), operations, rawBackRefIndex);

        // events (birthday, anniversary)
        if (contact.getAnniversary() != null)
            queueOperation(buildEvent(newDataInsertBuilder(localContactID, rawBackRefIndex), contact.getAnniversary(), ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY), operations, rawBackRefIndex);
        // Both events are optional, and buildEvent can still return null for a property without a
        // date.
        if (contact.getBirthDay() != null)
            queueOperation(buildEvent(newDataInsertBuilder(localContactID, rawBackRefIndex), contact.getBirthDay(), ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY), operations, rawBackRefIndex);

        return operations;
    }

    /**
     * Returns an ascending map of non-deleted raw contact ID to a shell Contact, empty when there
     * are none. null means the query threw or the sync account is no longer valid; in the second
     * case syncAccountNotValidError has already been called.
     */
    private TreeMap<Long, Contact> fetchSortedContacts() throws CLContactManager$NotValidSyncAccountException {
        TreeMap<Long, Contact> contacts = null;
        Uri uri = CLContactManager.rawContactsUri(mAccount);
        HashMap<Long, Contact> localIDsMap = new HashMap<Long, Contact>();

        try {
            Cursor cursor = mProviderClient.query(uri, new String[]{
                    ContactsContract.RawContacts._ID,
                    ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY
            }, ContactsContract.RawContacts.DELETED + "=0", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        long localID = cursor.getLong(0);
                        Contact contact = initContact(localID);
                        localIDsMap.put(localID, contact);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }
        }
        catch (RemoteException e) {
            Log.w("CLContactManager", "fetchSortedContacts> error: " + e.getLocalizedMessage());
            return null;
        }
        catch (Exception e) {
            Log.w("CLContactManager", "fetchSortedContacts> error: " + e.getLocalizedMessage());
            return null;
        }

        // Checked after the query, so an account removed while the IDs were being read still stops
        // the caller.
        if (!CLContactManager.isSyncAccountValid()) {
            Log.w("CLContactManager", "fetchSortedContacts> break: sync account not found!");
            contacts = null;

            CLContactManager.syncAccountNotValidError();
            return contacts;
        }

        //sort contacts
        if (contacts == null && localIDsMap != null) {
            contacts = new TreeMap<Long, Contact>(new Comparator<Long>() {
                public int compare(Long a, Long b) {
                    return a.compareTo(b);
                }
            });
        }

        if (contacts != null) {
            contacts.putAll(localIDsMap);
        }

        return contacts;
    }

    /**
     * Counts GroupMembership rows per raw contact in bands of 100 IDs. Returns null when a band's
     * query failed or the account became invalid; contacts without memberships are absent from the
     * map rather than mapped to 0.
     */
    private HashMap<Long, Integer> fetchContactGroups(TreeMap<Long, Contact> contacts) throws CLContactManager$NotValidSyncAccountException {
        HashMap<Long, Integer> result = null;

        int iterateCount = 100;
        int totalCount = contacts.size();
        HashMap<Long, Integer> relationships = new HashMap<Long, Integer>();
        for (int iterateIndex = 0; iterateIndex < totalCount; iterateIndex += iterateCount) {
            int minLocIndex = iterateIndex;
            int maxLocIndex = Math.min(minLocIndex + iterateCount, totalCount);
            int count = maxLocIndex - minLocIndex;

            // The account is checked before each band; breaking out here leads to the check below,
            // which reports the error and returns null.
            if (CLContactManager.isSyncAccountValid()) {
                boolean isFetched = fetchContactGroups(contacts, relationships, minLocIndex, count);
                if (!isFetched) {
                    return null;
                }
            }
            else {
                break;
            }
        }

        if (!CLContactManager.isSyncAccountValid()) {
            Log.w("CLContactManager", "fetchContactGroups> break: sync account not found!");
            result = null;

            CLContactManager.syncAccountNotValidError();
            return result;
        }

        result = relationships;

        return result;
    }

    /**
     * Adds one to a raw contact's count for each membership row in the band. Example: a contact in
     * two groups ends with count 2. Returns false only when the query throws RemoteException.
     */
    private boolean fetchContactGroups(TreeMap<Long, Contact> contacts, HashMap<Long, Integer> relationships, int index, int fetchCount) {
        final String TAG = "CLContactManager";

        // Same band bounds as fetchContacts: the first and last key of the band in ascending
        // order, with the same requirement that index + fetchCount not exceed the map size.
        Object[] localIDs = contacts.keySet().toArray();
        long minLocalID = contacts.get(localIDs[index]).getLocalID();
        long maxLocalID = contacts.get(localIDs[index + fetchCount - 1]).getLocalID();

        Uri uri = dataURI();
        try {
            Cursor cursor = mProviderClient.query(
                    uri,
                    new String[]{
                            ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
                            ContactsContract.CommonDataKinds.GroupMembership.GROUP_SOURCE_ID,
                            ContactsContract.Data.RAW_CONTACT_ID
                    },
                    ContactsContract.Data.MIMETYPE + "=? AND " +
                    "(" + ContactsContract.Data.RAW_CONTACT_ID + ">=" + minLocalID + " AND " + ContactsContract.Data.RAW_CONTACT_ID + "<=" + maxLocalID + ")",
                    new String[]{
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
                    },
                    null
            );

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        long localContactID = cursor.getLong(2);
                        Contact contact = contacts.get(localContactID);
                        if (contact == null) {
                            Log.w(TAG, "fetchContactGroups> error: not found contact in hashMap!");
                        } else {
                            // Starts from the count already stored, so counts carry across rows of
                            // the same contact.
                            Integer count = 0;
                            if (relationships.containsKey(localContactID)) {
                                count = relationships.get(localContactID);
                            }
                            count += 1;
                            relationships.put(localContactID, count);
                        }
                    }
                    while (cursor.moveToNext());
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                Collections.singletonList(cursor).get(0).close();
            }

            return true;
        } catch (RemoteException e) {
            Log.w(TAG, "fetchContactGroups> error: " + e.getLocalizedMessage());
            return false;
        }
    }
}
