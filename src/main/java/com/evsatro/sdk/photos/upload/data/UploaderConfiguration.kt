/*
 * Bundles the uploader settings: switches for auto upload, video auto upload, cellular and roaming
 * upload, plus video upload priority, minimum battery level and maximum retry count. These
 * settings are written to and read from a Parcel. Values are stored by position, so
 * createFromParcel and writeToParcel must list the fields in the same order.
 */
package com.evsatro.sdk.photos.upload.data

import android.os.Parcel
import android.os.Parcelable

data class UploaderConfiguration(
    val isAutoUploadEnabled: Boolean,
    val isAutoUploadVideoEnabled: Boolean,
    val isCellularUploadEnabled: Boolean,
    val isRoamingUploadEnabled: Boolean,
    val videoUploadPriority: Float,
    val minBatteryLevel: Float,
    val maxRetryCount: Int
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploaderConfiguration> {
            // Booleans come back from ints, where any nonzero value means true. writeToParcel
            // writes 1 for true and 0 for false.
            override fun createFromParcel(parcel: Parcel) = UploaderConfiguration(
                isAutoUploadEnabled = parcel.readInt() != 0,
                isAutoUploadVideoEnabled = parcel.readInt() != 0,
                isCellularUploadEnabled = parcel.readInt() != 0,
                isRoamingUploadEnabled = parcel.readInt() != 0,
                videoUploadPriority = parcel.readFloat(),
                minBatteryLevel = parcel.readFloat(),
                maxRetryCount = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<UploaderConfiguration>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAutoUploadEnabled) 1 else 0)
        parcel.writeInt(if (isAutoUploadVideoEnabled) 1 else 0)
        parcel.writeInt(if (isCellularUploadEnabled) 1 else 0)
        parcel.writeInt(if (isRoamingUploadEnabled) 1 else 0)
        parcel.writeFloat(videoUploadPriority)
        parcel.writeFloat(minBatteryLevel)
        parcel.writeInt(maxRetryCount)
    }
}
