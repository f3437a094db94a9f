/*
 * Holds a host pattern and the certificate hashes accepted for that host.
 */
package com.evsatro.sdk.core.network.settings

data class CertificatePinningConfiguration(
    val hostPattern: String,
    val certificateHashList: List<String>,
)
