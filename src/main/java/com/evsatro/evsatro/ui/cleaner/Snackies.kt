package com.evsatro.evsatro.ui.cleaner

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Short notes at the bottom of a cleaner screen. */
internal object Snackies {
    fun info(view: View, text: String): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)

    fun success(view: View, text: String): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
}
