/*
 * Snapshots the state of the auto, forced and family uploaders together with the current upload
 * factors. The snapshot is Parcelable, so it can travel in Android bundles and intents.
 */
package com.evsatro.sdk.photos.upload.data

import android.os.Parcel
import android.os.Parcelable

data class UploadStatus(
    val autoUploaderStatus: UploaderStatus,
    val forcedUploaderStatus: UploaderStatus,
    val familyUploaderStatus: UploaderStatus,
    val factors: Set<UploadFactor>
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadStatus> {
            // Reads in exactly the order writeToParcel writes: three uploader statuses, then the
            // factor count, then each factor name. Changing one side without the other corrupts
            // decoding.
            override fun createFromParcel(parcel: Parcel) = UploadStatus(
                autoUploaderStatus = UploaderStatus.CREATOR.createFromParcel(parcel),
                forcedUploaderStatus = UploaderStatus.CREATOR.createFromParcel(parcel),
                familyUploaderStatus = UploaderStatus.CREATOR.createFromParcel(parcel),
                factors = mutableSetOf<UploadFactor>().apply {
                    val size = parcel.readInt()
                    // Factor names map back through valueOf, so a name with no matching enum
                    // constant throws while reading.
                    repeat(size) { add(UploadFactor.valueOf(parcel.readString()!!)) }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<UploadStatus>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        autoUploaderStatus.writeToParcel(parcel, flags)
        forcedUploaderStatus.writeToParcel(parcel, flags)
        familyUploaderStatus.writeToParcel(parcel, flags)

        parcel.writeInt(factors.size)
        factors.forEach { parcel.writeString(it.name) }
    }
}
