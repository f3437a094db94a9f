/*
 * Function object, shared as INSTANCE, that returns a new empty HashMap on each call.
 */
package com.evsatro.evsatro.ui.utils

class SelectionAnimDataInit : (() -> HashMap<Any, Any>) {
    companion object {
        val INSTANCE = SelectionAnimDataInit()
    }
    override fun invoke(): HashMap<Any, Any> {
        return hashMapOf()
    }
}
