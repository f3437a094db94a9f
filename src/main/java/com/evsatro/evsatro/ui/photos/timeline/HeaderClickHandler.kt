package com.evsatro.evsatro.ui.photos.timeline

internal class HeaderClickHandler(
    private val adapter: TimelineAdapter
) : (Int) -> Unit {
    /**
     * A tapped section header hands its photo (the header item) to the adapter's
     * headerClickListener, if one is set.
     */
    override fun invoke(position: Int) {
        adapter.headerClickListener?.invoke(adapter.getPhotoItem(position))
    }
}
