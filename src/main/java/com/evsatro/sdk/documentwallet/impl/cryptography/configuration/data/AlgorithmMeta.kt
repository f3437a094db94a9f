/*
 * Pairs an algorithm type with its raw JSON parameters, which stay unparsed here.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.configuration.data

import com.google.gson.JsonObject

internal data class AlgorithmMeta(
    val type: AlgorithmType,
    val parameters: JsonObject,
)
