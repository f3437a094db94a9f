package com.evsatro.evsatro.start

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

/**
 * The host's network for runs on this machine: connections to this machine go through, a
 * connection to any other host is sent to a closed local port and fails there, so no request
 * leaves the machine whatever an outside SDK tries. The hosts that were refused are kept.
 */
object LocalNetworkOnly {
    private val refusedHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val closedPort = InetSocketAddress(InetAddress.getLoopbackAddress(), 9)

    /** Hosts something in the run tried to reach. */
    val refused: Set<String> get() = refusedHosts.toSortedSet()

    fun install() {
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                val host = uri.host ?: return listOf(Proxy.NO_PROXY)
                if (isLocal(host)) return listOf(Proxy.NO_PROXY)
                refusedHosts += host
                return listOf(Proxy(Proxy.Type.HTTP, closedPort))
            }

            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
    }

    private fun isLocal(host: String): Boolean =
        host == "localhost" || host == "127.0.0.1" || host == "::1" || host == "[::1]"
}
