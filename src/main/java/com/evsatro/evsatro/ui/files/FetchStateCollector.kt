/*
 * Turns each file fetch state into screen updates: errors go to handleError, progress toggles the
 * loading indicator and completion calls onFetchComplete. Collection runs only while the lifecycle
 * owner is STARTED.
 */
package com.evsatro.evsatro.ui.files

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.sdk.files.data.FilesFetchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private fun FilesFragment.handleFetchState(fetchState: FilesFetchState) {
    when (fetchState) {
        FilesFetchState.Default -> Unit

        is FilesFetchState.Error -> {
            // After the error is handled, the pull-to-refresh spinner is stopped.
            handleError(null, fetchState.throwable).also {
                binding.swipeRefresh.isRefreshing = false
            }
        }

        // Full progress shows only when no refresh spinner runs and the adapter is empty; a
        // refresh with 20 items shown passes false.
        FilesFetchState.InProgress ->
            showProgress(!binding.swipeRefresh.isRefreshing && filesAdapter.itemCount == 0)

        FilesFetchState.Complete -> onFetchComplete()
    }
}

private suspend fun FilesFragment.collectFetchState(flow: Flow<FilesFetchState>) = flow.collectLatest { fetchState ->
    handleFetchState(fetchState = fetchState)
}

suspend fun FilesFragment.collectFetchState(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<FilesFetchState>
) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectFetchState(flow = flow)
}
