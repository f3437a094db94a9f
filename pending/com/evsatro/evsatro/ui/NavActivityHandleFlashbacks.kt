/*
 * Takes the value from a flashbacks event and opens the flashbacks screen with its ids, packed
 * into a Bundle under keys matching the FlashbacksFragmentArgs fields. If the flashbacks tab was
 * the last one opened, it navigates to the nested destination directly. Otherwise it selects that
 * tab and passes the nested target and arguments along.
 */
package com.evsatro.evsatro.ui

import android.os.Bundle
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.logInfo
import com.evsatro.evsatro.work.Prefs2
import app.support2.OneShotValue
import ui.flashbacks.FlashbacksFragmentArgs
import ui.flashbacks.FlashbacksInfo

private fun handleFlashbacks(flashbacksEvent: OneShotValue<FlashbacksInfo?>, activity: NavActivity) {
    flashbacksEvent.consume(true)?.let { info ->
        val ids = info.ids
        // An event with an empty id list is dropped without any navigation.
        if (ids.isEmpty()) return

        logInfo("NavActivity", "navigateToFlashbacks")
        val args = FlashbacksFragmentArgs(
            albumId = null,
            albumDescription = null,
            flashbackIds = ids.toTypedArray(),
        )
        val bundle = Bundle()
        bundle.putStringArray("flashbackIds", args.flashbackIds)
        bundle.putString("albumId", args.albumId)
        bundle.putString("albumDescription", args.albumDescription)

        if (Prefs2.lastOpenedFragment == NavActivity.getTabId(R.id.flashbacksFragment)) {
            activity.navigateToNestedDest(R.id.fragmentFlashbacks, args = bundle)
        } else {
            activity.selectTab(
                tabId = R.id.flashbacksFragment,
                trgNestedTab = R.id.fragmentFlashbacks,
                args = bundle,
            )
        }
    }
}
