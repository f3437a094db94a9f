/*
 * Each call to invoke restarts collection of the view model's shared-with-me paging flow. The flow
 * is collected only while the lifecycle owner is at least STARTED, and each page of data is passed
 * to sharedWithMeEmit.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ShowSharedWithMeLambda(
    private val viewModel: PhotosRootVM,
    private val lifecycleOwner: LifecycleOwner,
) : () -> Unit {
    override fun invoke() {
        // Cancelling the stored job first keeps a single collector alive, so repeated calls do not
        // stack up duplicate emitters.
        viewModel.inviteJob?.cancel()
        val flow = viewModel.sharedWithMeFlowLazy.value
        viewModel.inviteJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest { pagingData ->
                    sharedWithMeEmit(this, viewModel, pagingData)
                }
            }
        }
    }
}
