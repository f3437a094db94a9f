/*
 * Follows the default network through a ConnectivityManager callback and writes a derived
 * NetworkState into a shared flow. register installs the callback and seeds the flow from the
 * active network. After that, onCapabilitiesChanged recomputes the state and onLost writes a fully
 * disconnected state. The other overrides only log. getNetworkStateApi28 is the one place where
 * capabilities are turned into the three flags.
 */
package com.evsatro.sdk.core.impl.network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.monitor.NetworkState

import kotlinx.coroutines.flow.MutableStateFlow

internal class ConnectivityNetworkCallback(
    private val stateFlow: MutableStateFlow<NetworkState>,
    private val logger: LoggerWrapper,
) : ConnectivityManager.NetworkCallback() {
    /**
     * connected requires both INTERNET and VALIDATED, so a network that has not passed validation
     * counts as disconnected. wifi is true for Wi-Fi transport or any unmetered network, so an
     * unmetered non-Wi-Fi link also reports wifi. roaming is true only on cellular without
     * NOT_ROAMING. For example, cellular lacking NOT_ROAMING gives roaming true, and Wi-Fi always
     * gives roaming false.
     */
    private fun getNetworkStateApi28(capabilities: NetworkCapabilities?): NetworkState {
        // Null is reachable from register, where getNetworkCapabilities may return null for the
        // active network. It maps to fully disconnected.
        if (capabilities == null) {
            val state = NetworkState(
                connected = false,
                wifi = false,
                roaming = false
            )
            logger.logW(
                TAG, "Network capabilities is null. Network state:\n" +
                        "\tconnected - ${state.connected}\n" +
                        "\twifi - ${state.wifi}\n" +
                        "\troaming - ${state.roaming}"
            )
            return state
        }

        val state = NetworkState(
            connected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
            wifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
            roaming = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
        )

        logger.logV(
            TAG, "Network capabilities\n" +
                "\tinternet: ${capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)}, \n" +
                "\tvalidated: ${capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)}, \n" +
                "\twi-fi: ${capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)}, \n" +
                "\tnot metered: ${capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)}, \n" +
                "\tcellular: ${capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)}, \n" +
                "\tnot roaming: ${capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)}\n" +
                "Network state\n" +
                "\tconnected - ${state.connected}\n" +
                "\twifi - ${state.wifi}\n" +
                "\troaming - ${state.roaming}"
        )
        return state
    }

    override fun onAvailable(network: Network) {
        logger.logV(TAG, "Network is available. Network: $network")
        super.onAvailable(network)
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        logger.logV(TAG, "Blocking to the specified network is set to $blocked. Network - $network")
        super.onBlockedStatusChanged(network, blocked)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        logger.logV(TAG, "Capabilities changed. Network: $network; caps: $networkCapabilities")
        super.onCapabilitiesChanged(network, networkCapabilities)
        // This is the only callback that derives a state from capabilities, so every
        // connected-state update after registration passes through here.
        stateFlow.value = getNetworkStateApi28(networkCapabilities)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        logger.logV(TAG, "Link property changed. Network - $network. Link properties - $linkProperties")
        super.onLinkPropertiesChanged(network, linkProperties)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        logger.logW(TAG, "On network losing. Max ms to live - $maxMsToLive. Network - $network")
        super.onLosing(network, maxMsToLive)
    }

    override fun onLost(network: Network) {
        logger.logW(TAG, "The network is lost. Network: $network")
        super.onLost(network)
        // Losing the default network clears every flag. The flow stays disconnected until a
        // capabilities change writes a new state.
        stateFlow.value = NetworkState(
            connected = false,
            wifi = false,
            roaming = false
        )
    }

    override fun onUnavailable() {
        logger.logW(TAG, "Network is unavailable!")
        super.onUnavailable()
    }

    fun register(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Tracking the default network means the flow follows whichever network the system
        // currently prefers, not one particular network.
        connectivityManager.registerDefaultNetworkCallback(this)
        logger.logI(TAG, "Network callback registered")

        // Two fallbacks lead to the same result. A null active network is handled here, and a
        // non-null network with null capabilities is handled inside getNetworkStateApi28. Both
        // produce the disconnected state.
        val state = connectivityManager.activeNetwork
            ?.let { net ->
                getNetworkStateApi28(connectivityManager.getNetworkCapabilities(net))
            }
            ?: kotlin.run {
                logger.logW(TAG, "Active network is null!")
                NetworkState(
                    connected = false,
                    wifi = false,
                    roaming = false
                )
            }
        stateFlow.value = state
    }

    companion object {
        private const val TAG = "ConnectivityCallback"
    }
}
