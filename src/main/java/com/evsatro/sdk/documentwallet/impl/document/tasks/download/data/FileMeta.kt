/*
 * File name, type and created and modified times, read by Gson from keys name, type, created and
 * modified, and parcelable through Parcelize.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.download.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class FileMeta(
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("created")
    val createdAt: Long,
    @SerializedName("modified")
    val modifiedAt: Long
) : Parcelable
