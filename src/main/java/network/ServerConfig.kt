package network

/**
 * Where the app's backend lives. The application sets [urlProvider] once at start-up; every
 * client that talks to the backend reads the base URL through [getBaseUrl] when it builds its
 * requests, so a changed endpoint reaches the clients created after the change.
 */
object ServerConfig {

    /** Supplies the backend's base URL, for example `https://host.example`. */
    fun interface UrlProvider {
        fun getBaseUrl(): String?
    }

    @JvmStatic
    var urlProvider: UrlProvider? = null

    /**
     * The base URL without a trailing slash, or null while no provider is set or the provider
     * has none.
     */
    @JvmStatic
    fun getBaseUrl(): String? = urlProvider?.getBaseUrl()?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
}
