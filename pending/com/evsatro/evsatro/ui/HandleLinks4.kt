package com.evsatro.evsatro.ui

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.ensureLoggedIn
import com.evsatro.evsatro.work.Prefs

class HandleLinks4(
val activity: NavActivity
): () -> Unit {
override fun invoke() {
    AppUtils.log("NavActivity", "navigateToSettings")
    if (ensureLoggedIn(activity)) {
        // prepareForNavigation runs before the tab check, and both run only when ensureLoggedIn
        // returned true; otherwise the link does nothing.
        activity.prepareForNavigation()
        // Already on the tab: navigate inside it, otherwise switch to the tab first
        if (Prefs.lastOpenedFragment == NavActivity[2131362569]) {
            activity.navigateToNestedDest(2131361946, 2131362578)
        } else {
            activity.selectTab(2131362569, 2131361946, 2131362578)
        }
    }
}
}
