/*
 * Gson request body that sends an ordered list of person ids under "person_ids".
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.google.gson.annotations.SerializedName

data class PersonsOrderRequestBody(
    @SerializedName("person_ids")
    val personIds: List<String>
)
