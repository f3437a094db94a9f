/*
 * Creates a new empty ArrayList on every call, typed as Any.
 */
package com.evsatro.evsatro.ui.photos.timeline

internal object YearsInfoInitializer : Function0<Any> {
    override fun invoke(): Any {
        return ArrayList<Any?>()
    }
}
