/*
 * Holds one contact as plain mutable data: account identity, name parts, organization details, a
 * note, raw photo bytes, and lists of typed entries such as phones, emails and addresses. Each
 * entry type pairs an integer type code, defaulting to 0, with an optional label and either a
 * value or, for PostalAddress, address parts; Impp also carries a protocol. Every property has a
 * default, so an instance can be built empty and filled field by field.
 */
package com.evsatro.cloudikecontacts.core.tools

/**
 * Each default ArrayList is created anew on every construction, so separate instances never share
 * a list, but copy() reuses the same list objects, so adding to a copy's phones also changes the
 * original's.
 */
data class NativeContact (
    var accountName: String? = null,
    var accountType: String? = null,
    var id: String? = null,
    var displayName: String? = null,
    var givenName: String? = null,
    var familyName: String? = null,
    var prefix: String? = null,
    var middleName: String? = null,
    var suffix: String? = null,
    var phoneticName: String? = null,
    var phoneticGivenName: String? = null,
    var phoneticMiddleName: String? = null,
    var phoneticFamilyName: String? = null,
    var phoneticOrganizationName: String? = null,
    var nickname: String? = null,
    var maidenName: String? = null,
    var initials: String? = null,
    var shortName: String? = null,
    var company: String? = null,
    var department: String? = null,
    var jobTitle: String? = null,
    var note: String? = null,
    var photo: ByteArray? = null,
    var phones: ArrayList<Phone> = ArrayList(),
    var emails: ArrayList<Email> = ArrayList(),
    var urls: ArrayList<Url> = ArrayList(),
    var relations: ArrayList<Relation> = ArrayList(),
    var impps: ArrayList<Impp> = ArrayList(),
    var events: ArrayList<Event> = ArrayList(),
    var sipAddresses: ArrayList<Sip> = ArrayList(),
    var postalAddresses: ArrayList<PostalAddress> = ArrayList()
) {
    /**
     * Phone and Email allow a null value and carry two primary flags, both false unless set; the
     * other entry types default value to an empty string instead.
     */
    data class Phone(
        val type: Int = 0,
        val value: String? = null,
        val label: String? = null,
        val isPrimary: Boolean = false,
        val isSuperPrimary: Boolean = false
    ) {}

    data class Email(
        val type: Int = 0,
        val value: String? = null,
        val label: String? = null,
        val isPrimary: Boolean = false,
        val isSuperPrimary: Boolean = false,
    )

    data class Url(
        val type: Int = 0,
        val value: String = "",
        val label: String? = null

    )

    data class Relation(
        val type: Int = 0,
        val value: String = "",
        val label: String? = null

    )

    /**
     * protocol is an integer code kept apart from type, and customProtocol is free text stored
     * beside it.
     */
    data class Impp(
        val type: Int = 0,
        val value: String = "",
        val label: String? = null,
        val protocol: Int = 0,
        val customProtocol: String? = null

    )

    data class Event(
        val type: Int = 0,
        val value: String = "",
        val label: String? = null
    )

    data class Sip(
        val type: Int = 0,
        val value: String = "",
        val label: String? = null

    )

    /**
     * There is no single value field here; formattedAddress sits beside the separate street, city
     * and country parts, and any of them may be null.
     */
    data class PostalAddress(
        val type: Int = 0,
        val formattedAddress: String? = null,
        val label: String? = null,
        val street: String? = null,
        val pobox: String? = null,
        val neighborhood: String? = null,
        val city: String? = null,
        val region: String? = null,
        val postcode: String? = null,
        val country: String? = null
    )

}
