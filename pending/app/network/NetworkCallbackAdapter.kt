package app.network

import android.net.ConnectivityManager
import android.net.Network
import app.support2.ConnectivityLiveData

/**
 * The default-network callback of a [ConnectivityLiveData] (mode 2): a network coming up or going
 * away is posted to the live data as connected or not.
 */
class NetworkCallbackAdapter(
    private val mode: Int,
    private val target: ConnectivityLiveData,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        target.postValue(true)
    }

    override fun onLost(network: Network) {
        target.postValue(false)
    }
}
