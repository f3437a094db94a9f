/*
 * Holds one person's record as six strings and makes it Parcelable, so it can be written to an
 * Android Parcel and rebuilt from one. writeToParcel and CREATOR must handle the fields in the
 * same order.
 */
package com.evsatro.sdk.documentwallet.persons

import android.os.Parcel
import android.os.Parcelable

data class Person(
    val id: String,
    val createdAt: String,
    val updatedAt: String,
    val name: String,
    val colorId: String,
    val linkSelf: String
) : Parcelable {
    /**
     * Writes the fields in constructor order. createFromParcel reads them back by position, so
     * reordering either side silently swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(name)
        dest.writeString(colorId)
        dest.writeString(linkSelf)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Person> = object : Parcelable.Creator<Person> {
            // Each readString result is asserted non-null with !!, so a parcel holding a null
            // string throws NullPointerException instead of building a Person.
            override fun createFromParcel(source: Parcel): Person = Person(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<Person?> = arrayOfNulls(size)
        }
    }
}
