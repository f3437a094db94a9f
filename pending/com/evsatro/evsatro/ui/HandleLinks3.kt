package com.evsatro.evsatro.ui

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.ensureLoggedIn
import com.evsatro.evsatro.work.Prefs

class HandleLinks3(
val activity: NavActivity
): () -> Unit {
override fun invoke() {
    AppUtils.log("NavActivity", "navigateToContacts")
    // Nothing happens unless ensureLoggedIn returns true; then navigation state is prepared before
    // choosing nested navigation or a tab switch.
    if (ensureLoggedIn(activity)) {
        activity.prepareForNavigation()
        // Already on the tab: navigate inside it, otherwise switch to the tab first
        if (Prefs.lastOpenedFragment == NavActivity[2131362569]) {
            activity.navigateToNestedDest(2131361941, 2131362520)
        } else {
            activity.selectTab(2131362569, 2131361941, 2131362520)
        }
    }
}
}
