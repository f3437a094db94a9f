package fastscroll

/** Told when the user starts and stops dragging a list's fast-scroll thumb. */
interface FastScrollStateListener {
    fun onFastScrollStart()

    fun onFastScrollStop()
}
