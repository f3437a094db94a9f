/*
 * Applies NestedDestAnimations and sets launchSingleTop, so a destination already atop the back
 * stack isn't duplicated.
 */
package com.evsatro.evsatro.ui

import androidx.navigation.NavOptionsBuilder

object NestedDestOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.anim(NestedDestAnimations)
        builder.launchSingleTop = true
    }
}
