/*
 * Forces the lazy owner only when invoked and returns that owner's ViewModelStore.
 */
package com.evsatro.evsatro.ui.more.profile.password

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ChangePasswordViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = owner.value.viewModelStore
}
