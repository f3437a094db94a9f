/*
 * Holds a snapshot of whether the network is connected, Wi-Fi-like and roaming.
 */
package com.evsatro.sdk.files.internal.repository.netstate

data class NetworkState(val connected: Boolean, val wifi: Boolean, val roaming: Boolean) {
    companion object {
        fun notConnected() = NetworkState(false, false, false)
    }
}
