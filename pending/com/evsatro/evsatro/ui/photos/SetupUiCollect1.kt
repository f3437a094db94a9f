/*
 * Refreshes the top banner and tabs of PhotosHomeFragment on every flow emission while the owner
 * is STARTED. The emitted value is ignored.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun setupUiCollect1(
    owner: LifecycleOwner,
    flow: Flow<Boolean?>, fragment: PhotosHomeFragment
) {
    owner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        flow.collectLatest { value: Boolean? ->
            val bleu = fragment.isTopFragmentBanner()
            fragment.showTopBanner(bleu)
            fragment.updateTabs(bleu)
        }
    }
}
