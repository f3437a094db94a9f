/*
 * Supplies the fragment's argument Bundle on demand, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package com.evsatro.evsatro.ui.more.profile.password

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ChangePasswordArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke() =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
