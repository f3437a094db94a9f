/*
 * Scrolls the search results back to the top whenever an emitted one-shot value, once consumed,
 * yields true.
 */
package com.evsatro.evsatro.ui.photos.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.support2.OneShotValue

suspend fun SearchFragment.setupUiCollectOneShot(flow: Flow<*>) {
    flow.collectLatest {
        val oneShot = it as OneShotValue<*>
        if (oneShot.consume(true) as Boolean? == true) {
            searchVM.scrollState.scrollToTop()
        }
    }
}
