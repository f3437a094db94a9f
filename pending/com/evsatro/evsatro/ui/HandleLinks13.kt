package com.evsatro.evsatro.ui

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs

class HandleLinks13(
val activity: NavActivity
): () -> Unit {
override fun invoke() {
    // Unlike the contacts and settings handlers, no login check or prepareForNavigation runs
    // before navigating.
    AppUtils.log("NavActivity", "navigateToManageFamily")
    // Already on the tab: navigate inside it, otherwise switch to the tab first
    if (Prefs.lastOpenedFragment == NavActivity[2131362545]) {
        activity.navigateToNestedDest(2131361940, 2131362567)
    } else {
        activity.selectTab(2131362545, 2131361940, 2131362567)
    }
}
}
