/*
 * Has the app instance set up its media controller from the shared context, if that is required.
 */
package com.evsatro.evsatro.ui

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.tool.AppUtils

suspend fun initMediaController() {
    AppHelpers.getApp().initMediaControllerIfRequired(AppUtils.context)
}
