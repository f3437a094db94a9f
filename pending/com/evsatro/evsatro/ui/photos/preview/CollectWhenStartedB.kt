/*
 * Watches one-shot Boolean events only while the owner is started; an event acts at most once
 * because it must be consumed, and the permission check gates the preference write.
 */
package com.evsatro.evsatro.ui.photos.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.work.Prefs2
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Enables auto upload once the event is consumed and media permissions are granted.
internal suspend fun PreviewFragment.collectWhenStartedB(
    lifecycleOwner: LifecycleOwner, flow: Flow<OneShotValue<Boolean>>
) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // collectLatest cancels handling of an older event when a newer one arrives first.
    flow.collectLatest { event ->
        if (event.consume(true) == true)
            // The preference write and rootVM call run only inside this callback.
            checkMediaPermissions(allowOpenFragment = false) {
                Prefs2.autoUpload = true
                rootVM.onAutoUploadEnabled()
            }
    }
}
