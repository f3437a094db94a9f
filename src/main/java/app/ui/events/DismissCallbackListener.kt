/*
 * Dismiss listener that calls DialogCallback.onConfirm only if the shared BooleanRef is still
 * false when the dialog closes, that is, when no PositiveClickListener on the same ref has set it
 * first.
 */
package app.ui.events

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DismissCallbackListener private constructor() : DialogInterface.OnDismissListener {
    private var mode = 0

    var positiveClicked: Ref.BooleanRef? = null
    var callback: DialogCallback? = null

    constructor(positiveClicked: Ref.BooleanRef?, callback: DialogCallback?, mode: Int) : this() {
        this.mode = mode
        this.positiveClicked = positiveClicked
        this.callback = callback
    }

    override fun onDismiss(dialog: DialogInterface?) {
        when(mode) {
            // positiveClicked must be non-null by dismissal, since a null ref throws here; a null
            // callback makes this a no-op.
            MODE_0 -> if (!positiveClicked!!.element) {
                callback?.onConfirm()
            }

            else -> if (!positiveClicked!!.element) {
                callback?.onConfirm()
            }
        }
    }

    companion object {
        private const val MODE_0 = 0
    }
}
