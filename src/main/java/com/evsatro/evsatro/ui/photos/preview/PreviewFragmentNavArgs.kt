/*
 * Supplies the fragment's arguments bundle, throwing IllegalStateException that names the fragment
 * when no arguments were set.
 */
package com.evsatro.evsatro.ui.photos.preview

import android.os.Bundle
import androidx.fragment.app.Fragment

class PreviewFragmentNavArgs(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments

        return arguments ?: throw IllegalStateException(
            "Fragment " + fragment + " has null arguments",
        )
    }
}
