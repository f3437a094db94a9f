/*
 * Holds a host pattern string together with a list of certificate hash strings.
 */
package com.evsatro.sdk.photos.impl.network.data

data class CertificatePinningConfig(
    val hostPattern: String,
    val certHashList: List<String>,
)
