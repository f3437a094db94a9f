package com.evsatro.evsatro.tool

import android.content.Context

/**
 * One per process, created by the application at start-up: keeps the application context for
 * the app's tools, which may run before any screen exists.
 */
class ToolsHelper(context: Context) {

    var context: Context = context.applicationContext ?: context
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        @Volatile
        var instance: ToolsHelper? = null
    }
}
