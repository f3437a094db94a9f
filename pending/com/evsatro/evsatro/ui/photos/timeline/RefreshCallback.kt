package com.evsatro.evsatro.ui.photos.timeline

/**
 * Callback bound to a fragment that finishes its pull-to-refresh when invoked.
 */
internal class RefreshCallback(private val receiver: TimelineBaseFragment) : () -> Unit {
    /**
     * Keeps a strong reference to the fragment for as long as this callback is held.
     */
    override fun invoke() = receiver.finishPullToRefresh()
}
