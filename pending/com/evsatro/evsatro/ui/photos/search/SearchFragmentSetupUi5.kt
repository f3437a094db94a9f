/*
 * Layout manager wrapper built from a column count, whose e override always returns false.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper

class SearchFragmentSetupUi5(littleGridColumnCount: Int) :
    LinearLayoutManagerWrapper(littleGridColumnCount) {
    override fun e(): Boolean {
        return false
    }
}
