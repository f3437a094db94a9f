/*
 * Reacts to each name edit: stores it in edit mode, flags overlong input, and enables the
 * shared-link view by length.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import com.evsatro.evsatro.ui.utils.setVisible

internal class AlbumNameWatcher(
    private val fragment: AlbumContentFragment
): (String) -> Unit {

    override fun invoke(name: String) {
        with(fragment) {
            if (editMode) albumName = name
            // The warning shows only while the input has focus, for example at 201 characters;
            // with minLength 3 a two-character name disables the shared-link view, while minLength
            // 0 allows an empty name.
            albumEditTextBinding.limitWarning.setVisible(
                albumEditTextBinding.nameInput.hasFocus() && name.length > 200
            )
            // A trailing space is stripped right away instead of being kept in the name
            if (name.isNotEmpty() && name.last() == ' ') albumEditTextBinding.nameInput.setText(
                name.trim()
            )
            else sharedLinkView?.isEnabled =
                if (minLength > 0) name.length in minLength..200 else name.length <= 200
        }
    }
}
