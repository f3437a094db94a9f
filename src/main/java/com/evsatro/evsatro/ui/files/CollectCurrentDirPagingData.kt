/*
 * Feeds the current folder's paged file list into the fragment's adapter, collecting only while
 * the lifecycle owner is at least STARTED and restarting collection when it returns.
 */
package com.evsatro.evsatro.ui.files

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import com.evsatro.sdk.files.data.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels a still-running submitData when newer PagingData arrives, so only the
 * latest list finishes.
 */
private suspend fun FilesFragment.collectCurrentDirPagingData(flow: Flow<PagingData<FileItem>>) = flow.collectLatest {
    filesAdapter.submitData(it)
}

suspend fun FilesFragment.collectCurrentDirPagingData(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<PagingData<FileItem>>
) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectCurrentDirPagingData(flow) }
