/*
 * Holds a timeline's optional cover photo plus its photo, video and trash counts, and converts
 * them to and from an Android Parcel. writeToParcel and Creator must read and write the same
 * fields in the same order.
 */
package com.evsatro.sdk.photos.features.timeline.summary.data

import android.os.Parcel
import android.os.Parcelable
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

data class TimelineSummary(
    val cover: PhotoItem?,
    val photoCount: Int,
    val videoCount: Int,
    val trashCount: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A leading flag marks whether the optional cover follows
            if (cover == null) writeInt(0)
            else {
                writeInt(1)
                cover.writeToParcel(dest, flags)
            }
            writeInt(photoCount)
            writeInt(videoCount)
            writeInt(trashCount)
        }
    }

    class Creator : Parcelable.Creator<TimelineSummary> {
        /**
         * Any flag other than 0 means a PhotoItem follows. Kotlin evaluates arguments left to
         * right, so the three counts are read back as photo, video and trash.
         */
        override fun createFromParcel(source: Parcel) = with(source) {
            TimelineSummary(
                if (readInt() == 0) null
                else PhotoItem.CREATOR.createFromParcel(source),
                readInt(),
                readInt(),
                readInt(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TimelineSummary>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineSummary> = Creator()
    }
}
