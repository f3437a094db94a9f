/*
 * Connectivity snapshot as three flags; default() gives the all-false state, reporting no
 * connection.
 */
package com.evsatro.sdk.core.network.monitor

data class NetworkState(
    val connected: Boolean,
    val wifi: Boolean,
    val roaming: Boolean
) {
    companion object {
        fun default() = NetworkState(
            connected = false,
            wifi = false,
            roaming = false
        )
    }
}
