/*
 * While the owner is started, each one-shot value is consumed, and a non-blank string sends the
 * activity to the family tab, or to the nested photos home if that tab was last opened.
 */
package com.evsatro.evsatro.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.support2.OneShotValue

suspend fun Flow<OneShotValue<String?>>.collectOnStarted8(lifecycle: LifecycleOwner, activity: NavActivity){
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectLatest { sf ->
            val s=sf.consume(false)
            // A null or blank value causes no navigation.
            if (!s.isNullOrBlank()){
                AppUtils.log("NavActivity","navigateToFCHome")
                // The stored last-opened tab is compared with the family tab's index; on a match,
                // selecting the tab again is skipped in favour of the nested destination.
                if(Prefs2.getLastOpenedFragment()==NavActivity.tabIndexOf(R.id.navigation_family)){
                    activity.navigateToNestedDest(R.id.action_global_photos_home, R.id.photosHomeFragment)
                }
                else {
                    activity.selectTab(R.id.navigation_family)
                }
            }
        }
    }
}
