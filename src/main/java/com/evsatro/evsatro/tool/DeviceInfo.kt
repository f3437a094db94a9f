package com.evsatro.evsatro.tool

/**
 * What the app knows about the device it runs on.
 */
object DeviceInfo {
    /** The device ids; the application installs them at start-up and a loader thread fills them. */
    @Volatile
    var ids: DeviceIds? = null
}
