/*
 * Ties this node to its requester's a member through attach and detach: onAttach calls n and then
 * c with this node, and onDetach calls n. Both steps act only when the requester is a
 * BringIntoViewRequesterImpl.
 */
package app.compose.relocation

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl

class BringIntoViewModifierNode : RelocationNode() {

    var requester: BringIntoViewRequester? = null

    override fun onAttach() {
        val current = requester
        // Removes, then adds this node to the requester
        if (current is BringIntoViewRequesterImpl) {
            current.a.n(this)
        }
        if (current is BringIntoViewRequesterImpl) {
            current.a.c(this)
        }
        requester = current
    }

    override fun onDetach() {
        (requester as? BringIntoViewRequesterImpl)?.a?.n(this)
    }
}
