package com.evsatro.evsatro.ui.files.fragments

/**
 * Singleton (Int) -> Unit callback that accepts any integer and ignores it.
 */
object NoOpIntAction: (Int) -> Unit {
    override fun invoke(value: Int) {
        onIntValue(value)
    }

    fun onIntValue(value: Int) = Unit
}
