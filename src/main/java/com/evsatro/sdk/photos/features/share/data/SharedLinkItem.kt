/*
 * Models a shared album link and the settings used to create one, and makes both Parcelable so
 * they can pass between Android components. Each class writes its fields in a fixed order, and its
 * Parcel constructor reads them back in exactly that order. Nullable enum, number and list fields
 * are preceded by an int flag (0 absent, 1 present), while nullable strings are written directly.
 * Enums travel by constant name. Configuration also checks that type, password and collaborators
 * agree before a link is created.
 */
package com.evsatro.sdk.photos.features.share.data

import android.os.Parcel
import android.os.Parcelable
import java.security.InvalidParameterException

/**
 * All date-like fields and the link are kept as raw strings; nothing here parses or checks them.
 */
data class SharedLinkItem(
    val albumId: String,
    val type: Type? = null,
    val createdAt: String,
    val updatedAt: String,
    val expires: String? = null,
    val permission: Permission? = null,
    val collaboratorsCount: Int? = null,
    val link: String
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. Each !! throws if a required string
     * comes back null. valueOf throws IllegalArgumentException if the stored name matches no
     * constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Permission.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
    )

    data class Configuration(
        val type: Type? = null,
        val password: String? = null,
        val expires: String? = null,
        val permission: Permission? = null,
        val collaborators: List<Collaborator>? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.run { if (readInt() == 0) null else Type.valueOf(readString()!!) },
            parcel.readString(),
            parcel.readString(),
            parcel.run { if (readInt() == 0) null else Permission.valueOf(readString()!!) },
            parcel.run {
                // The first int is the presence flag and the second is the list size. For flag 1
                // and size 2, List then reads two collaborators, two strings each, from the same
                // parcel.
                if (readInt() == 0) null
                else List(readInt()) { Collaborator.CREATOR.createFromParcel(parcel) }
            },
        )

        /**
         * Validates correctness of configuration for link creation
         * @param throws Is set to true if needed verification errors to be thrown
         * @return true if validation has been passed successfully, otherwise false
         * @throws [InvalidParameterException] if throws = true and any issues found.
         * */
        internal fun isValidForCreate(throws: Boolean = false): Boolean {
            // A null type falls into the else branch and is checked exactly like PUBLIC. For
            // example, type null with password "x" returns false, or throws if throws is true.
            when (type) {
                Type.PASSWORD_PROTECTED -> {
                    // A null, empty or whitespace password is rejected here. The other branches
                    // check only for null, so an empty password "" still fails for PUBLIC and
                    // LIST_OF_USERS.
                    if (password.isNullOrBlank()) {
                        if (throws) throw InvalidParameterException("Password cannot be null or blank")
                        else return false
                    }

                    if (collaborators == null) {
                        return true
                    } else {
                        if (throws) throw InvalidParameterException("Collaborators should not be specified if the link type is PASSWORD_PROTECTED")
                        else return false
                    }
                }
                Type.LIST_OF_USERS -> {
                    if (password != null) {
                        if (throws) throw InvalidParameterException("The password must not be specified if the link is of type type LIST_OF_USERS")
                        else return false
                    }

                    // Only null is rejected, so an empty collaborators list passes validation for
                    // LIST_OF_USERS.
                    if (collaborators != null) {
                        return true
                    } else {
                        if (throws) throw InvalidParameterException("The list of users cannot be null if the link is of type LIST_OF_USERS")
                        else return false
                    }
                }
                else -> {
                    if (password != null) {
                        if (throws) throw InvalidParameterException("The password must not be specified if the link is of type PUBLIC")
                        else return false
                    }
                    if (collaborators == null) {
                        return true
                    } else {
                        if (throws) throw InvalidParameterException("Collaborators should not be specified if the link type is PUBLIC")
                        else return false
                    }
                }
            }
        }

        // The field order and flags here must stay in step with the Configuration(parcel)
        // constructor. Any change on one side shifts every later read.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                if (type == null) writeInt(0)
                else {
                    writeInt(1)
                    writeString(type.name)
                }
                writeString(password)
                writeString(expires)
                if (permission == null) writeInt(0)
                else {
                    writeInt(1)
                    writeString(permission.name)
                }
                if (collaborators == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(collaborators.size)
                    // Collaborators are written inline with no per-item flag, which matches the
                    // constructor calling createFromParcel once per counted item.
                    collaborators.forEach { it.writeToParcel(this, flags) }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Configuration> {
            override fun createFromParcel(parcel: Parcel): Configuration {
                return Configuration(parcel)
            }

            override fun newArray(size: Int): Array<Configuration?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Collaborator(
        val phoneOrEmail: String,
        val permission: Permission
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            Permission.valueOf(parcel.readString()!!)
        )

        /**
         * Writes exactly two strings, which is the fixed width the list reader in Configuration
         * relies on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(phoneOrEmail)
            // The permission is stored by constant name, such as "VIEW_ONLY", not by its value
            // "read", because the reader uses valueOf.
            parcel.writeString(permission.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Collaborator> {
            override fun createFromParcel(parcel: Parcel): Collaborator {
                return Collaborator(parcel)
            }

            override fun newArray(size: Int): Array<Collaborator?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The value string ("read" or "write") differs from the constant name. Parcels store only the
     * name.
     */
    enum class Permission(val value: String) {
        VIEW_ONLY("read"),
        ALLOW_EDITING("write")
    }

    /**
     * The value strings ("all", "password", "collaborators") differ from the constant names.
     * Parcels store only the name.
     */
    enum class Type(val value: String) {
        PUBLIC("all"), PASSWORD_PROTECTED("password"), LIST_OF_USERS("collaborators");
    }

    /**
     * Writes fields in the order the SharedLinkItem(parcel) constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(albumId)
            if (type == null) writeInt(0)
            else {
                writeInt(1)
                writeString(type.name)
            }
            writeString(createdAt)
            writeString(updatedAt)
            // A null expires is written as a null string without a flag, and readString returns
            // null on the way back.
            writeString(expires)
            if (permission == null) writeInt(0)
            else {
                writeInt(1)
                writeString(permission.name)
            }
            // A flag precedes the count so that null can be told apart from a real number such as
            // 0.
            if (collaboratorsCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(collaboratorsCount)
            }
            writeString(link)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery can find it through
     * the class.
     */
    companion object CREATOR : Parcelable.Creator<SharedLinkItem> {
        override fun createFromParcel(parcel: Parcel): SharedLinkItem {
            return SharedLinkItem(parcel)
        }

        override fun newArray(size: Int): Array<SharedLinkItem?> {
            return arrayOfNulls(size)
        }
    }
}
