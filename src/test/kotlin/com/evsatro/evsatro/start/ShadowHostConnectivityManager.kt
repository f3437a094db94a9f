package com.evsatro.evsatro.start

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * The platform's connectivity service tells a callback the state of the network it follows as
 * soon as the callback registers (available, its capabilities, not blocked); Robolectric's
 * records the callback and tells it nothing until a test does. WorkManager waits for those calls
 * before it runs work that needs a network.
 */
@Implements(ConnectivityManager::class)
class ShadowHostConnectivityManager : ShadowConnectivityManager() {
    @RealObject
    private lateinit var real: ConnectivityManager

    @Implementation
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        super.registerDefaultNetworkCallback(callback)
        reportCurrent(callback, null)
    }

    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
        super.registerNetworkCallback(request, callback)
        reportCurrent(callback, request)
    }

    private fun reportCurrent(callback: ConnectivityManager.NetworkCallback, request: NetworkRequest?) {
        Handler(Looper.getMainLooper()).post {
            val network = real.activeNetwork ?: return@post
            val caps = real.getNetworkCapabilities(network) ?: return@post
            if (callback !in networkCallbacks || request?.canBeSatisfiedBy(caps) == false) return@post
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, caps)
            callback.onBlockedStatusChanged(network, false)
        }
    }
}
