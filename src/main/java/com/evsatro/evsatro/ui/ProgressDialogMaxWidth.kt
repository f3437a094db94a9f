package com.evsatro.evsatro.ui

import com.evsatro.evsatro.ui.utils.dpToPx

/**
 * Supplies 256dp converted to pixels each time it is invoked.
 */
object ProgressDialogMaxWidth : () -> Int {

    override fun invoke(): Int = 256.dpToPx
}
