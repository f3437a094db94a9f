/*
 * Request body that sends just the name of a custom document type.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.google.gson.annotations.SerializedName

data class CustomDocumentTypeRequest(
    @SerializedName("name")
    val name: String
)
