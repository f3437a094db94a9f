/*
 * A function object that clears the fragment's toolbar input on each call.
 */
package com.evsatro.evsatro.ui.photos

/**
 * Back press callback
 */
internal class OnBackPressedCallback(private val fragment: PhotosHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.clearToolbarInput()
    }
}
