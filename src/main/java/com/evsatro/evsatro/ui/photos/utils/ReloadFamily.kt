/*
 * Suspends while it collects the family flow into FamilyIdEmitter, until the flow completes.
 */
package com.evsatro.evsatro.ui.photos.utils

import app.ui.helper.FamilyIdEmitter
import com.evsatro.evsatro.App

internal suspend fun reloadFamily() {
    App.photoManager.getFamilyManager().createFamilyFlow().collect(FamilyIdEmitter.INSTANCE)
}
