/*
 * Callback that makes the fragment leave the preview when invoked.
 */
package com.evsatro.evsatro.ui.photos.preview

internal class ExitPreviewAction(private val receiver: PreviewFragment) : () -> Unit {
    override fun invoke() {
        receiver.exitPreview()
    }
}
