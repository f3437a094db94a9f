/*
 * Yields the owner provider's fragment as a ViewModelStoreOwner, a cast every androidx Fragment
 * satisfies.
 */
package com.evsatro.evsatro.ui.cleaner

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class CleanerRootStoreProvider(private  val f: CleanerRootOwnerProvider) : Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = f.invoke() as ViewModelStoreOwner
}
