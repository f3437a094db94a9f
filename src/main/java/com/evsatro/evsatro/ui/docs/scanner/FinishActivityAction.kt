/*
 * Finishes the held Context; it must be an Activity, or the cast throws.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.app.Activity
import android.content.Context

internal class FinishActivityAction(
    private val activity: Context,
) : Function0<Unit> {
    override fun invoke() { (activity as Activity).finish() }
}
