/*
 * Carries a snapshot of upload state across Parcel boundaries: writeToParcel flattens the factor
 * set into its size followed by each enum name, then the three counters, and CREATOR reads the
 * same fields back in the same order.
 */
package com.evsatro.sdk.photos.upload.data

import android.os.Parcel
import android.os.Parcelable

data class UploaderStatus(
    val inactiveFactors: Set<UploadFactor>,
    val activeMediaCount: Int,
    val inQueuePhotoCount: Int,
    val inQueueVideoCount: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many name strings to read back.
        dest.writeInt(inactiveFactors.size)
        inactiveFactors.forEach {
            dest.writeString(it.name)
        }
        // These three ints must stay in the order that createFromParcel reads them, because Kotlin
        // evaluates the named arguments there in source order.
        dest.writeInt(activeMediaCount)
        dest.writeInt(inQueuePhotoCount)
        dest.writeInt(inQueueVideoCount)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<UploaderStatus> = object : Parcelable.Creator<UploaderStatus> {
            override fun createFromParcel(source: Parcel): UploaderStatus {
                val ifCount = source.readInt()
                val ifSet = mutableSetOf<UploadFactor>()
                repeat(ifCount) {
                    // Throws if a string is not an UploadFactor constant name.
                    ifSet.add(enumValueOf(source.readString()!!))
                }
                return UploaderStatus(
                    inactiveFactors = ifSet,
                    activeMediaCount = source.readInt(),
                    inQueuePhotoCount = source.readInt(),
                    inQueueVideoCount = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<UploaderStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
