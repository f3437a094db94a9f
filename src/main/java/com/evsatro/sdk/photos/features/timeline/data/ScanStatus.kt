/*
 * Pairs the backend scan state with the local scan state; default() starts both at NOT_STARTED.
 */
package com.evsatro.sdk.photos.features.timeline.data

data class ScanStatus(
    val backendScanStatus: Status,
    val localScanStatus: Status,
) {
    enum class Status {
        NOT_STARTED, RUNNING, SUCCEEDED, FAILED
    }

    companion object {
        fun default(): ScanStatus {
            return ScanStatus(Status.NOT_STARTED, Status.NOT_STARTED)
        }
    }
}
