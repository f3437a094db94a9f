/*
 * Collects setup values into the fragment while the owner is at least STARTED. Collection is
 * cancelled on stop and restarted on each new start.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun SearchFragment.collectSetupUiValuesWhenStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<*>
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        setupUiCollectValues(flow, this@collectSetupUiValuesWhenStarted)
    }
}
