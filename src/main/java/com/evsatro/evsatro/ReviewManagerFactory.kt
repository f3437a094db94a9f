/*
 * Lazily creates one Play review manager, preferring the application context over the context
 * returned by getAppContext.
 */
package com.evsatro.evsatro

import com.evsatro.evsatro.tool.AppUtils
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

private val reviewManager: ReviewManager by
lazy {
    val context = AppUtils.getAppContext()
    ReviewManagerFactory.create(context.applicationContext ?: context)
}
