/*
 * Refreshes results only when consume(true) returns a non-null true.
 */
package com.evsatro.evsatro.ui.photos.search

import app.support2.OneShotValue

internal fun SearchFragment.handleResumedOneShot(value: OneShotValue<Boolean>) {
    value.consume(true)?.takeIf { it }?.let {
        updateResults()
    }
}
