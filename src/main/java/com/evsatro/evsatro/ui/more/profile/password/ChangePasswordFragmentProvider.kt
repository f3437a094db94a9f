/*
 * Returns the fragment it was built with on every call, as a zero-argument function.
 */
package com.evsatro.evsatro.ui.more.profile.password

import androidx.fragment.app.Fragment

internal class ChangePasswordFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
