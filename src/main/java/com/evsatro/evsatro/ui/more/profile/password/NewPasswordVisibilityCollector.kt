/*
 * Keeps the new-password field's masking and its eye toggle in step with a visibility flow while
 * the owner is at least STARTED. Collection stops below STARTED and restarts on return, and
 * collectLatest abandons handling of an older value when a newer one arrives.
 */
package com.evsatro.evsatro.ui.more.profile.password

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.support2.MaskingTransformationMethod

internal suspend fun ChangePasswordFragment.collectNewPasswordVisibility(
    owner: LifecycleOwner,
    flow: Flow<Boolean>
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest { isVisible ->
            val pos = binding.newPasswordInput.selectionStart
            // The toggle is checked when the flag is false, and masking is installed when it is
            // true.
            binding.newPasswordToggle.isChecked = !isVisible
            binding.newPasswordInput.transformationMethod =
                if (isVisible) MaskingTransformationMethod() else null
            binding.newPasswordInput.setSelection(pos)
        }
    }
}
