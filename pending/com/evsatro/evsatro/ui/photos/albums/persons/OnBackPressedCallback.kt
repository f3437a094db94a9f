/*
 * Handles the back action for the person album: marks it hidden, navigates back, then resets
 * personAlbumState to 0.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

class PersonAlbumBackHandler(private val fragment: PersonAlbumFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.rootVM.setPersonAlbumShown(false)
        fragment.navigateBackSafely()
        fragment.rootVM.personAlbumState = 0
    }
}
