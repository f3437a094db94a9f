/*
 * Delivers the content of each one-shot value from the flow to the collector, but only while the
 * lifecycle owner is at least STARTED. The run method suspends until that lifecycle is destroyed.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive

internal class SearchAddressAlbumsStarted(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<OneShotValue<*>>,
    private val collector: (Any?) -> Unit
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // With collectLatest, a newer value cancels work still pending for an older one.
            flow.collectLatest {
                // Only deliver while the STARTED scope is still alive
                if (isActive) {
                    collector(it.content)
                }
            }
        }
    }
}
