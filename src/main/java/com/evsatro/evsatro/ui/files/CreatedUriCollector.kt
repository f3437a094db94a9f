/*
 * Uploads each newly created URI delivered through a flow of one-shot values, collecting only
 * while the lifecycle owner is at least STARTED and restarting collection when it returns.
 */
package com.evsatro.evsatro.ui.files

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.support2.OneShotValue

private fun FilesFragment.handleCreatedUri(value: OneShotValue<Uri>) {
    // A null from consume skips everything; otherwise action mode is turned off before the single
    // URI is uploaded as a one-item list.
    value.consume(true)?.let {
        setActionMode(false)
        uploadFiles(listOf(it))
    }
}

private suspend fun FilesFragment.collectCreatedUri(flow: Flow<OneShotValue<Uri>>) = flow.collectLatest { value ->
    handleCreatedUri(value = value)
}

suspend fun FilesFragment.collectCreatedUri(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<OneShotValue<Uri>>
) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectCreatedUri(flow = flow)
}
