package app.support2

import android.view.View

/**
 * Hands a row's (debounced) click to the tagged listener that bound it, as a plain click.
 */
class ClickListenerAdapter(private val listener: TaggedClickListener) : View.OnClickListener {
    override fun onClick(v: View) = listener.handleClick(v, false)
}
