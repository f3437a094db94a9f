/*
 * Names an algorithm with optional Gson JSON parameters, possibly null.
 */
package com.evsatro.sdk.core.network.services.documentwallet.data

import com.google.gson.JsonObject

data class AlgorithmConfiguration (
    val name: String,
    val parameters: JsonObject?,
)
