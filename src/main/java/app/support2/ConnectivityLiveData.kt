/*
 * Tracks whether the device has a network while this LiveData has active observers. Activation
 * seeds the value from a one-off check and registers a default-network callback built with this
 * instance. Deactivation unregisters that callback, so the two calls must stay paired.
 */
package app.support2

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import app.network.NetworkCallbackAdapter
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import java.util.concurrent.atomic.AtomicBoolean

class ConnectivityLiveData : MutableLiveData<Boolean>() {
    private val connectivityManager: ConnectivityManager =
        AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val connected = AtomicBoolean()

    override fun onActive() {
        AppUtils.logD("ConnectivityLiveData", "Observe")
        // Seeding here gives a new observer a value at once, instead of leaving it to wait for the
        // first callback.
        connected.set(NetworkUtils.isNetworkAvailable())
        value = connected.get()
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        AppUtils.logD("ConnectivityLiveData", "remove Observers")
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private val networkCallback = NetworkCallbackAdapter(2, this)
}
