/*
 * Returns the lazily resolved owner's view model store, resolving the owner on first call.
 */
package com.evsatro.evsatro.ui.cleaner

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class CleanerRootStoreGetter(private  val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke() = owner.value.viewModelStore
}
