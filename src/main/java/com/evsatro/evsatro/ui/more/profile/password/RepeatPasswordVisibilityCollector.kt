/*
 * Mirrors the repeat-password field's masking and eye toggle to a visibility flow while the owner
 * is at least STARTED. Collection stops below STARTED and resumes on return, and collectLatest
 * abandons handling of an older value when a newer one arrives.
 */
package com.evsatro.evsatro.ui.more.profile.password

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.support2.MaskingTransformationMethod

internal suspend fun ChangePasswordFragment.collectRepeatPasswordVisibility(
    owner: LifecycleOwner,
    flow: Flow<Boolean>
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest { isVisible ->
            val pos = binding.repeatPasswordInput.selectionStart
            // The toggle is checked for false, and masking is applied for true.
            binding.repeatPasswordToggle.isChecked = !isVisible
            binding.repeatPasswordInput.transformationMethod =
                if (isVisible) MaskingTransformationMethod() else null
            binding.repeatPasswordInput.setSelection(pos)
        }
    }
}
