/*
 * Publishes network state on Android P and later by listening to the system default network
 * through a ConnectivityManager callback. register seeds the shared flow from the current active
 * network. After that, capability changes recompute the state, and losing the default network
 * resets it to not connected. The flow holds only the latest value, so each callback simply
 * overwrites it.
 */
package com.evsatro.sdk.files.internal.repository.netstate

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import com.evsatro.sdk.core.logger.LoggerWrapper
import kotlinx.coroutines.flow.MutableStateFlow

@RequiresApi(Build.VERSION_CODES.P)
internal class ConnectivityNetworkCallback(
    private val stateFlow: MutableStateFlow<NetworkState>,
    private val logger: LoggerWrapper
) : ConnectivityManager.NetworkCallback() {

    companion object {
        private const val TAG = "NetMonCallback"
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun getNetworkStateApi28(capabilities: NetworkCapabilities?): NetworkState {
        if (capabilities == null) {
            logger.logW(TAG, "capabilities is null")
            return NetworkState(false, false, false)
        }
        logger.logV(
            TAG,
            "internet: ${capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)}" +
                    ", validated: ${capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)}" +
                    ", wi-fi: ${capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)}" +
                    ", not metered: ${capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)}" +
                    ", cellular: ${capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)}" +
                    ", not roaming: ${capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)}"
        )
        // Connected needs both INTERNET and VALIDATED, so an internet-capable network the system
        // has not validated reads as disconnected. wifi is true for Wi-Fi transport or any
        // unmetered network. roaming is set only for cellular lacking NOT_ROAMING. For example,
        // validated metered cellular without NOT_ROAMING gives (true, false, true).
        return NetworkState(
            (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)),
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)),
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING))
        ).also {
            logger.logV(TAG, "Network state: $it")
        }
    }

    /**
     * Only logs; the flow is updated only from onCapabilitiesChanged and onLost.
     */
    override fun onAvailable(network: Network) {
        logger.logV(TAG, "onAvailable received. Network: $network")
        super.onAvailable(network)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        logger.logV(TAG, "onCapabilitiesChanged received. Network: $network; caps: $networkCapabilities")
        super.onCapabilitiesChanged(network, networkCapabilities)
        stateFlow.value = getNetworkStateApi28(networkCapabilities)
    }

    override fun onLost(network: Network) {
        logger.logV(TAG, "onLost received. Network: $network")
        super.onLost(network)
        // Losing the default network publishes notConnected without waiting for a replacement
        // network's callbacks.
        stateFlow.value = NetworkState.notConnected()
    }

    /**
     * Registers first and then reads the active network, so the flow holds a real value straight
     * away instead of the initial placeholder until the first callback.
     */
    fun register(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(this)
        logger.logI(TAG, "Network callback registered")
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            logger.logW(TAG, "Active network is null")
            stateFlow.value = NetworkState(false, false, false)
        } else {
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            stateFlow.value = getNetworkStateApi28(capabilities)
        }
    }
}
