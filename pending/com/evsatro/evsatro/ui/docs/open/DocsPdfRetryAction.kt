package com.evsatro.evsatro.ui.docs.open

import app.ui.listeners2.PreviewViewHolder

class DocsPdfRetryAction(
    private val holder: PreviewViewHolder,
) : () -> Unit {
    override fun invoke() {
        // Reruns the holder's binder. Does nothing when no binder is set.
        holder.binder?.run()
    }
}
