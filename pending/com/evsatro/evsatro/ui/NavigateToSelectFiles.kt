package com.evsatro.evsatro.ui

import androidx.lifecycle.withStarted
import com.evsatro.evsatro.R
import com.evsatro.evsatro.work.Prefs

class NavigateToSelectFiles(
    val activity: NavActivity
) {
    suspend fun run() {
        // Runs only once the activity is at least STARTED; the tab check reads
        // Prefs.lastOpenedFragment at that moment.
        activity.lifecycle.withStarted {
            // Already on the files tab: navigate inside it, otherwise switch to the tab first
            if (Prefs.lastOpenedFragment == NavActivity[R.id.filesRootFragment]) {
                activity.navigateToNestedDest(2131361948)
            } else {
                activity.selectTab(R.id.filesRootFragment, R.id.selectFilesFragment)
            }
        }
    }
}
