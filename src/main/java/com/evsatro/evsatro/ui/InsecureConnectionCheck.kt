/*
 * Callback for an insecure-connection flag. When the flag is true and UpdateManager is not hard
 * locked, it opens InsecureConnectionActivity, finishes the task's activities and turns off the
 * transition animation.
 */
package com.evsatro.evsatro.ui

import android.content.Intent
import com.evsatro.evsatro.tool.UpdateManager

class InsecureConnectionCheck(
    private val activity: ActivityBase
) : (Boolean) -> Unit {
    override fun invoke(isInsecure: Boolean) {
        if (isInsecure && UpdateManager.hardLocked.not()) {
            activity.startActivity(Intent(activity, InsecureConnectionActivity::class.java))
            activity.finishAffinity()
            activity.overridePendingTransition(0, 0)
        }
    }
}
