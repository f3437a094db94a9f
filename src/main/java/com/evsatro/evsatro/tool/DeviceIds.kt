package com.evsatro.evsatro.tool

/**
 * The ids of this device as the app reports them; [id] stays null until they have been read.
 */
class DeviceIds {
    var id: String? = null
}
