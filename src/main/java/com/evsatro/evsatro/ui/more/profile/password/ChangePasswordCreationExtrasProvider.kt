/*
 * Supplies CreationExtras for view model creation, using the lazily resolved owner's defaults when
 * it offers them and otherwise CreationExtras.Empty. Reading owner.value here forces the lazy
 * owner.
 */
package com.evsatro.evsatro.ui.more.profile.password

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ChangePasswordCreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val value = owner.value
        return if (value is HasDefaultViewModelProviderFactory)
            value.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
