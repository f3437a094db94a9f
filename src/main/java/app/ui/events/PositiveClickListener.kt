/*
 * Button click listener that sets the shared BooleanRef to true and then calls
 * DialogCallback.onCancel; a DismissCallbackListener holding the same ref then skips its
 * onConfirm.
 */
package app.ui.events

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class PositiveClickListener private constructor() : DialogInterface.OnClickListener {
    private var mode = 0

    var positiveClicked: Ref.BooleanRef? = null
    var callback: DialogCallback? = null

    constructor(positiveClicked: Ref.BooleanRef?, callback: DialogCallback?, mode: Int) : this() {
        this.mode = mode
        this.positiveClicked = positiveClicked
        this.callback = callback
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            MODE_0 -> {
                // The flag is set before onCancel runs, so a dismissal triggered by that callback
                // already sees true; a null ref throws.
                positiveClicked!!.element = true
                callback?.onCancel()
            }

            else -> {
                positiveClicked!!.element = true
                callback?.onCancel()
            }
        }
    }

    companion object {
        private const val MODE_0 = 0
    }
}
