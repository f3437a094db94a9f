/*
 * Writes ContactItem cards into the Android contacts provider as new raw contacts and reports
 * progress through an Observable. For each card, createContact builds one Data-row insert per
 * non-empty field, such as name, phones, emails, organization, nicknames, note, IM, addresses,
 * events, SIP, relations and URLs. create then inserts the bare raw contact on its own, reads its
 * id from the returned URI and stamps that id onto every builder before applying them in batches
 * of at most operationLimit. Only after those batches succeed does writeContactPhoto stream a
 * Base64 photo into the raw contact's display photo. TypeConverter turns text types into provider
 * type codes, and a code of 0 adds a LABEL.
 */
package com.evsatro.cloudikecontacts.core.tools

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Nickname
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.util.Base64
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem.Address
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem.Event
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem.InstantMessage
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem.TypedValue
import com.evsatro.cloudikecontacts.core.tools.TypeConverter.Scope
import com.evsatro.cloudikelog.Logger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The context supplies the ContentResolver for every insert and for the photo write.
 * interruptedController is checked once after each card is saved.
 */
internal class ContactsCreator(
    private val context: Context,
    private val interruptedController: InterruptedController
) {

    /**
     * The fraction of the given cards saved so far.
     */
    private val progressSubject: Subject<Float> = PublishSubject.create()
    /**
     * Emits fractions in (0, 1]; with 5 cards, the second saved card emits 2/5 = 0.4. A
     * PublishSubject does not replay, so subscribers only see values emitted after they subscribe.
     * No completion or error is ever signalled here.
     */
    val progress: Observable<Float> = progressSubject

    /**
     * Maximum number of Data-row operations per applyBatch call. For example, 950 rows go in three
     * batches of 400, 400 and 150, and the raw contact insert always travels alone before them.
     */
    private val operationLimit = 400

    /**
     * Returns false only when an applyBatch call throws; the error is logged, not rethrown. Rows
     * applied by earlier batches, including the raw contact, stay in the provider. A photo failure
     * is handled inside writeContactPhoto and still yields true.
     */
    private fun createContact(contact: ContactItem): Boolean {

        val operations = ArrayList<ContentProviderOperation.Builder>()

        // Null account type and name store the contact with no account attached, and default
        // aggregation lets the provider join it with matching contacts. It is built here rather
        // than kept as a builder because create must apply it before the data rows.
        val rawContact = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
            .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_DEFAULT)
            .build()

        // The name row is always added, even with every name field empty, because buildName always
        // sets MIMETYPE. So the list passed to create is never empty from this caller.
        operations.add(buildName(contact))

        // Only phones and emails with a null or empty value are dropped. Addresses, events, SIP
        // addresses, relations and URLs are passed through unfiltered.
        notEmpty(contact.phones?.filter { !it.value.isNullOrEmpty() }) {
            phones -> operations.addAll(phones.map { buildPhone(it) })
        }

        notEmpty(contact.emails?.filter { !it.value.isNullOrEmpty() }) {
            emails -> operations.addAll(emails.map { buildEmail(it) })
        }

        buildOrganization(contact)?.let {
            organization -> operations.add(organization)
        }

        buildNicknames(contact)?.let {
            operations.addAll(it)
        }

        notEmpty(contact.note) {
            operations.add(buildNote(it))
        }

        // buildImpps skips IM entries without a label, so it can return an empty list; notEmpty
        // then adds nothing.
        notEmpty(buildImpps(contact)) {
            operations.addAll(it)
        }

        notEmpty(contact.postalAddresses) {
            addresses -> operations.addAll(addresses.map { buildAddress(it) })
        }

        notEmpty(contact.events) {
            events -> operations.addAll(events.map { buildEvent(it) })
        }

        notEmpty(contact.sipAddresses) {
            sips -> operations.addAll(sips.map { buildSipAddress(it) })
        }

        notEmpty(contact.relations) {
            relations -> operations.addAll(relations.map { buildRelation(it) })
        }

        notEmpty(contact.urls) {
            urls -> operations.addAll(urls.map { buildUrl(it) })
        }

        // results[0] is the raw contact insert, and writeContactPhoto uses it to locate the raw
        // contact.
        return try {
            val results = create(rawContact, operations)
            writeContactPhoto(results, contact.photo)
            true
        } catch (e: Exception) {
            Logger.main().e(TAG, "error saving contacts", e)
            false
        }
    }

    /**
     * all() stops at the first false, so later cards are never attempted. With 4 cards where the
     * third fails, it emits 0.25 and 0.5 and returns false. An interrupted card is already saved
     * but is not counted in progress. An empty list returns true and emits nothing.
     */
    fun createContacts(cards: List<ContactItem>): Boolean {

        val total = cards.size
        var progress = 0

        return cards.all { contact ->
            if (!createContact(contact)) {
                false
            } else if (interruptedController.isInterrupted()) {
                false
            } else {
                progress++
                emitProgress(progress, total)
                true
            }
        }
    }

    private fun create(
        rawContact: ContentProviderOperation,
        operations: List<ContentProviderOperation.Builder>
    ): List<ContentProviderResult> {

        val results = arrayListOf<ContentProviderResult>()
        // The raw contact goes in its own batch because a back-reference only works inside one
        // batch. The data rows may span several batches, so they need the real id, which is the
        // last segment of the returned URI.
        val defResult = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, arrayListOf(rawContact))[0]
        results.add(defResult)

        if (operations.isEmpty()) return results

        // The id is kept as the URI's string segment and written as-is into RAW_CONTACT_ID.
        val defContactId = defResult.uri?.lastPathSegment

        // Each chunk is a separate applyBatch call, so a throw in a later chunk leaves the earlier
        // chunks applied.
        operations.chunked(operationLimit).forEach { operationArray ->

            val operationList = mutableListOf<ContentProviderOperation>()

            val opts = operationArray.map {
                // withValue changes and returns the same builder, so the id is added just before
                // build. The builders come from createContact and are not reused afterwards.
                it.withValue(ContactsContract.Data.RAW_CONTACT_ID, defContactId).build()
            }
            operationList.addAll(opts)

            // applyBatch takes an ArrayList, and Kotlin's mutableListOf creates one, so the cast
            // succeeds.
            val results1 = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList as ArrayList<ContentProviderOperation>)
            results.addAll(results1.toList())
        }

        return results
    }

    /**
     * Returns quietly when the photo is null or empty, or when the first result has no URI. Any
     * decoding or I/O error is logged and swallowed, so the contact itself still counts as saved.
     */
    private fun writeContactPhoto(results: List<ContentProviderResult>, photo: String?) {
        if (photo.isNullOrEmpty()) return
        val rawContactId = ContentUris.parseId(results[0].uri ?: return)
        val contactUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId)
        // Targets the raw contact's display_photo directory, for example
        // raw_contacts/<id>/display_photo. The provider receives the image bytes through a file
        // descriptor instead of a Data row.
        val photoUri = Uri.withAppendedPath(contactUri, ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY)
        try {
            // Invalid Base64 makes decode throw IllegalArgumentException, which the outer catch
            // logs.
            val data: ByteArray? = Base64.decode(photo, Base64.NO_WRAP)
            // A null descriptor throws NullPointerException here, which is also caught below.
            val fd = context.contentResolver.openAssetFileDescriptor(photoUri, "rw")!!
            // The nested finally blocks close the stream and then the descriptor, even when write
            // throws.
            try {
                val os = fd.createOutputStream()
                try {
                    os.write(data)
                } finally {
                    os.close()
                }
            } finally {
                fd.close()
            }
        } catch (e: Exception) {
            Logger.main().e(TAG, "writeContactPhoto> error write contact photo", e)
        }
    }

    //region build operations
    private fun buildName(name: ContactItem): ContentProviderOperation.Builder {
        // Like every builder below, this inserts into Data with a MIMETYPE but no RAW_CONTACT_ID;
        // create adds that id. Empty fields are simply left unset.
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)

        notEmpty(name.fullName) { builder.withValue(StructuredName.DISPLAY_NAME, it) }
        notEmpty(name.givenName) { builder.withValue(StructuredName.GIVEN_NAME, it) }
        notEmpty(name.additionalName) { builder.withValue(StructuredName.MIDDLE_NAME, it) }
        notEmpty(name.familyName) { builder.withValue(StructuredName.FAMILY_NAME, it) }
        notEmpty(name.yomiGivenName) { builder.withValue(StructuredName.PHONETIC_GIVEN_NAME, it) }
        notEmpty(name.yomiAdditionalName) { builder.withValue(StructuredName.PHONETIC_MIDDLE_NAME, it) }
        notEmpty(name.yomiFamilyName) { builder.withValue(StructuredName.PHONETIC_FAMILY_NAME, it) }
        notEmpty(name.prefix) { builder.withValue(StructuredName.PREFIX, it) }
        notEmpty(name.suffix) { builder.withValue(StructuredName.SUFFIX, it) }

        return builder
    }

    private fun buildPhone(phone: TypedValue): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.value)

        // nativeType returns a pair: first is the provider type code, second is the text used as
        // LABEL when that code is custom.
        val typeDef = TypeConverter.nativeType(phone.type, Scope.phone)
        builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, typeDef.first)

        // A missing primary flag is stored as 0.
        val isPrimary = phone.primary ?: false
        builder.withValue(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY, if (isPrimary) 1 else 0)

        // LABEL is written only when the code is 0. For any other code, second is ignored.
        if (isTypeCustom(typeDef.first)) {
            builder.withValue(ContactsContract.CommonDataKinds.Phone.LABEL, typeDef.second)
        }

        return builder
    }

    private fun buildEmail(email: TypedValue): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.value)

        val typeDef = TypeConverter.nativeType(email.type, Scope.email)
        builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE, typeDef.first)

        if (isTypeCustom(typeDef.first)) {
            builder.withValue(ContactsContract.CommonDataKinds.Email.LABEL, typeDef.second)
        }

        return builder
    }

    /**
     * Returns null when all four organization fields are empty, so no blank Organization row is
     * created.
     */
    private fun buildOrganization(contact: ContactItem): ContentProviderOperation.Builder? {
        if (contact.organization.isNullOrEmpty()
            && contact.department.isNullOrEmpty()
            && contact.jobTitle.isNullOrEmpty()
            && contact.yomiOrganization.isNullOrEmpty()) {
            return null
        }

        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)

        notEmpty(contact.organization) { builder.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, it) }
        notEmpty(contact.department) { builder.withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, it) }
        notEmpty(contact.jobTitle) { builder.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, it) }
        notEmpty(contact.yomiOrganization) { builder.withValue(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME, it) }

        return builder
    }

    /**
     * Adds one Nickname row per non-empty field, in the order nickname, maiden name, short name,
     * initials. Returns null when all four are empty.
     */
    private fun buildNicknames(contact: ContactItem): List<ContentProviderOperation.Builder>? {
        if (contact.nickname.isNullOrEmpty()
            && contact.maidenName.isNullOrEmpty()
            && contact.initials.isNullOrEmpty()
            && contact.shortName.isNullOrEmpty()) {
            return null
        }

        val result = mutableListOf<ContentProviderOperation.Builder>()

        notEmpty(contact.nickname) {
            result.add(buildNickname(it, Nickname.TYPE_DEFAULT))
        }

        notEmpty(contact.maidenName) {
            result.add(buildNickname(it, Nickname.TYPE_MAIDEN_NAME))
        }

        notEmpty(contact.shortName) {
            result.add(buildNickname(it, Nickname.TYPE_SHORT_NAME))
        }

        notEmpty(contact.initials) {
            result.add(buildNickname(it, Nickname.TYPE_INITIALS))
        }

        return result
    }

    private fun buildNickname(name: String, type: Int): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, name)
            .withValue(ContactsContract.CommonDataKinds.Nickname.TYPE, type)

        return builder
    }

    private fun buildNote(note: String): ContentProviderOperation.Builder {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Note.NOTE, note)
    }

    /**
     * Returns null when impps is null or empty; each entry that buildImpp rejects is left out.
     */
    private fun buildImpps(contact: ContactItem): List<ContentProviderOperation.Builder>? =
        if (contact.impps.isNullOrEmpty()) {
            null
        } else {
            val result = mutableListOf<ContentProviderOperation.Builder>()
            contact.impps.forEach { buildImpp(it)?.let { im -> result.add(im) }}
            result
        }

    private fun buildImpp(impp: InstantMessage): ContentProviderOperation.Builder? {
        val label = impp.label
        // The label is required because it supplies the protocol; an entry without one produces no
        // row.
        if (label.isNullOrEmpty()) return null

        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)

        // The label maps to the protocol code. When that code is PROTOCOL_CUSTOM, the pair's
        // second value becomes CUSTOM_PROTOCOL further down.
        val protocolDef = TypeConverter.nativeType(impp.label, Scope.ImProtocol)
        builder.withValue(ContactsContract.CommonDataKinds.Im.DATA, impp.value)
            .withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, protocolDef.first)

        if (!impp.type.isNullOrEmpty()) {
            val typeDef = TypeConverter.nativeType(impp.type, Scope.ImType)
            builder.withValue(ContactsContract.CommonDataKinds.Im.TYPE, typeDef.first)

            if (isTypeCustom(typeDef.first)) {
                builder.withValue(ContactsContract.CommonDataKinds.Im.LABEL, typeDef.second)
            }
        } else {
            // A missing IM type falls back to TYPE_OTHER, with no LABEL.
            builder.withValue(ContactsContract.CommonDataKinds.Im.TYPE, ContactsContract.CommonDataKinds.Im.TYPE_OTHER)
        }

        if (protocolDef.first == ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM) {
            builder.withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, protocolDef.second)
        }

        return builder
    }

    private fun buildAddress(address: Address): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)

        // The address type is mapped the same way as phone types, with LABEL added only for code
        // 0.
        val typeDef = TypeConverter.nativeType(address.type, Scope.address)
        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, typeDef.first)

        notEmpty(address.street) { builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, it) }
        notEmpty(address.city) { builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, it) }
        // The item's subject field is written into the provider's REGION column.
        notEmpty(address.subject) { builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, it) }
        notEmpty(address.country) { builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, it) }
        notEmpty(address.postal) { builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, it) }
        notEmpty(address.pobox) { builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, it) }
        notEmpty(address.neighborhood) { builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, it) }

        if (isTypeCustom(typeDef.first)) {
            builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, typeDef.second)
        }

        return builder
    }

    private fun buildEvent(event: Event): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)

        val typeDef = TypeConverter.nativeType(event.type, Scope.event)
        // event.value is stored unchanged as START_DATE; its format is not checked here.
        builder.withValue(ContactsContract.CommonDataKinds.Event.START_DATE, event.value)
            .withValue(ContactsContract.CommonDataKinds.Event.TYPE, typeDef.first)

        if (isTypeCustom(typeDef.first)) {
            builder.withValue(ContactsContract.CommonDataKinds.Event.LABEL, typeDef.second)
        }

        return builder
    }

    private fun buildSipAddress(sipAddress: TypedValue): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE)

        val typeDef = TypeConverter.nativeType(sipAddress.type, Scope.sip)
        // The SIP address value is stored as-is, with its type mapped through the sip scope.
        builder.withValue(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS, sipAddress.value)
            .withValue(ContactsContract.CommonDataKinds.SipAddress.TYPE, typeDef.first)

        if (isTypeCustom(typeDef.first)) {
            builder.withValue(ContactsContract.CommonDataKinds.SipAddress.LABEL, typeDef.second)
        }

        return builder
    }

    private fun buildRelation(relation: TypedValue): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)

        val typeDef = TypeConverter.nativeType(relation.type, Scope.relation)
        // The relation value is the related person's name, stored in NAME with a mapped relation
        // type.
        builder.withValue(ContactsContract.CommonDataKinds.Relation.NAME, relation.value)
            .withValue(ContactsContract.CommonDataKinds.Relation.TYPE, typeDef.first)

        if (isTypeCustom(typeDef.first)) {
            builder.withValue(ContactsContract.CommonDataKinds.Relation.LABEL, typeDef.second)
        }

        return builder
    }

    private fun buildUrl(url: TypedValue): ContentProviderOperation.Builder {
        val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)

        val typeDef = TypeConverter.nativeType(url.type, Scope.url)
        // The URL text is stored as-is in the Website row.
        builder.withValue(ContactsContract.CommonDataKinds.Website.URL, url.value)
            .withValue(ContactsContract.CommonDataKinds.Website.TYPE, typeDef.first)

        if (isTypeCustom(typeDef.first)) {
            builder.withValue(ContactsContract.CommonDataKinds.Website.LABEL, typeDef.second)
        }

        return builder
    }
    //endregion build operations

    private fun emitProgress(progress: Int, total: Int) {
        // Float division gives the saved fraction. total is never zero because this only runs
        // inside all() over a non-empty list.
        progressSubject.onNext(progress.toFloat() / total)
    }

    /**
     * Code 0 is treated as the custom type, the same value as TYPE_CUSTOM in ContactsContract's
     * base types.
     */
    private fun isTypeCustom(type: Int): Boolean = (type == 0)

    /**
     * Skips null and "" only; a string of spaces still passes and is written.
     */
    private fun notEmpty(value: String?, doOnNotEmpty: (String) -> Unit) {
        if (!value.isNullOrEmpty()) doOnNotEmpty.invoke(value)
    }

    /**
     * Skips null and empty lists, and passes the non-null list to the callback.
     */
    private fun <T> notEmpty(list: List<T>?, doOnNotEmpty: (List<T>) -> Unit) {
        if (!list.isNullOrEmpty()) doOnNotEmpty.invoke(list)
    }

    companion object {
        /**
         * Tag for every Logger error in this class.
         */
        private const val TAG = "ContactsCreator"
    }

}
