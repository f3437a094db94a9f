/*
 * Gson body that sends memberName under the JSON key name.
 */
package com.evsatro.sdk.core.impl.network.services.family.data

import com.google.gson.annotations.SerializedName

data class PatchFamilyMemberSchema constructor(
    @SerializedName("name")
    val memberName: String
)
