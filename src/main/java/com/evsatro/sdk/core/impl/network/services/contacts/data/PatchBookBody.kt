/*
 * Gson request body that renames a book and carries only "name".
 */
package com.evsatro.sdk.core.impl.network.services.contacts.data

import com.google.gson.annotations.SerializedName

data class PatchBookBody(
    @SerializedName("name")
    val name: String,
)
