/*
 * Carries one year's timestamp and its month sections across Android Parcels, writing and reading
 * the fields by hand in the same order.
 */
package com.evsatro.sdk.photos.features.timeline.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class YearSectionInfo(
    val timestamp: Long,
    val monthSections: List<MonthSectionInfo>,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<YearSectionInfo> {
        override fun createFromParcel(parcel: Parcel): YearSectionInfo = YearSectionInfo(
            timestamp = parcel.readLong(),
            monthSections = List(parcel.readInt()) {
                parcelableCreator<MonthSectionInfo>().createFromParcel(parcel)
            },
        )

        override fun newArray(size: Int): Array<YearSectionInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(timestamp)
            // The size must come before the entries, because createFromParcel reads it first to
            // know how many entries follow.
            writeInt(monthSections.size)
            monthSections.forEach { it.writeToParcel(this, flags) }
        }
    }
}
