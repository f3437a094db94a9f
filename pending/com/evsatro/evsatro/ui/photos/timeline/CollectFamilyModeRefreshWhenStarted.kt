package com.evsatro.evsatro.ui.photos.timeline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Collects family-mode refresh signals while [owner] is at least started. */
internal suspend fun TimelineBaseFragment.collectFamilyModeRefreshWhenStarted(owner: LifecycleOwner, flow: Flow<Boolean>) =
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectFamilyModeRefresh(flow) }
