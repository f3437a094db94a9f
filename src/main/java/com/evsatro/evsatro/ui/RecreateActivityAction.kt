package com.evsatro.evsatro.ui

/**
 * Action that recreates the given MainActivity each time it is invoked.
 */
class RecreateActivityAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.recreate()
    }
}
