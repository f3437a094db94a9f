package com.evsatro.evsatro.start

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The device state the app runs on under Robolectric, set the way the platform would report it.
 */
object AndroidHost {

    /**
     * Robolectric's default network is cellular without NOT_ROAMING, which the app reads as
     * roaming (and then holds its requests back): report a validated, not-roaming Wi-Fi network,
     * to every callback already registered and to later queries.
     */
    fun reportWifi(context: Context) {
        val caps = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(
                NetworkCapabilities.NET_CAPABILITY_INTERNET,
                NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
            ).forEach { shadowOf(caps).addCapability(it) }
        }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setNetworkCapabilities(network, caps)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, caps) }
    }
}
