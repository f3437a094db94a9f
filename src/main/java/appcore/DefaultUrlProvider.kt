package appcore

import com.evsatro.evsatro.work.endpoints.EndpointsManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.EndpointConfig
import network.ServerConfig

/**
 * The backend URL setting: the system property [BASE_URL_PROPERTY] when it is set (a test or a
 * local run points the app at a server of its own), otherwise the enabled endpoint of the list
 * that EndpointsManager keeps in the `endpoints_prefs` file, reached over https.
 */
class DefaultUrlProvider : ServerConfig.UrlProvider {

    override fun getBaseUrl(): String? {
        System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let { return it }
        val stored = EndpointsManager.getInstance().preferences.getString("all", null) ?: return null
        val endpoints: List<EndpointConfig>? =
            Gson().fromJson(stored, object : TypeToken<ArrayList<EndpointConfig>>() {}.type)
        val host = endpoints?.firstOrNull { it.enabled }?.host?.takeIf { it.isNotBlank() } ?: return null
        return if (host.contains("://")) host else "https://$host"
    }

    companion object {
        const val BASE_URL_PROPERTY = "evsatro.base_url"
    }
}
