/*
 * Caches the application context from App.app on first access.
 */
package com.evsatro.evsatro.tool

import android.content.Context
import com.evsatro.evsatro.App

val appContext: Context by lazy { App.app.applicationContext }
