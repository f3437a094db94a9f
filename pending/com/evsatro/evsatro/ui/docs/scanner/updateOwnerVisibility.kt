/*
 * Makes the owner's lifecycle follow its parent's state while visible, and caps it at CREATED
 * while hidden.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.lifecycle.B_2
import androidx.lifecycle.Lifecycle
import imaging.ImageOwner

internal fun updateOwnerVisibility(
    visible: Boolean,
    owner: ImageOwner
) {
    if (visible) {
        owner.isVisible = true
        // Follow the state of the parent lifecycle
        val currentState = (owner.parentOwner.j() as B_2).d
        owner.lifecycleRegistry.g(currentState)
    } else {
        owner.isVisible = false
        // Hiding drops the registry to CREATED whatever state the parent is in.
        owner.lifecycleRegistry.g(Lifecycle.State.CREATED)
    }
}
