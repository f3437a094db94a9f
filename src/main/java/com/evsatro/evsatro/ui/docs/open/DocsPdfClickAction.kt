/*
 * Forwards a boolean click to the holder's click handler, if one is set.
 */
package com.evsatro.evsatro.ui.docs.open

import app.ui.listeners2.PreviewViewHolder

class DocsPdfClickAction(
    private val holder: PreviewViewHolder,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        holder.clickHandler?.invoke(p1)
    }
}
