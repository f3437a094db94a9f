package com.evsatro.evsatro.ui.utils

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/** The list's first page has finished loading, with or without an error. */
fun CombinedLoadStates.isLoadFinished(): Boolean = refresh !is LoadState.Loading

/** No page of the list is loading and none failed. */
fun CombinedLoadStates.isNotLoading(): Boolean =
    refresh is LoadState.NotLoading && prepend is LoadState.NotLoading && append is LoadState.NotLoading
