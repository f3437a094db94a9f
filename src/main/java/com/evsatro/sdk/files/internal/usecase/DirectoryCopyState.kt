/*
 * Models a directory copy's states: in-progress and done updates carrying a node id and its
 * progress, plus all-done and default states.
 */
package com.evsatro.sdk.files.internal.usecase

import com.evsatro.sdk.files.data.CopyProgress

sealed class DirectoryCopyState {
    class InProgress(var nodeId: String, var progress: CopyProgress) : DirectoryCopyState()
    class Done(var nodeId: String, var progress: CopyProgress) : DirectoryCopyState()
    object AllDone : DirectoryCopyState()
    object Default : DirectoryCopyState()
}
