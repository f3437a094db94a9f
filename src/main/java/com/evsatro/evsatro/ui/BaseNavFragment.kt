/*
 * Base for navigation fragments that handles back presses itself with a final callback that
 * finishes the hosting activity and the activities below it sharing its task affinity, so
 * subclasses cannot replace it.
 */
package com.evsatro.evsatro.ui

import android.widget.TextView
import androidx.appcompat.view.ActionMode

abstract class BaseNavFragment : BaseFragment() {
    var titleView: TextView? = null

    var navigationHost: ActionMode? = null

    open var isMenuEnabled = false
    open var isBackPressEnabled = false
    var backPressEnabledValue: Boolean? = null

    override val handlesBack: Boolean = true

    private val onBackPressedCallback: () -> Unit = {
        requireActivity().finishAffinity()
    }

    final override fun getOnBackCallback(): (() -> Unit) =
        onBackPressedCallback
}
