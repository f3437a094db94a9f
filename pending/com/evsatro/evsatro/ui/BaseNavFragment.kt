package com.evsatro.evsatro.ui

import android.widget.TextView
import l.b_2

abstract class BaseNavFragment : BaseFragment() {
    var titleView: TextView? = null

    var navigationHost: b_2? = null

    open var isMenuEnabled = false
    open var isBackPressEnabled = false
    var backPressEnabledValue: Boolean? = null

    override val handlesBack: Boolean = true

    /**
     * Back finishes every activity in the task instead of popping the fragment. Subclasses cannot
     * swap this out because getOnBackCallback is final.
     */
    private val onBackPressedCallback: () -> Unit = {
        requireActivity().finishAffinity()
    }

    final override fun getOnBackCallback(): (() -> Unit) =
        onBackPressedCallback
}
