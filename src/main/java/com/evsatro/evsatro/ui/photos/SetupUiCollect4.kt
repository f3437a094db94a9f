/*
 * Navigates PhotosHomeFragment to ownerSyncingFragment, passing a pending one-shot link as the
 * "link" argument.
 */
package com.evsatro.evsatro.ui.photos

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.R
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun setupUiCollect4(
    owner: LifecycleOwner,
    flow: Flow<OneShotValue<String?>>, fragment: PhotosHomeFragment
) {
    owner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        flow.collectLatest { value: OneShotValue<String?> ->
            value.consume(true)?.let { link ->
                val bundle = Bundle()
                bundle.putString("link", link)
                fragment.navigateOnceSafely(R.id.ownerSyncingFragment, bundle)
                // Clearing content after navigating keeps a redelivered value from navigating
                // again.
                value.content = null
            }
        }
    }
}
