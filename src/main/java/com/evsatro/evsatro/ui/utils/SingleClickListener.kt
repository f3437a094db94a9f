/*
 * Wraps a View callback; each invocation passes the view straight to onClick.
 */
package com.evsatro.evsatro.ui.utils

import android.view.View

class SingleClickListener(
    val onClick: (View) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        onClick(view)
    }
}
