/*
 * Gson body with a name and an is_opened flag that is false unless the caller sets it.
 */
package com.evsatro.sdk.core.impl.network.services.family.data

import com.google.gson.annotations.SerializedName

data class CreateFamilySchema constructor(
    @SerializedName("name")
    val name: String,
    @SerializedName("is_opened")
    val isOpened: Boolean = false
)
