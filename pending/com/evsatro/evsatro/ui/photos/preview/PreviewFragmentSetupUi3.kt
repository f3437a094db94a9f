/*
 * Fades toolbar and bottom panel as the sheet slides, three times faster: slideOffset 0.2 gives
 * alpha 0.4.
 */
package com.evsatro.evsatro.ui.photos.preview

internal class PreviewFragmentSetupUi3(
    private val fragment: PreviewFragment,
) : Function3<Int, Int, Float, Unit> {
    override fun invoke(
        oldState: Int,
        newState: Int,
        slideOffset: Float,
    ) {
        fragment.binding.toolbar.alpha = 1.0f - slideOffset * 3
        fragment.binding.bottomPanel.alpha = 1.0f - slideOffset * 3
    }
}
