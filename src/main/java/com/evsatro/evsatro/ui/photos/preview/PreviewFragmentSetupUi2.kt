/*
 * No-argument callback that makes the fragment leave the preview.
 */
package com.evsatro.evsatro.ui.photos.preview

internal class PreviewFragmentSetupUi2(
    private val fragment: PreviewFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.exitPreview()
    }
}
