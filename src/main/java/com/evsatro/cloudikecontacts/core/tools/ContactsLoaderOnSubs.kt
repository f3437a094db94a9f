/*
 * Loads the device's raw contacts from the Android contacts provider in chunks of up to 500 and
 * emits each chunk as a list of ContactItem, with a separate stream reporting load progress. On
 * each pass, subscribe reloads the blacklist and blocks for the current account list. It then asks
 * fetchLiteContacts for the next slice of raw contact ids and account info and drops contacts
 * whose account is disabled. Next, populateContacts fills in every data kind, and
 * ContactCardBuilder turns the results into items. The counters processedContacts and
 * totalContacts are instance state: fetchLiteContacts advances them, and subscribe loops until
 * they meet. An InterruptedController is polled between the fill steps and after them, and it can
 * end the stream early with onComplete.
 */
package com.evsatro.cloudikecontacts.core.tools

import io.reactivex.subjects.Subject
import android.content.ContentUris
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.provider.ContactsContract
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.data.dto.AccountItem
import com.evsatro.cloudikelog.Logger
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import io.reactivex.internal.observers.BlockingFirstObserver
import io.reactivex.subjects.PublishSubject
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.ceil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Source meant for Observable.create: all loading runs synchronously inside subscribe, using
 * blocking Rx calls and provider queries, so the subscribing thread is held for the whole load.
 */
