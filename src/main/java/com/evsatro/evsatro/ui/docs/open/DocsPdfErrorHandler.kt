/*
 * Puts a preview holder into its failure look when PDF loading fails: it hides the progress bar
 * and the payload image and shows the title view.
 */
package com.evsatro.evsatro.ui.docs.open

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.listeners2.PreviewViewHolder
import com.evsatro.evsatro.ui.utils.setVisible

class DocsPdfErrorHandler(
    private val holder: PreviewViewHolder,
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        (holder.binding.contentView as ProgressBar).setVisible(false)
        (holder.binding.titleView as AppCompatTextView).setVisible(true)
        (holder.binding.payload as AppCompatImageView).setVisible(false)
    }
}
