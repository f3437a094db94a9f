package com.evsatro.evsatro.ui.docs.open

import app.ui.listeners2.PreviewViewHolder

class DocsPdfRetryAction(
    private val holder: PreviewViewHolder,
) : () -> Unit {
    override fun invoke() {
        // Hands the tap on to the holder's tap listener. Does nothing when none is set.
        holder.binder?.onSingleTapConfirmed()
    }
}
