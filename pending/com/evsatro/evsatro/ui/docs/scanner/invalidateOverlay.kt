/*
 * Calls invalidate on the overlay, which schedules a redraw.
 */
package com.evsatro.evsatro.ui.docs.scanner

import imaging.ScanOverlay

internal fun invalidateOverlay(view: ScanOverlay) {
    view.invalidate()
}
