/*
 * Models a shared link to a file, with its type, dates, permission, collaborator count and URL,
 * and the nested Configuration that carries settings for creating or editing such a link.
 * Configuration's two validators check the rules that link types place on password and
 * collaborators. Each class writes its fields to a Parcel in a fixed order, and its CREATOR reads
 * them back in exactly that order. Nullable enums and the count are preceded by an int flag, 0 for
 * null and 1 for present. Enums travel by constant name and are restored with Enum.valueOf, and
 * collaborators are written inline inside Configuration's parcel.
 */
package com.evsatro.sdk.files.data

import android.os.Parcel
import android.os.Parcelable
import java.security.InvalidParameterException

data class SharedLinkItem(
    val fileItemId: String,
    val fileName: String,
    val type: Type? = null,
    val createdAt: String,
    val updatedAt: String,
    val expires: String? = null,
    val permission: Permission? = null,
    val collaboratorsCount: Int? = null,
    val link: String,
) : Parcelable {

    /**
     * The parcel code stores the constant name, not value, so renaming a constant makes
     * Enum.valueOf throw IllegalArgumentException on parcels that carry the old name.
     */
    enum class Type(val value: String) {
        PUBLIC("all"),
        PASSWORD_PROTECTED("password"),
        LIST_OF_USERS("collaborators")
    }

    data class Configuration(
        val type: Type? = null,
        val password: String? = null,
        val expires: String? = null,
        val permission: Permission? = null,
        val collaborators: List<Collaborator>? = null
    ) : Parcelable {

        /**
         * Each branch returns true only when every check passes. Otherwise it throws when
         * throwException is true, or falls through to return false. LIST_OF_USERS needs
         * collaborators non-null (an empty list passes) and password null. PASSWORD_PROTECTED
         * needs a non-blank password and no collaborators. For example, password "  " with
         * PASSWORD_PROTECTED gives false.
         */
        fun isValidForCreate(throwException: Boolean = false): Boolean {
            when (type) {
                Type.LIST_OF_USERS -> {
                    if (password != null) {
                        if (throwException)
                            throw InvalidParameterException("The password must not be specified if the link is of type type LIST_OF_USERS")
                    } else if (collaborators == null) {
                        if (throwException)
                            throw InvalidParameterException("The list of users cannot be null if the link is of type LIST_OF_USERS")
                    } else {
                        return true
                    }
                }

                Type.PASSWORD_PROTECTED -> {
                    if (password.isNullOrBlank()) {
                        if (throwException)
                            throw InvalidParameterException("Password cannot be null or blank")
                    } else if (collaborators != null) {
                        if (throwException)
                            throw InvalidParameterException("Collaborators should not be specified if the link type is PASSWORD_PROTECTED")
                    } else {
                        return true
                    }
                }

                else -> {
                    // Covers both PUBLIC and a null type, so an unset type must also carry neither
                    // password nor collaborators.
                    if (password != null) {
                        if (throwException)
                            throw InvalidParameterException("The password must not be specified if the link is of type PUBLIC")
                    } else if (collaborators != null) {
                        if (throwException)
                            throw InvalidParameterException("Collaborators should not be specified if the link type is PUBLIC")
                    } else {
                        return true
                    }
                }
            }
            // Reached only when a check failed and throwException was false.
            return false
        }

        /**
         * Unlike isValidForCreate, LIST_OF_USERS here accepts null collaborators.
         * PASSWORD_PROTECTED also depends on the type of oldSharedLinkItem. For example, an old
         * PUBLIC link edited to PASSWORD_PROTECTED with a null password fails. The same edit on an
         * old PASSWORD_PROTECTED link passes.
         */
        fun isValidForEdit(throwException: Boolean = false, oldSharedLinkItem: SharedLinkItem): Boolean {
            when (type) {
                Type.LIST_OF_USERS -> {
                    if (password != null) {
                        if (throwException)
                            throw InvalidParameterException("The password must not be specified if the link is of type type LIST_OF_USERS")
                    } else {
                        return true
                    }
                }

                Type.PASSWORD_PROTECTED -> {
                    // A link that is already password protected may leave the password unset (null)
                    if (oldSharedLinkItem.type == Type.PASSWORD_PROTECTED) {
                        // A null password passes on this path. Only a present but blank value such
                        // as "" is rejected.
                        if (password != null && password.isBlank()) {
                            if (throwException)
                                throw InvalidParameterException("Password cannot be null or blank")
                        } else if (collaborators != null) {
                            if (throwException)
                                throw InvalidParameterException("Collaborators should not be specified if the link type is PASSWORD_PROTECTED")
                        } else {
                            return true
                        }
                    } else {
                        // Switching an existing link to PASSWORD_PROTECTED, or one whose old type
                        // is null, requires a real password, as on create.
                        if (password.isNullOrBlank()) {
                            if (throwException)
                                throw InvalidParameterException("Password cannot be null or blank")
                        } else if (collaborators != null) {
                            if (throwException)
                                throw InvalidParameterException("Collaborators should not be specified if the link type is PASSWORD_PROTECTED")
                        } else {
                            return true
                        }
                    }
                }

                else -> {
                    // PUBLIC and a null type follow the same rules as on create, whatever the old
                    // link's type was.
                    if (password != null) {
                        if (throwException)
                            throw InvalidParameterException("The password must not be specified if the link is of type PUBLIC")
                    } else if (collaborators != null) {
                        if (throwException)
                            throw InvalidParameterException("Collaborators should not be specified if the link type is PUBLIC")
                    } else {
                        return true
                    }
                }
            }
            // Reached only when a check failed and throwException was false.
            return false
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is: type flag and name, password, expires, permission flag and name, then
         * collaborators flag, size and entries. writeString accepts null for password and expires,
         * so they need no flag. Changing this order requires the same change in
         * CREATOR.createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            type.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeString(it.name)
                }
            }
            parcel.writeString(password)
            parcel.writeString(expires)
            permission.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeString(it.name)
                }
            }
            // The flag keeps a null list distinct from an empty one. An empty list writes 1 then
            // size 0, and a null list writes only 0.
            collaborators.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.forEach { collaborator ->
                        collaborator.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Configuration> {
            override fun createFromParcel(parcel: Parcel): Configuration {
                // Kotlin evaluates arguments left to right, so the reads happen in constructor
                // order: type, password, expires, permission, collaborators. This matches
                // writeToParcel's write order.
                return Configuration(
                    if (parcel.readInt() == 0) null else java.lang.Enum.valueOf(
                        Type::class.java,
                        parcel.readString()!!
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else java.lang.Enum.valueOf(
                        Permission::class.java,
                        parcel.readString()!!
                    ),
                    if (parcel.readInt() == 0) null else {
                        // Reads the size written before the entries. Each Collaborator then
                        // consumes exactly its two strings, leaving the parcel positioned after
                        // the list.
                        val size = parcel.readInt()
                        ArrayList<Collaborator>(size).apply {
                            repeat(size) {
                                this.add(Collaborator.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            /**
             * Returns an array of the requested size filled with nulls, as Parcelable.Creator
             * expects.
             */
            override fun newArray(size: Int): Array<Configuration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A collaborator entry pairs a phone number or email with the permission granted to it.
     */
    data class Collaborator(
        val phoneOrEmail: String,
        val permission: Permission
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Both fields are non-null, so no presence flags are written, and the reader's !! relies
         * on that.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(phoneOrEmail)
            parcel.writeString(permission.name)
        }

        companion object CREATOR : Parcelable.Creator<Collaborator> {
            /**
             * Reads phoneOrEmail, then the permission name, in the order writeToParcel wrote them.
             */
            override fun createFromParcel(parcel: Parcel): Collaborator {
                return Collaborator(parcel.readString()!!, java.lang.Enum.valueOf(
                    Permission::class.java,
                    parcel.readString()!!
                ))
            }

            override fun newArray(size: Int): Array<Collaborator?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Also parceled by constant name, so the same rule about renaming applies as for Type.
     */
    enum class Permission(val value: String) {
        VIEW_ONLY("read"), ALLOW_EDITING("write")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is: fileItemId, fileName, type flag and name, createdAt, updatedAt, expires,
     * permission flag and name, count flag and value, link. The count needs its own flag because
     * an Int has no null form in the parcel. A null count writes 0, while a count of 0 writes 1
     * then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileItemId)
        parcel.writeString(fileName)
        type.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(expires)
        permission.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        // Distinguishes an absent count from a zero count, as described for the write order above.
        collaboratorsCount.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<SharedLinkItem> {
        override fun createFromParcel(parcel: Parcel): SharedLinkItem {
            // Non-null fields are read with !!, so a parcel written with null in one of them would
            // throw here. Expires is nullable and is read as is.
            return SharedLinkItem(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else java.lang.Enum.valueOf(
                    Type::class.java,
                    parcel.readString()!!
                ),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else java.lang.Enum.valueOf(
                    Permission::class.java,
                    parcel.readString()!!
                ),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<SharedLinkItem?> {
            return arrayOfNulls(size)
        }
    }
}
