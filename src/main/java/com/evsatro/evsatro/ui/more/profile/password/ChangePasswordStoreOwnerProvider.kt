/*
 * Returns the wrapped provider's fragment typed as ViewModelStoreOwner, which Fragment implements,
 * so nothing is converted.
 */
package com.evsatro.evsatro.ui.more.profile.password

import androidx.lifecycle.ViewModelStoreOwner

internal class ChangePasswordStoreOwnerProvider(
    private val provider: ChangePasswordFragmentProvider
) : Function0<ViewModelStoreOwner> {
    override fun invoke() = provider.invoke()
}
