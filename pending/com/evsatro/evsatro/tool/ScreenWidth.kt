/*
 * Caches the width in pixels from the system resources, not the app context.
 */
package com.evsatro.evsatro.tool

import android.content.res.Resources

val screenWidth: Int by lazy { Resources.getSystem().displayMetrics.widthPixels }
