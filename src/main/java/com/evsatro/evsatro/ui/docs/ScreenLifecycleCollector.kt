/*
 * Ties screen-event collection to the owner's lifecycle: start launches a coroutine in the owner's
 * scope, and that coroutine collects only while the owner is at least STARTED.
 */
package com.evsatro.evsatro.ui.docs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ScreenLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<OneShotValue<Boolean?>>,
    private val fragment: DocsRootFragment
) {

    fun start() {
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on each stop and restarted on each new start, so no events
            // are handled while the screen is stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ScreenFlowCollector(fragment, flow).collect()
            }
        }
    }
}