internal class ContactsLoaderOnSubs(
    private val interruptedController: InterruptedController,
) : ObservableOnSubscribe<List<ContactItem>> {

    companion object {
        private const val TAG = "ContactsLoaderOnSubs"
        /**
         * Upper bound on raw contacts per emitted list; fetchLiteContacts stops after this many
         * rows, and the log lines divide by it to number the chunks.
         */
        private const val CHUNK_SIZE = 500
    }

    /**
     * Load progress from 0 to 1, pushed once per emitted chunk. It is backed by a PublishSubject,
     * which replays nothing, so a subscriber that attaches after a chunk never sees that chunk's
     * value.
     */
    val progress: Observable<Float>

    /**
     * Set at the start of subscribe and used for every onNext and onComplete of that call.
     */
    private lateinit var emitter: ObservableEmitter<List<ContactItem>>
    private val progressSubject: Subject<Float> = PublishSubject.create()
    /**
     * Raw contact rows read so far across all chunks; it is also the cursor position where the
     * next chunk starts.
     */
    private var processedContacts: Int = 0
    /**
     * Row count of the latest raw contact query, or the processed count when the next start
     * position lies past the end; subscribe stops once processedContacts reaches it.
     */
    private var totalContacts: Int = 0
    /**
     * Rows read in the current chunk; the read loop in fetchLiteContacts uses it as its bound, and
     * subscribe logs it.
     */
    private var currentChunkSize: Int = 0

    init {
        // Exposes the subject itself as a plain Observable; values reach it only through
        // emitLoadProgress.
        progress = progressSubject
    }

    /**
     * An empty provider counts as finished and gives 1 instead of dividing by zero. Example: 1000
     * of 1200 rows read gives about 0.833. The count includes rows that the account filter later
     * drops.
     */
    private fun emitLoadProgress() {
        val result = if (totalContacts == 0) 1f else processedContacts.toFloat() / (totalContacts).toFloat()
        progressSubject.onNext(result.toFloat())
    }

    // Reads the next chunk of at most CHUNK_SIZE raw contacts, starting after the ones already processed.
    private fun fetchLiteContacts(): Map<String, NativeContact> {
        val contactsUri = ContactsContract.RawContacts.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.RawContacts._ID,
            ContactsContract.RawContacts.CONTACT_ID,
            ContactsContract.RawContacts.ACCOUNT_TYPE,
            ContactsContract.RawContacts.ACCOUNT_NAME,
            )
        // Only raw contacts not flagged as deleted are counted or read; no sort order is passed,
        // so rows come in the provider's default order.
        val selection = "${ContactsContract.RawContacts.DELETED} = 0"
        // Keyed by the raw contact _ID as text, which is the same value the populate methods read
        // from RAW_CONTACT_ID. Because it is a HashMap, its iteration order is not the cursor
        // order.
        val tempMap = HashMap<String, NativeContact>()

        // The whole raw contact table is queried again for each chunk, and the chunk is picked by
        // position, so consecutive chunks line up only if the row set and order stay the same
        // between calls.
        ContactManager.context.contentResolver.query(contactsUri, projection, selection, null, null)
            .use { cursor ->
                if (cursor == null) return@use

                // Refreshed on every chunk, so rows added or removed between chunks move the end
                // point.
                totalContacts = cursor.count
                // With zero rows the map stays empty and totalContacts is 0, so the pass emits an
                // empty list and the loop ends.
                if (cursor.count > 0) {
                    currentChunkSize = 0
                    // Jumps to the first row not yet read. If the start lies at or past the end,
                    // for example because rows vanished since the last chunk, the total is clamped
                    // to the processed count. That makes subscribe stop after emitting an empty
                    // list for this pass.
                    if (!cursor.moveToPosition(processedContacts)) {
                        totalContacts = processedContacts
                        return@use
                    }

                    // The do-while reads the current row before testing, and the pre-increment
                    // counts that row before the comparison. Example with 1200 rows: chunks start
                    // at 0, 500 and 1000 and read 500, 500 and 200 rows; the last chunk ends when
                    // moveToNext fails after row 1199.
                    do {
                        // Columns are read by projection index: 0 is _ID, 2 is ACCOUNT_TYPE and 3
                        // is ACCOUNT_NAME, so reordering the projection means changing these
                        // indexes.
                        val rawId = cursor.getString(0)
                        val contact = NativeContact()
                        contact.id = rawId
                        contact.accountType = cursor.getString(2)
                        contact.accountName = cursor.getString(3)
                        tempMap[rawId] = contact
                        processedContacts++
                    } while (
                        ++currentChunkSize < CHUNK_SIZE && cursor.moveToNext()
                    )
                }
            }
        return tempMap
    }

    /**
     * Fills the chunk's contacts one data kind at a time, starting with the structured name. The
     * interrupt flag is checked after each step, so an interrupt leaves the map partly filled;
     * subscribe then completes without emitting it. An empty map returns at once and skips all
     * thirteen queries.
     */
    private fun populateContacts(contacts: Map<String, NativeContact>) {
        if (contacts.isEmpty()) return
        populateName(contacts)
        if (interruptedController.isInterrupted) return
        populatePhones(contacts)
        if (interruptedController.isInterrupted) return
        populateEmails(contacts)
        if (interruptedController.isInterrupted) return
        populateOrganization(contacts)
        if (interruptedController.isInterrupted) return
        populateNickname(contacts)
        if (interruptedController.isInterrupted) return
        populateNote(contacts)
        if (interruptedController.isInterrupted) return
        populatePhoto(contacts)
        if (interruptedController.isInterrupted) return
        populateImpps(contacts)
        if (interruptedController.isInterrupted) return
        populatePostalAddresses(contacts)
        if (interruptedController.isInterrupted) return
        populateEvents(contacts)
        if (interruptedController.isInterrupted) return
        populateSipAddresses(contacts)
        if (interruptedController.isInterrupted) return
        populateRelations(contacts)
        if (interruptedController.isInterrupted) return
        populateUrls(contacts)
        if (interruptedController.isInterrupted) return
    }

    /**
     * Queries every email row in the Data table, not just this chunk's rows, and keeps those whose
     * raw contact id is in the map. Each match is appended, so a contact can end up with several
     * addresses in ascending _ID order.
     */
    private fun populateEmails(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Email.TYPE,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Email.LABEL,
            ContactsContract.CommonDataKinds.Email.IS_PRIMARY,
            ContactsContract.CommonDataKinds.Email.IS_SUPER_PRIMARY,
            ContactsContract.Data._ID
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
        val orderBy = "${ContactsContract.Data._ID} ASC"

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, orderBy)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        // Rows belonging to raw contacts outside this chunk, or dropped by the
                        // account filter, are skipped here.
                        val contact = contacts[rawID] ?: continue
                        // IS_PRIMARY and IS_SUPER_PRIMARY are stored as integers, and any nonzero
                        // value becomes true.
                        val email = NativeContact.Email(
                            type = cursor.getInt(1),
                            value = cursor.getString(2),
                            label = cursor.getString(3),
                            isPrimary = cursor.getInt(4) != 0,
                            isSuperPrimary = cursor.getInt(5) != 0
                        )
                        contact.emails.add(email)
                    }
                }
            }
    }

    /**
     * Appends one Event per event row of this chunk's contacts, in _ID order; START_DATE is kept
     * as the provider's text, with no parsing.
     */
    private fun populateEvents(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Event.TYPE,
            ContactsContract.CommonDataKinds.Event.START_DATE,
            ContactsContract.CommonDataKinds.Event.LABEL,
            ContactsContract.Data._ID
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
        val orderBy = "${ContactsContract.Data._ID} ASC"

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, orderBy)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        val event = NativeContact.Event(
                            type = cursor.getInt(1),
                            value = cursor.getString(2),
                            label = cursor.getString(3)
                        )
                        contact.events.add(event)
                    }
                }
            }
    }

    /**
     * Appends instant messaging entries of this chunk's contacts in _ID order, keeping both the
     * protocol number and the custom protocol text.
     */
    private fun populateImpps(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Im.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Im.DATA,
            ContactsContract.CommonDataKinds.Im.TYPE,
            ContactsContract.CommonDataKinds.Im.LABEL,
            ContactsContract.CommonDataKinds.Im.PROTOCOL,
            ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL,
            ContactsContract.Data._ID
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
        val orderBy = "${ContactsContract.Data._ID} ASC"

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, orderBy)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        // In this projection DATA is at index 1 and TYPE at index 2, the reverse
                        // of the email and phone layouts, so type reads column 2 and value reads
                        // column 1.
                        val info = NativeContact.Impp(
                            type = cursor.getInt(2),
                            value = cursor.getString(1),
                            label = cursor.getString(3),
                            protocol = cursor.getInt(4),
                            customProtocol = cursor.getString(5)
                        )
                        contact.impps.add(info)
                    }
                }
            }
    }

    /**
     * Copies the structured name row onto scalar fields. No order is requested, and every matching
     * row overwrites all ten fields, so when a raw contact has more than one name row, whichever
     * the provider returns last wins.
     */
    private fun populateName(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
            ContactsContract.CommonDataKinds.StructuredName.PREFIX,
            ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
            ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
            ContactsContract.Data.PHONETIC_NAME,
            ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME,
            ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, null)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        contact.displayName = cursor.getString(1)
                        contact.givenName = cursor.getString(2)
                        contact.familyName = cursor.getString(3)
                        contact.prefix = cursor.getString(4)
                        contact.middleName = cursor.getString(5)
                        contact.suffix = cursor.getString(6)
                        contact.phoneticName = cursor.getString(7)
                        contact.phoneticGivenName = cursor.getString(8)
                        contact.phoneticMiddleName = cursor.getString(9)
                        contact.phoneticFamilyName = cursor.getString(10)
                    }
                }
            }
    }

    /**
     * Nickname rows share one MIME type and are told apart by TYPE. Each of the four handled types
     * goes to its own field, a later row of the same type replaces an earlier one, and rows of any
     * other type are dropped.
     */
    private fun populateNickname(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Nickname.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Nickname.NAME,
            ContactsContract.CommonDataKinds.Nickname.TYPE
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, null)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        // Column 2 is TYPE and column 1 is NAME.
                        when (cursor.getInt(2)) {
                            ContactsContract.CommonDataKinds.Nickname.TYPE_DEFAULT -> {
                                contact.nickname = cursor.getString(1)
                            }

                            ContactsContract.CommonDataKinds.Nickname.TYPE_MAIDEN_NAME -> {
                                contact.maidenName = cursor.getString(1)
                            }

                            ContactsContract.CommonDataKinds.Nickname.TYPE_SHORT_NAME -> {
                                contact.shortName = cursor.getString(1)
                            }

                            ContactsContract.CommonDataKinds.Nickname.TYPE_INITIALS -> {
                                contact.initials = cursor.getString(1)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Keeps one note per contact; with no sort order, a second note row replaces the first in
     * whatever order the provider returns them.
     */
    private fun populateNote(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Note.NOTE
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, null)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        contact.note = cursor.getString(1)
                    }
                }
            }
    }

    /**
     * Company, department, title and phonetic company name are all taken from one row, so a later
     * organization row replaces all four together, nulls included.
     */
    private fun populateOrganization(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Organization.COMPANY,
            ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
            ContactsContract.CommonDataKinds.Organization.TITLE,
            ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, null)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        contact.company = cursor.getString(1)
                        contact.department = cursor.getString(2)
                        contact.jobTitle = cursor.getString(3)
                        contact.phoneticOrganizationName = cursor.getString(4)
                    }
                }
            }
    }

    /**
     * Appends one Phone per number of this chunk's contacts, in ascending _ID order, converting
     * the two primary flags from integers to booleans as populateEmails does.
     */
    private fun populatePhones(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.LABEL,
            ContactsContract.CommonDataKinds.Phone.IS_PRIMARY,
            ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY,
            ContactsContract.Data._ID
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
        val orderBy = "${ContactsContract.Data._ID} ASC"

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, orderBy)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        val phone = NativeContact.Phone(
                            type = cursor.getInt(1),
                            value = cursor.getString(2),
                            label = cursor.getString(3),
                            isPrimary = cursor.getInt(4) != 0,
                            isSuperPrimary = cursor.getInt(5) != 0
                        )
                        contact.phones.add(phone)
                    }
                }
            }
    }

    /**
     * Sets one photo per contact: the full-size file when PHOTO_FILE_ID is present, otherwise the
     * thumbnail bytes stored in the PHOTO column.
     */
    private fun populatePhoto(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Photo.PHOTO_FILE_ID,
            ContactsContract.CommonDataKinds.Photo.PHOTO,
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, null)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        if (!cursor.isNull(1)) {
                            // A photo file exists: read the full-size display photo instead of the thumbnail
                            val rawContactUri =
                                ContactsContract.RawContacts.CONTENT_URI
                            val id = rawID
                            // Builds the raw contact's display_photo URI from its numeric id.
                            val uri = Uri.withAppendedPath(
                                ContentUris.withAppendedId(rawContactUri, id.toLong()),
                                "display_photo"
                            )
                            var fd: AssetFileDescriptor? = null
                            var isStream: FileInputStream? = null
                            try {
                                // readBytes loads the whole file into memory. If the provider
                                // returns no descriptor, the chained null checks leave photo null
                                // and the thumbnail is not used.
                                fd = ContactManager.context.contentResolver.openAssetFileDescriptor(uri, "r")
                                isStream = fd?.createInputStream()
                                contact.photo = isStream?.readBytes()
                            } catch (e: Exception) {
                                Logger.main().e("ContactsLoader", "Read high-res photo error", e)
                                // On any failure to open or read the file, the thumbnail blob from
                                // the same cursor row is used instead.
                                contact.photo = cursor.getBlob(2)
                            } finally {
                                // Errors while closing are only logged, so they never undo the
                                // photo already set.
                                try {
                                    isStream?.close()
                                    fd?.close()
                                } catch (e: IOException) {
                                    Logger.main().e("ContactsLoader", "populatePhoto> closeStreams error", e)
                                }
                            }
                        } else {
                            // No photo file exists, so the thumbnail blob from the PHOTO column is
                            // used directly.
                            contact.photo = cursor.getBlob(2)
                        }

                    }
                }
            }
    }

    /**
     * Appends each postal address of the chunk's contacts in ascending _ID order, keeping both the
     * formatted text and the separate parts.
     */
    private fun populatePostalAddresses(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
            ContactsContract.CommonDataKinds.StructuredPostal.LABEL,
            ContactsContract.CommonDataKinds.StructuredPostal.STREET,
            ContactsContract.CommonDataKinds.StructuredPostal.POBOX,
            ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD,
            ContactsContract.CommonDataKinds.StructuredPostal.CITY,
            ContactsContract.CommonDataKinds.StructuredPostal.REGION,
            ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
            ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
            ContactsContract.Data._ID
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
        val orderBy = "${ContactsContract.Data._ID} ASC"

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, orderBy)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        // Arguments are positional and follow the projection from TYPE to COUNTRY,
                        // so adding or moving a column means shifting these indexes to keep each
                        // value in its parameter.
                        val address = NativeContact.PostalAddress(
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getString(6),
                            cursor.getString(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10)
                        )
                        contact.postalAddresses.add(address)
                    }
                }
            }
    }

    /**
     * Appends related people by name, with their type and label, in ascending _ID order.
     */
    private fun populateRelations(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Relation.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Relation.TYPE,
            ContactsContract.CommonDataKinds.Relation.NAME,
            ContactsContract.CommonDataKinds.Relation.LABEL,
            ContactsContract.Data._ID
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)
        val orderBy = "${ContactsContract.Data._ID} ASC"

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, orderBy)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        val relation = NativeContact.Relation(
                            type = cursor.getInt(1),
                            value = cursor.getString(2),
                            label = cursor.getString(3)
                        )
                        contact.relations.add(relation)
                    }
                }
            }
    }

    /**
     * Appends SIP addresses with their type and label, in ascending _ID order.
     */
    private fun populateSipAddresses(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.SipAddress.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.SipAddress.TYPE,
            ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS,
            ContactsContract.CommonDataKinds.SipAddress.LABEL,
            ContactsContract.Data._ID
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE)
        val orderBy = "${ContactsContract.Data._ID} ASC"

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, orderBy)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        val sip = NativeContact.Sip(
                            type = cursor.getInt(1),
                            value = cursor.getString(2),
                            label = cursor.getString(3)
                        )
                        contact.sipAddresses.add(sip)
                    }
                }
            }
    }

    /**
     * Appends website entries in ascending _ID order.
     */
    private fun populateUrls(contacts: Map<String, NativeContact>) {
        val contactsUri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Website.URL,
            ContactsContract.CommonDataKinds.Website.TYPE,
            ContactsContract.CommonDataKinds.Website.LABEL,
            ContactsContract.Data._ID
            )
        val selection = "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
        val orderBy = "${ContactsContract.Data._ID} ASC"

        ContactManager.context.contentResolver.query(contactsUri, projection, selection, selectionArgs, orderBy)
            .use { cursor ->
                if (cursor == null) return@use

                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val rawID = cursor.getString(0)
                        val contact = contacts[rawID] ?: continue
                        // As with instant messaging, URL is column 1 and TYPE is column 2, so the
                        // indexes are crossed here.
                        val url = NativeContact.Url(
                            type = cursor.getInt(2),
                            value = cursor.getString(1),
                            label = cursor.getString(3)
                        )
                        contact.urls.add(url)
                    }
                }
            }
    }

    /**
     * Runs the whole load on the calling thread and emits one list per chunk. The counters are
     * reset here, so each call starts from the first raw contact; because they are fields, every
     * call on this instance uses the same ones. Each pass reloads the blacklist, takes the first
     * account list, fetches, filters, populates, checks for an interrupt, builds items, and then
     * emits progress followed by the list. Exceptions from any step propagate out and end the load
     * before onComplete.
     */
    override fun subscribe(e: ObservableEmitter<List<ContactItem>>) {
        this.emitter = e

        processedContacts = 0
        totalContacts = 0
        // One list instance is reused: it is cleared at the start of each pass and handed to
        // onNext again, so a consumer that keeps the reference sees later chunks replace its
        // contents.
        val list = ArrayList<ContactItem>()

        val contactCardBuilder = ContactCardBuilder()
        // Milliseconds summed over all passes, used only by the final log line.
        var totalChunkTime = 0f
        var start: Long

        // One pass per chunk; the normal exits are the interrupt return and the break once every
        // counted row has been read.
        while (true) {
            start = System.currentTimeMillis()
            list.clear()

            // The blacklist is reloaded on every pass, before each chunk is read; blockingAwait
            // waits for the reload and rethrows any error it signals.
            ContactManager.blackList.reload().blockingAwait()

            // Blocks until the account list is available
            val accountListObservable: Observable<List<AccountItem>> = ContactManager.blackList.accountListObservable
            // BlockingFirstObserver keeps the first item and then disposes its upstream, so
            // account changes that arrive later do not affect this pass.
            val observer = BlockingFirstObserver<List<AccountItem>>()
            accountListObservable.subscribe(observer)
            // The thread waits until the first list arrives. An error from the account list ends
            // the load by throwing before any contacts of this pass are read.
            val accounts = observer.blockingGet() ?: throw NoSuchElementException()
            val contacts = fetchLiteContacts()
            // A contact is kept unless the first account with its type is disabled, and a type
            // with no matching account is kept. Example: with account types a (disabled) and b
            // (enabled), contacts of b and of unknown types stay, while contacts of a are dropped.
            // Filtering happens before populateContacts, so dropped contacts are never filled in.
            val filteredContacts = contacts.filterValues { contact ->
                accounts.find { it.type == contact.accountType }?.isEnabled ?: true
            }

            populateContacts(filteredContacts)

            // Checked after populateContacts returns, whether it stopped early or not. The
            // current, possibly partly filled chunk is discarded, and the stream completes with
            // only the earlier chunks delivered.
            if (interruptedController.isInterrupted) {
                this.emitter.onComplete()
                return
            }

            // The list follows the filtered map's iteration order, not the cursor order.
            for ((_, contact) in filteredContacts.entries) {
                list.add(contactCardBuilder.build(contact))
            }

            // Progress is emitted before the chunk's list, and it counts rows read, including
            // those the account filter dropped.
            emitLoadProgress()
            this.emitter.onNext(list)

            val result = System.currentTimeMillis() - start
            totalChunkTime += result.toFloat()

            // Chunk numbers are rounded up: after the second of three chunks for 1200 rows this
            // logs 2 from 3. Seconds are whole numbers, truncated by Long division.
            Logger.main().v(
                TAG,
                "Fetch chunk progress - ${ceil(processedContacts / CHUNK_SIZE.toDouble()).toInt()} " +
                        "from ${ceil(totalContacts / CHUNK_SIZE.toDouble()).toInt()}" +
                        "| Chunk size - $currentChunkSize" +
                        "| Time spent - ${(result / 1000).toInt()} sec"
            )

            // The loop ends when processedContacts reaches totalContacts, either by reading the
            // last row or because fetchLiteContacts clamped the total. An empty provider ends
            // after one pass that emits an empty list.
            if (processedContacts >= totalContacts) break

        }

        // The average divides total time by the rounded-up chunk count derived from the final
        // totalContacts.
        Logger.main().v(
            TAG,
            "Fetch chunk completed. Time spent - ${totalChunkTime / 1000} sec" +
                    ". Total contacts - $totalContacts" +
                    ". Average chunk time - ${(totalChunkTime / ceil(totalContacts / CHUNK_SIZE.toDouble())) / 1000} sec"
        )

        // Reached only after the loop; the interrupt path completes the emitter on its own and
        // returns earlier.
        this.emitter.onComplete()
    }

}
