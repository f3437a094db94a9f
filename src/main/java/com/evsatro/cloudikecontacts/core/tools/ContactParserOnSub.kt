/*
 * Streams a JSON file of contact book entries into an RxJava observable in batches of at most 500
 * parsed records. The subscribe method opens the file with a streaming JsonReader and reads each
 * [index, card] pair through parseBookCard. That method descends into parseContactItem and the
 * list helpers, all sharing the one reader as it moves token by token. Parsed entries pile up in
 * one list, which the local onNext hands to the emitter whenever 500 are collected and once more
 * after the top-level array closes, before onComplete. Each helper must consume exactly one JSON
 * value and leave the reader just past it, or the caller's next begin or end call fails.
 */
package com.evsatro.cloudikecontacts.core.tools

import android.util.JsonReader
import android.util.JsonToken
import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.evsatro.cloudikecontacts.core.data.internaldto.BookContactCardDto
import com.evsatro.cloudikelog.Logger
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.math.ceil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ContactParserOnSub(
    private val sourceFile: File
) : ObservableOnSubscribe<List<BookContactCardDto>> {

    companion object {
        /**
         * Number of entries per emission; only the last emission may be smaller. For example,
         * 1,234 entries are emitted as 500, 500 and 234.
         */
        private const val CHUNK_SIZE = 500
        private const val TAG = "ContactParserOnSub"
    }

    /**
     * Assigned first thing in subscribe and then read by the local onNext and the completion call;
     * being lateinit, reading it before subscribe has run throws.
     */
    private lateinit var emitter: ObservableEmitter<List<BookContactCardDto>>

    /**
     * Runs on the subscribing thread and blocks it until the whole file has been read, emitting
     * chunks as it goes.
     */
    override fun subscribe(e: ObservableEmitter<List<BookContactCardDto>>) {
        this.emitter = e

        // One buffer reused for every chunk: filled by the read loop, handed to the emitter, then
        // cleared.
        val list = arrayListOf<BookContactCardDto>()
        var contactCount = 0
        var chunkCount = 0
        // Grows only inside onNext, so it counts emitted entries, not entries merely parsed.
        var allContactsCount = 0
        var allTime = 0L
        var chunkTime = 0L
        // Start time of the current chunk measurement; it is set once the file is open and moved
        // forward on each flush.
        var matrixWork = 0L

        // Emits the collected chunk and updates the timing and contact counters
        fun onNext() {
            // Keeps an empty chunk from being emitted. With exactly 1,000 entries both chunks go
            // out inside the loop, so the final call after the loop returns here.
            if (list.size == 0) return
            val deltaTime = System.currentTimeMillis() - matrixWork
            chunkTime = deltaTime
            allTime += deltaTime
            // Adding the delta brings matrixWork up to the current time, so the next chunk's delta
            // is measured from this flush.
            matrixWork += deltaTime
            chunkCount++
            Logger.main().v(
                TAG,
                "Processed chunk number - $chunkCount" +
                        "| Contact count - $contactCount from - $CHUNK_SIZE" +
                        "| Time spent - ${chunkTime / 1000} sec"
            )
            this@ContactParserOnSub.emitter.onNext(list)
            list.clear()
            // The chunk's count is added to the total before the reset, so the total matches what
            // was emitted.
            allContactsCount += contactCount
            contactCount = 0
            chunkTime = System.currentTimeMillis()
        }

        // The use block closes the reader and the underlying file stream even if parsing throws;
        // the text is decoded as UTF-8.
        JsonReader(InputStreamReader(FileInputStream(sourceFile), "UTF-8")).use { reader ->
            matrixWork = System.currentTimeMillis()
            // The file must hold a top-level JSON array, otherwise beginArray throws before
            // anything is emitted.
            reader.beginArray()
            while (reader.hasNext()) {
                // Each element is itself an array: an index string followed by one card object.
                // The endArray below throws if anything else follows the card.
                reader.beginArray()
                val index = reader.nextString()
                val bookCard = parseBookCard(reader)
                list.add(BookContactCardDto(index, bookCard))
                reader.endArray()
                contactCount++
                if (contactCount == CHUNK_SIZE) {
                    onNext()
                }
            }
            reader.endArray()
        }
        // Flushes the remainder that never reached a full chunk.
        onNext()
        // Reached only when the whole file parsed; any exception thrown above leaves subscribe
        // before this point, so completion is never signalled.
        this@ContactParserOnSub.emitter.onComplete()
        // The average divides total milliseconds by the chunk count rounded up, then converts to
        // seconds. For example, 1,234 entries give ceil(2.468) = 3 chunks, while the total time
        // uses integer division and drops fractions of a second.
        Logger.main().v(
            TAG,
            "Fetch chunk completed. " +
                    "Time spent - ${allTime / 1000} sec. " +
                    "Total contacts - ${allContactsCount}. " +
                    "Average chunk time - ${allTime / ceil(allContactsCount.toDouble() / CHUNK_SIZE) / 1000} sec"
        )
    }

    /**
     * Reads one entry object into a BookCard. Absent or null fields keep their defaults: version
     * 0, empty created and updated strings, and null deleted. Unknown keys are skipped so the
     * reader stays in step.
     */
    private fun parseBookCard(reader: JsonReader): BookContactCardDto.BookCard {
        var version: Int = 0
        var created: String = ""
        var updated: String = ""
        var deleted: String? = null
        var contactItem: ContactItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Every key peeks before reading, because nextInt and nextString throw on a JSON null;
            // skipValue consumes the null instead and the default stays.
            when (reader.nextName()) {
                "version" -> if (reader.peek() != JsonToken.NULL) {
                    version = reader.nextInt()
                } else {
                    reader.skipValue()
                }
                "created" -> if (reader.peek() != JsonToken.NULL) {
                    created = reader.nextString()
                } else {
                    reader.skipValue()
                }
                "updated" -> if (reader.peek() != JsonToken.NULL) {
                    updated = reader.nextString()
                } else {
                    reader.skipValue()
                }
                "deleted" -> if (reader.peek() != JsonToken.NULL) {
                    deleted = reader.nextString()
                } else {
                    reader.skipValue()
                }
                "card" -> if (reader.peek() != JsonToken.NULL) {
                    contactItem = parseContactItem(reader)
                } else {
                    reader.skipValue()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // The card is required: if it was absent or null, contactItem is still null and the !!
        // throws NullPointerException, which ends the whole parse rather than skipping the entry.
        return BookContactCardDto.BookCard(
            version = version,
            created = created,
            updated = updated,
            deleted = deleted,
            card = contactItem!!
        )
    }

    /**
     * Reads one card object in which every field is optional, so every result starts as null. Keys
     * are matched case-sensitively, including the uppercase "IMPPs" and "URLs".
     */
    private fun parseContactItem(reader: JsonReader): ContactItem {
        var id: String? = null
        var fullName: String? = null
        var givenName: String? = null
        var additionalName: String? = null
        var familyName: String? = null
        var yomiName: String? = null
        var yomiGivenName: String? = null
        var yomiAdditionalName: String? = null
        var yomiFamilyName: String? = null
        var yomiOrganization: String? = null
        var prefix: String? = null
        var suffix: String? = null
        var maidenName: String? = null
        var nickname: String? = null
        var gender: String? = null
        var initials: String? = null
        var shortName: String? = null
        var organization: String? = null
        var department: String? = null
        var jobTitle: String? = null
        var photo: String? = null
        var note: String? = null

        var phoneNumbers: List<ContactItem.TypedValue>? = null
        var emails: List<ContactItem.TypedValue>? = null
        var postalAddresses: List<ContactItem.Address>? = null
        var imPPs: List<ContactItem.InstantMessage>? = null
        var events: List<ContactItem.Event>? = null
        var relatedNames: List<ContactItem.TypedValue>? = null
        var uRLs: List<ContactItem.TypedValue>? = null
        var sipAddresses: List<ContactItem.TypedValue>? = null
        var socialProfiles: List<ContactItem.SocialProfile>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // The null check sits in front of the whole dispatch, so it covers list keys too: a
            // null list leaves the field null, while an empty array yields an empty list.
            if (reader.peek() != JsonToken.NULL) {
                when (name) {
                    "id" -> id = reader.nextString()
                    "full_name" -> fullName = reader.nextString()
                    "given_name" -> givenName = reader.nextString()
                    "additional_name" -> additionalName = reader.nextString()
                    "family_name" -> familyName = reader.nextString()
                    "yomi_name" -> yomiName = reader.nextString()
                    "yomi_given_name" -> yomiGivenName = reader.nextString()
                    "yomi_additional_name" -> yomiAdditionalName = reader.nextString()
                    "yomi_family_name" -> yomiFamilyName = reader.nextString()
                    "yomi_organization" -> yomiOrganization = reader.nextString()
                    "prefix" -> prefix = reader.nextString()
                    "suffix" -> suffix = reader.nextString()
                    "maiden_name" -> maidenName = reader.nextString()
                    "nickname" -> nickname = reader.nextString()
                    "gender" -> gender = reader.nextString()
                    "initials" -> initials = reader.nextString()
                    "short_name" -> shortName = reader.nextString()
                    "organization" -> organization = reader.nextString()
                    "department" -> department = reader.nextString()
                    "job_title" -> jobTitle = reader.nextString()
                    "photo" -> photo = reader.nextString()
                    "note" -> note = reader.nextString()

                    "phone_numbers" -> phoneNumbers = parseTypedValues(reader)
                    "email_addresses" -> emails = parseTypedValues(reader)
                    "postal_addresses" -> postalAddresses = parseAddresses(reader)
                    "IMPPs" -> imPPs = parseInstantMessages(reader)
                    "events" -> events = parseEvents(reader)
                    "related_names" -> relatedNames = parseTypedValues(reader)
                    "URLs" -> uRLs = parseTypedValues(reader)
                    "sip_addresses" -> sipAddresses = parseTypedValues(reader)
                    "social_profiles" -> socialProfiles = parseSocialProfiles(reader)
                    else -> reader.skipValue()
                }
            } else {
                // Consumes the null value itself; without this the next nextName call would land
                // on a value instead of a name and throw.
                reader.skipValue()
            }
        }

        reader.endObject()
        return ContactItem(
            id = id,
            fullName = fullName,
            givenName = givenName,
            additionalName = additionalName,
            familyName = familyName,
            yomiName = yomiName,
            yomiGivenName = yomiGivenName,
            yomiAdditionalName = yomiAdditionalName,
            yomiFamilyName = yomiFamilyName,
            yomiOrganization = yomiOrganization,
            prefix = prefix,
            suffix = suffix,
            maidenName = maidenName,
            nickname = nickname,
            gender = gender,
            initials = initials,
            shortName = shortName,
            organization = organization,
            department = department,
            jobTitle = jobTitle,
            photo = photo,
            note = note,
            phones = phoneNumbers,
            emails = emails,
            postalAddresses = postalAddresses,
            impps = imPPs,
            events = events,
            relations = relatedNames,
            urls = uRLs,
            sipAddresses = sipAddresses,
            socialProfiles = socialProfiles
        )
    }

    /**
     * Reads an array of address objects; type defaults to an empty string when absent or null, and
     * every other part defaults to null.
     */
    private fun parseAddresses(reader: JsonReader): List<ContactItem.Address> {
        val out = mutableListOf<ContactItem.Address>()
        reader.beginArray()
        while (reader.hasNext()) {
            var type = ""
            var value: String? = null
            var street: String? = null
            var city: String? = null
            var subject: String? = null
            var country: String? = null
            var postal: String? = null
            var pobox: String? = null
            var neighborhood: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (reader.peek() != JsonToken.NULL) {
                    when (name) {
                        "type" -> type = reader.nextString()
                        "value" -> value = reader.nextString()
                        "street" -> street = reader.nextString()
                        "city" -> city = reader.nextString()
                        "subject" -> subject = reader.nextString()
                        "country" -> country = reader.nextString()
                        "postal" -> postal = reader.nextString()
                        "pobox" -> pobox = reader.nextString()
                        "neighborhood" -> neighborhood = reader.nextString()
                        else -> reader.skipValue()
                    }
                } else {
                    reader.skipValue()
                }
            }
            // The address is built before endObject; this is harmless because every key of the
            // object has already been consumed by the inner loop.
            out.add(
                ContactItem.Address(
                    type = type,
                    value = value,
                    street = street,
                    city = city,
                    subject = subject,
                    country = country,
                    postal = postal,
                    pobox = pobox,
                    neighborhood = neighborhood
                )
            )
            reader.endObject()
        }
        reader.endArray()
        return out
    }

    /**
     * Unlike the other helpers, type defaults to null here and value defaults to an empty string.
     */
    private fun parseInstantMessages(reader: JsonReader): List<ContactItem.InstantMessage> {
        val out = mutableListOf<ContactItem.InstantMessage>()
        reader.beginArray()

        while (reader.hasNext()) {
            var type: String? = null
            var value = ""
            var label: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (reader.peek() != JsonToken.NULL) {
                    when (name) {
                        "type" -> type = reader.nextString()
                        "value" -> value = reader.nextString()
                        "label" -> label = reader.nextString()
                        else -> reader.skipValue()
                    }
                } else {
                    reader.skipValue()
                }
            }
            out.add(
                ContactItem.InstantMessage(
                    type = type,
                    value = value,
                    label = label
                )
            )
            reader.endObject()
        }
        reader.endArray()
        return out
    }

    /**
     * Both type and value default to empty strings, so an event object with no usable keys still
     * yields an Event with two empty strings.
     */
    private fun parseEvents(reader: JsonReader): List<ContactItem.Event> {
        val out = mutableListOf<ContactItem.Event>()
        reader.beginArray()
        while (reader.hasNext()) {
            var type = ""
            var value = ""
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (reader.peek() != JsonToken.NULL) {
                    when (name) {
                        "type" -> type = reader.nextString()
                        "value" -> value = reader.nextString()
                        else -> reader.skipValue()
                    }
                } else {
                    reader.skipValue()
                }
            }

            out.add(
                ContactItem.Event(
                    type = type,
                    value = value
                )
            )
            reader.endObject()
        }
        reader.endArray()
        return out
    }

    /**
     * Shared by phones, emails, related names, URLs and SIP addresses. The "primary" value is read
     * with nextBoolean, so it must be a JSON boolean; a quoted string there makes the read throw.
     */
    private fun parseTypedValues(reader: JsonReader): List<ContactItem.TypedValue> {
        val out = mutableListOf<ContactItem.TypedValue>()
        reader.beginArray()

        while (reader.hasNext()) {
            var type = ""
            var value: String? = null
            var isPrimary: Boolean? = null
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (reader.peek() != JsonToken.NULL) {
                    when (name) {
                        "type" -> type = reader.nextString()
                        "value" -> value = reader.nextString()
                        "primary" -> isPrimary = reader.nextBoolean()
                        else -> reader.skipValue()
                    }
                } else {
                    reader.skipValue()
                }
            }

            reader.endObject()

            // Entries are appended in file order, and duplicates are kept as they are.
            out.add(
                ContactItem.TypedValue(
                    type = type,
                    value = value,
                    primary = isPrimary
                )
            )
        }
        reader.endArray()
        return out
    }

    /**
     * The "userId" key is matched in camelCase, unlike the snake_case keys read by
     * parseContactItem; type defaults to an empty string and the other fields to null.
     */
    private fun parseSocialProfiles(reader: JsonReader): List<ContactItem.SocialProfile> {
        val out = mutableListOf<ContactItem.SocialProfile>()
        reader.beginArray()

        while (reader.hasNext()) {
            var type = ""
            var label: String? = null
            var username: String? = null
            var userId: String? = null
            var url: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (reader.peek() != JsonToken.NULL) {
                    when (name) {
                        "type" -> type = reader.nextString()
                        "label" -> label = reader.nextString()
                        "username" -> username = reader.nextString()
                        "userId" -> userId = reader.nextString()
                        "url" -> url = reader.nextString()
                        else -> reader.skipValue()
                    }
                } else {
                    reader.skipValue()
                }
            }
            out.add(
                ContactItem.SocialProfile(
                    type = type,
                    label = label,
                    username = username,
                    userId = userId,
                    url = url
                )
            )
            reader.endObject()
        }
        // Closing the array here returns the reader to the enclosing card object, so
        // parseContactItem can continue with its next key.
        reader.endArray()
        return out
    }
}
