package config

import network.ServerConfig

/**
 * The app's backend URL as its Retrofit clients take it: the base URL from [ServerConfig] with the
 * trailing slash Retrofit needs, read each time a client is built.
 */
object BackendUrls {

    /** Base URL of the backend, e.g. `https://host.example/`; the services' paths are relative to it. */
    @JvmStatic
    fun baseUrl(): String = checkNotNull(ServerConfig.getBaseUrl()) { "The backend URL is not set" } + "/"

    /** Base URL of the REST API; its services carry the `api/N/` prefix in their paths. */
    @JvmStatic
    fun apiUrl(): String = baseUrl()
}
