/*
 * Holds a month's timestamp and photo count, and makes the pair Parcelable. writeToParcel writes
 * the long and then the int, and the creator reads them back in that same order, so the two
 * methods must change together.
 */
package com.evsatro.cloudikephotos.core.data.dto

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class MonthSectionInfo(
    private val timestamp: Long,
    val photoCount: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeInt(photoCount)
    }

    class MonthSectionInfoCreator : Creator<MonthSectionInfo> {
        override fun createFromParcel(source: Parcel): MonthSectionInfo {
            return MonthSectionInfo(
                source.readLong(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<MonthSectionInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<MonthSectionInfo> = MonthSectionInfoCreator()
    }
}
