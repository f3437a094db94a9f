/*
 * Animation setup that NestedDestOptions passes to anim(); enter, exit and both pop transitions
 * all use delayed_slide_in_right.
 */
package com.evsatro.evsatro.ui

import androidx.navigation.AnimBuilder
import com.evsatro.evsatro.R

object NestedDestAnimations : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        builder.enter = R.anim.delayed_slide_in_right
        builder.exit = R.anim.delayed_slide_in_right
        builder.popEnter = R.anim.delayed_slide_in_right
        builder.popExit = R.anim.delayed_slide_in_right
    }
}
