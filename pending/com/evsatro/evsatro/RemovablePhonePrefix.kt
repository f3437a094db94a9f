/*
 * Supplies a prefix string built by b_2.x1 from "+" and the application context.
 */
package com.evsatro.evsatro

internal object RemovablePhonePrefix : () -> String {
    override fun invoke(): String = kotlin.text.b_2.x1("+", AppConstants.appContext)
}
