/*
 * Returns the fragment's arguments bundle when invoked, and throws IllegalStateException naming
 * the fragment if no arguments were set.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import android.os.Bundle
import androidx.fragment.app.Fragment

final class PersonAlbumNavArgs(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val argsExtr = this.fragment.getArguments()
        if (argsExtr == null) {
            throw IllegalStateException("Fragment " + this.fragment + " has null arguments")
        }
        return argsExtr;
    }

}
