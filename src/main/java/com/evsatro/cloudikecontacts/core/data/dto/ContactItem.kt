/*
 * Defines a contact record that Gson fills from JSON through the SerializedName keys and that
 * Android passes between components as a Parcelable. The nested types hold the multi-valued
 * entries: phones, emails, related names, URLs and SIP addresses use TypedValue, and the other
 * lists each have their own type. Every writeToParcel writes its fields in a fixed sequence, and
 * the matching CREATOR reads them back in exactly that sequence, because a Parcel stores no field
 * names or tags. Adding, removing or reordering a field therefore means changing the writer and
 * the reader together, in the outer class and in any nested type involved. The hand-written
 * toString overrides replace the data-class defaults while keeping a similar text shape.
 */
package com.evsatro.cloudikecontacts.core.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON object or a caller may leave any of
 * them out. Note the key mapping: JSON "card_hash" fills id, while JSON "id" fills
 * deviceContactId. In a Parcel the record is 23 strings followed by 9 list blocks.
 */
data class ContactItem(
    @SerializedName("card_hash") val id: String? = null,
    @SerializedName("id") val deviceContactId: String? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("given_name") val givenName: String? = null,
    @SerializedName("additional_name") val additionalName: String? = null,
    @SerializedName("family_name") val familyName: String? = null,
    @SerializedName("yomi_name") val yomiName: String? = null,
    @SerializedName("yomi_given_name") val yomiGivenName: String? = null,
    @SerializedName("yomi_additional_name") val yomiAdditionalName: String? = null,
    @SerializedName("yomi_family_name") val yomiFamilyName: String? = null,
    @SerializedName("yomi_organization") val yomiOrganization: String? = null,
    @SerializedName("prefix") val prefix: String? = null,
    @SerializedName("suffix") val suffix: String? = null,
    @SerializedName("maiden_name") val maidenName: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("short_name") val shortName: String? = null,
    @SerializedName("organization") val organization: String? = null,
    @SerializedName("department") val department: String? = null,
    @SerializedName("job_title") val jobTitle: String? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("note") val note: String? = null,

    @SerializedName("phone_numbers") val phones: List<TypedValue>? = null,
    @SerializedName("email_addresses") val emails: List<TypedValue>? = null,
    @SerializedName("postal_addresses") val postalAddresses: List<Address>? = null,

    @SerializedName("IMPPs") val impps: List<InstantMessage>? = null,
    @SerializedName("events") val events: List<Event>? = null,
    @SerializedName("related_names") val relations: List<TypedValue>? = null,
    @SerializedName("URLs") val urls: List<TypedValue>? = null,
    @SerializedName("sip_addresses") val sipAddresses: List<TypedValue>? = null,
    @SerializedName("social_profiles") val socialProfiles: List<SocialProfile>? = null,
) : Parcelable {
    // The type is required, while value and primary may be absent.
    data class TypedValue(
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: String? = null,
        @SerializedName("primary") val primary: Boolean? = null
    ) : Parcelable {
        /**
         * Produces a compact form rather than the data-class form. For example, type "mobile" with
         * value "555" gives "(mobile:555)", and a null value prints as "(mobile:null)". The
         * primary flag is left out.
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append('(').append(type).append(':')
            return sb.append(value).append(')').toString()
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0
        /**
         * Writes type, then value, then the primary flag, which is the order createFromParcel
         * reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(type)
            writeString(value)
            // Nullable flag: 0 when absent, else 1 followed by the value
            if (primary == null) writeInt(0) else {
                writeInt(1)
                // A Boolean? needs one or two ints. null writes just 0, true writes 1,1 and false
                // writes 1,0.
                writeInt(if (primary) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TypedValue> {
                // Arguments are evaluated left to right, so the reads follow the write order. The
                // !! throws NullPointerException if a null type was written. The primary value is
                // decoded as follows: a first int of 0 gives null, otherwise the next int gives
                // true when it is nonzero.
                override fun createFromParcel(parcel: Parcel) = TypedValue(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )

                // Returns an array of the requested size with every slot null, as
                // Parcelable.Creator requires.
                override fun newArray(size: Int) = arrayOfNulls<TypedValue>(size)
            }
        }
    }

    // Only type is non-null. The other eight strings are nullable and have no defaults, so a
    // caller must pass every argument.
    data class Address(
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: String?,
        @SerializedName("street") val street: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("subject") val subject: String?,
        @SerializedName("country") val country: String?,
        @SerializedName("postal") val postal: String?,
        @SerializedName("pobox") val pobox: String?,
        @SerializedName("neighborhood") val neighborhood: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the nine strings in declaration order. createFromParcel below reads them back in
         * that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) =
            parcel.run {
                writeString(type)
                writeString(value)
                writeString(street)
                writeString(city)
                writeString(subject)
                writeString(country)
                writeString(postal)
                writeString(pobox)
                writeString(neighborhood)
            }

        /**
         * Builds the same "Name(field=value, ...)" text that a data class would produce, with null
         * fields shown as "null".
         */
        override fun toString(): String {
            val sb = StringBuilder().apply {
                append("Address(type=")
                append(type)
                append(", value=")
                append(value)
                append(", street=")
                append(street)
                append(", city=")
                append(city)
                append(", subject=")
                append(subject)
                append(", country=")
                append(country)
                append(", postal=")
                append(postal)
                append(", pobox=")
                append(pobox)
                append(", neighborhood=")
            }
            return sb.append(neighborhood).append(')').toString()
        }

        /**
         * Because this companion object is named CREATOR, it is also the static creator that
         * Android finds for Address.
         */
        companion object CREATOR : Parcelable.Creator<Address> {
            /**
             * The first read is type and is unwrapped with !!. The remaining eight reads stay
             * nullable.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Address(
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }

    // Unlike the other nested types, value is the required field here and type may be null.
    data class InstantMessage(
        @SerializedName("type") val type: String?,
        @SerializedName("value") val value: String,
        @SerializedName("label") val label: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes type, value, then label. The reader must unwrap the second string, not the first.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) =
            parcel.run {
                writeString(type)
                writeString(value)
                writeString(label)
            }

        /**
         * The result looks like "InstantMessage(type=null, value=x, label=null)" when only value
         * is set.
         */
        override fun toString(): String {
            val sb = StringBuilder().apply {
                append("InstantMessage(type=")
                append(type)
                append(", value=")
                append(value)
                append(", label=")
            }
            return sb.append(label).append(')').toString()
        }

        companion object CREATOR : Parcelable.Creator<InstantMessage> {
            /**
             * The !! sits on the second read, matching value's position in the write order.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                InstantMessage(
                    readString(),
                    readString()!!,
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<InstantMessage>(size)
        }
    }

    // Both fields are required, so neither can be written as null without createFromParcel
    // throwing.
    data class Event(
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: String
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes type first and value second.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(type)
            writeString(value)
        }

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("Event(type=").append(type).append(", value=")
            return sb.append(value).append(')').toString()
        }

        companion object CREATOR : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event = parcel.run {
                // Both reads are unwrapped with !!. Left-to-right evaluation makes the first read
                // fill type.
                Event(readString()!!, readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<Event>(size)
        }
    }

    // Only type is required. Label, username, userId and url may each be null.
    data class SocialProfile(
        @SerializedName("type") val type: String,
        @SerializedName("label") val label: String?,
        @SerializedName("username") val username: String?,
        @SerializedName("userId") val userId: String?,
        @SerializedName("url") val url: String?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the five fields in declaration order, which must match the argument order in
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(type)
            writeString(label)
            writeString(username)
            writeString(userId)
            writeString(url)
        }

        override fun toString(): String {
            val sb = StringBuilder().apply {
                append("SocialProfile(type=")
                append(type)
                append(", label=")
                append(label)
                append(", username=")
                append(username)
                append(", userId=")
                append(userId)
                append(", url=")
            }
            return sb.append(url).append(')').toString()
        }

        companion object CREATOR : Parcelable.Creator<SocialProfile> {
            /**
             * The first string is unwrapped with !! as type, and the next four fill label,
             * username, userId and url in that order.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                SocialProfile(
                    readString()!!, readString(), readString(),
                    readString(), readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SocialProfile>(size)
        }
    }

    // Returns 0; like the nested types, no file descriptors are written.
    override fun describeContents(): Int = 0

    // Each list is written as a presence flag (0/1), then its size and items
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        // Writes the 23 scalar strings in constructor order, which createFromParcel relies on
        // positionally.
        writeString(id)
        writeString(deviceContactId)
        writeString(fullName)
        writeString(givenName)
        writeString(additionalName)
        writeString(familyName)
        writeString(yomiName)
        writeString(yomiGivenName)
        writeString(yomiAdditionalName)
        writeString(yomiFamilyName)
        writeString(yomiOrganization)
        writeString(prefix)
        writeString(suffix)
        writeString(maidenName)
        writeString(nickname)
        writeString(gender)
        writeString(initials)
        writeString(shortName)
        writeString(organization)
        writeString(department)
        writeString(jobTitle)
        writeString(photo)
        writeString(note)
        if (phones == null) writeInt(0) else {
            writeInt(1)
            // The size is written before the items so that the reader knows how many records to
            // consume. For example, two phones give 1, 2, then two TypedValue records. An empty
            // list writes 1, 0 and reads back as an empty list, which stays distinct from null (a
            // single 0).
            phones.toTypedArray().apply {
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        if (emails == null) writeInt(0) else {
            writeInt(1)
            emails.toTypedArray().apply {
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        // Addresses are written with Address.writeToParcel, so the reader must use Address.CREATOR
        // at this position.
        if (postalAddresses == null) writeInt(0) else {
            writeInt(1)
            postalAddresses.toTypedArray().apply {
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        // Instant messages sit fourth among the lists, and the reader decodes them with
        // InstantMessage.CREATOR.
        if (impps == null) writeInt(0) else {
            writeInt(1)
            impps.toTypedArray().apply {
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        if (events == null) writeInt(0) else {
            writeInt(1)
            events.toTypedArray().apply {
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        if (relations == null) writeInt(0) else {
            writeInt(1)
            relations.toTypedArray().apply {
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        if (urls == null) writeInt(0) else {
            writeInt(1)
            urls.toTypedArray().apply {
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        if (sipAddresses == null) writeInt(0) else {
            writeInt(1)
            sipAddresses.toTypedArray().apply {
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        // Social profiles are the last block. Anything added after this point must also be read
        // after the social profiles in createFromParcel.
        if (socialProfiles == null) writeInt(0) else {
            writeInt(1)
            socialProfiles.toTypedArray().apply {
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    // The named companion object serves as the static creator for ContactItem.
    companion object CREATOR : Parcelable.Creator<ContactItem> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The 23 readString calls fill the scalar fields positionally. The nine conditional
            // blocks then fill phones, emails, addresses, impps, events, relations, urls,
            // sipAddresses and socialProfiles in that order.
            ContactItem(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else {
                    // The presence flag has already been consumed by the if condition, so this
                    // read takes the size.
                    val size = readInt()
                    // List(size) runs the lambda once per index in ascending order. Each run
                    // consumes exactly one element record from the shared Parcel position, and a
                    // size of 0 yields an empty list without reading further.
                    List(size) {
                        TypedValue.CREATOR.createFromParcel(parcel)
                    }
                },
                if (readInt() == 0) null else {
                    val size = readInt()
                    List(size) {
                        TypedValue.CREATOR.createFromParcel(parcel)
                    }
                },
                if (readInt() == 0) null else {
                    // This is the third block, so its elements are decoded as Address to match
                    // postalAddresses in the writer.
                    val size = readInt()
                    List(size) {
                        Address.CREATOR.createFromParcel(parcel)
                    }
                },
                if (readInt() == 0) null else {
                    val size = readInt()
                    List(size) {
                        InstantMessage.CREATOR.createFromParcel(parcel)
                    }
                },
                if (readInt() == 0) null else {
                    // The fifth block holds events. Event's creator reads two strings per element,
                    // both unwrapped with !!.
                    val size = readInt()
                    List(size) {
                        Event.CREATOR.createFromParcel(parcel)
                    }
                },
                if (readInt() == 0) null else {
                    // The sixth, seventh and eighth blocks (relations, urls, sipAddresses) all
                    // reuse TypedValue.CREATOR. Swapping any two of them keeps the format readable
                    // but puts the data into the wrong fields.
                    val size = readInt()
                    List(size) {
                        TypedValue.CREATOR.createFromParcel(parcel)
                    }
                },
                if (readInt() == 0) null else {
                    val size = readInt()
                    List(size) {
                        TypedValue.CREATOR.createFromParcel(parcel)
                    }
                },
                if (readInt() == 0) null else {
                    val size = readInt()
                    List(size) {
                        TypedValue.CREATOR.createFromParcel(parcel)
                    }
                },
                if (readInt() == 0) null else {
                    // The last block is read with SocialProfile.CREATOR, mirroring the final block
                    // of writeToParcel.
                    val size = readInt()
                    List(size) {
                        SocialProfile.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        /**
         * Allocates a ContactItem array of the given size with every slot null, for bulk Parcel
         * reads.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContactItem>(size)
    }
}
