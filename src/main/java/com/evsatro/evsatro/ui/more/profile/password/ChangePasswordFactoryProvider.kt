/*
 * Chooses the view model factory: the lazily resolved owner's default factory when the owner
 * provides one, and the fragment's own default factory when the owner has none or it is null. Each
 * call reads owner.value, which forces the lazy owner.
 */
package com.evsatro.evsatro.ui.more.profile.password

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ChangePasswordFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val value = owner.value
        return if (value is HasDefaultViewModelProviderFactory)
            value.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    }
}
