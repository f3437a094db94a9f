/*
 * Supplies the fragment's argument bundle on demand, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
