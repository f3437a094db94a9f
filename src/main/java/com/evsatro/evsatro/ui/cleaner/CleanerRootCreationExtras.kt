/*
 * Supplies view model creation extras: the owner's defaults when it has a default factory,
 * otherwise CreationExtras.Empty; the lazy owner is resolved only when invoked.
 */
package com.evsatro.evsatro.ui.cleaner

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CleanerRootCreationExtras(private  val owner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
