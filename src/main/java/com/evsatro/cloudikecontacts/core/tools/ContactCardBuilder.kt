/*
 * Converts a NativeContact read from the device into the ContactItem card model. Each typed list
 * is mapped entry by entry, and TypeConverter.cardType turns the native type and label into a card
 * type within that field's scope. Empty lists become null rather than empty collections, and text
 * fields pass through trimmedOrNull. The photo bytes become a Base64 string.
 */
package com.evsatro.cloudikecontacts.core.tools

import android.util.Base64

import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.evsatro.cloudikecontacts.core.tools.ContactCardBuilderKt.notEmpty
import com.evsatro.cloudikecontacts.core.tools.ContactCardBuilderKt.trimmedOrNull

/**
 * Holds no state, so one instance can build any number of cards.
 */
internal class ContactCardBuilder {

    fun build(contact: NativeContact): ContactItem {
        // NO_WRAP keeps the Base64 text on one line with no line breaks; a null photo stays null.
        val photo = contact.photo?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
        var phones: List<ContactItem.TypedValue>? = null
        // Phones with null or empty values are dropped first, so a contact with three numbers, one
        // of them blank, yields two entries; phones stays null unless notEmpty runs the block.
        contact.phones.filter { !it.value.isNullOrEmpty() }.let { list ->
            notEmpty(list) {
                // Non-primary numbers get primary = null rather than false, so only primary
                // numbers carry the flag.
                phones = it.map { item ->
                    ContactItem.TypedValue(
                        type = TypeConverter.cardType(item.type, item.label, TypeConverter.Scope.phone),
                        value = item.value,
                        primary = if (item.isPrimary) true else null,
                    )
                }
            }
        }
        var emails: List<ContactItem.TypedValue>? = null
        // Emails go through the same blank-value filter as phones but get no primary flag.
        contact.emails.filter { !it.value.isNullOrEmpty() }.let { list ->
            notEmpty(list) {
                emails = it.map { item ->
                    ContactItem.TypedValue(
                        type = TypeConverter.cardType(item.type, item.label, TypeConverter.Scope.email),
                        value = item.value,
                    )
                }
            }
        }
        // Unlike phones and emails, addresses are not filtered by value, and an empty list gives
        // null. The formatted address is kept unchanged, each component is trimmed, and the native
        // region goes into subject.
        val addresses = contact.postalAddresses.takeIf { it.isNotEmpty() }?.map {
            ContactItem.Address(
                type = TypeConverter.cardType(it.type, it.label, TypeConverter.Scope.address),
                value = it.formattedAddress,
                street = it.street?.let { trimmedOrNull(it) },
                city = it.city?.let { trimmedOrNull(it) },
                subject = it.region?.let { trimmedOrNull(it) },
                country = it.country?.let { trimmedOrNull(it) },
                postal = it.postcode?.let { trimmedOrNull(it) },
                pobox = it.pobox?.let { trimmedOrNull(it) },
                neighborhood = it.neighborhood?.let { trimmedOrNull(it) },
            )
        }
        val instantMessages = contact.impps.takeIf { it.isNotEmpty() }?.map {
            // The label also comes from cardType: protocol and customProtocol take the place of
            // type and label under the ImProtocol scope.
            ContactItem.InstantMessage(
                type = TypeConverter.cardType(it.type, it.label, TypeConverter.Scope.ImType),
                value = it.value,
                label = TypeConverter.cardType(
                    it.protocol, it.customProtocol, TypeConverter.Scope.ImProtocol
                ),
            )
        }
        // Events, relations, urls and SIP addresses all follow one pattern: null when the native
        // list is empty, otherwise one card entry per item with its value unchanged.
        val events = contact.events.takeIf { it.isNotEmpty() }?.map {
            ContactItem.Event(
                type = TypeConverter.cardType(it.type, it.label, TypeConverter.Scope.event),
                value = it.value,
            )
        }
        val relations = contact.relations.takeIf { it.isNotEmpty() }?.map {
            ContactItem.TypedValue(
                type = TypeConverter.cardType(it.type, it.label, TypeConverter.Scope.relation),
                value = it.value
            )
        }
        val urls = contact.urls.takeIf { it.isNotEmpty() }?.map {
            ContactItem.TypedValue(
                type = TypeConverter.cardType(it.type, it.label, TypeConverter.Scope.url),
                value = it.value
            )
        }
        val sipAddresses = contact.sipAddresses.takeIf { it.isNotEmpty() }?.map {
            ContactItem.TypedValue(
                type = TypeConverter.cardType(it.type, it.label, TypeConverter.Scope.sip),
                value = it.value
            )
        }
        // Some name fields are renamed on the card: middle becomes additional, phonetic becomes
        // yomi, display name becomes fullName and company becomes organization. Every text field
        // is trimmed, and a null native value stays null.
        return ContactItem(
            deviceContactId = contact.id,
            prefix = contact.prefix?.let { trimmedOrNull(it) },
            givenName = contact.givenName?.let { trimmedOrNull(it) },
            additionalName = contact.middleName?.let { trimmedOrNull(it) },
            familyName = contact.familyName?.let { trimmedOrNull(it) },
            suffix = contact.suffix?.let { trimmedOrNull(it) },
            yomiGivenName = contact.phoneticGivenName?.let { trimmedOrNull(it) },
            yomiAdditionalName = contact.phoneticMiddleName?.let { trimmedOrNull(it) },
            yomiFamilyName = contact.phoneticFamilyName?.let { trimmedOrNull(it) },
            yomiName = contact.phoneticName?.let { trimmedOrNull(it) },
            yomiOrganization = contact.phoneticOrganizationName?.let { trimmedOrNull(it) },
            fullName = contact.displayName?.let { trimmedOrNull(it) },
            initials = contact.initials?.let { trimmedOrNull(it) },
            shortName = contact.shortName?.let { trimmedOrNull(it) },
            nickname = contact.nickname?.let { trimmedOrNull(it) },
            maidenName = contact.maidenName?.let { trimmedOrNull(it) },
            organization = contact.company?.let { trimmedOrNull(it) },
            department = contact.department?.let { trimmedOrNull(it) },
            jobTitle = contact.jobTitle?.let { trimmedOrNull(it) },
            note = contact.note?.let { trimmedOrNull(it) },
            photo = photo,
            phones = phones,
            emails = emails,
            postalAddresses = addresses,
            impps = instantMessages,
            events = events,
            relations = relations,
            urls = urls,
            sipAddresses = sipAddresses,
        )
    }
}
