/*
 * Returns true only when the editor action id is IME_ACTION_SEARCH.
 */
package com.evsatro.evsatro.ui.photos.search

import android.view.inputmethod.EditorInfo

object SearchImeActionDone : (Int) -> Boolean {
    override fun invoke(actionId: Int): Boolean = (actionId == EditorInfo.IME_ACTION_SEARCH)
}
