/*
 * Returns the wrapped fragment, which then serves as the view model owner.
 */
package com.evsatro.evsatro.ui.cleaner

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class CleanerRootOwnerProvider(private  val fragment: Fragment) : Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke() = fragment
}
