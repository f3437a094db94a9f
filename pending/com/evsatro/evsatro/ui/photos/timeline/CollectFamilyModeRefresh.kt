package com.evsatro.evsatro.ui.photos.timeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** Handles each latest family-mode refresh signal. */
internal suspend fun TimelineBaseFragment.collectFamilyModeRefresh(flow: Flow<Boolean>) = flow.collectLatest { handleFamilyModeRefresh(it) }
