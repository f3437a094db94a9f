// Forwards to kotlinx.coroutines.runBlocking with its default context (G).
package ea

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object w0 {
    @JvmStatic
    fun <T> G(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
