/*
 * Removes the filter menu item from bottom navigation when a consumed value is true and the flag
 * is false.
 */
package com.evsatro.evsatro.ui

import com.evsatro.evsatro.R
import app.support2.OneShotValue
import kotlin.jvm.internal.Ref

@Suppress("NOTHING_TO_INLINE")
internal inline fun NavActivity.collectFlagValue(
    value: OneShotValue<Boolean>,
    flagRef: Ref.BooleanRef
) = value.consume(true)?.let {
    // A null from consume skips this block.
    if (it && !flagRef.element) {
        binding.bottomNavigation.menu.removeItem(R.id.menu_item_filter)
    }
}
