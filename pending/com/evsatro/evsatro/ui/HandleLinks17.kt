/*
 * Calls navigateToPhotosHome, then fetchAndOpenSharedAlbum with link, which must be non-null.
 */
package com.evsatro.evsatro.ui

class HandleLinks17(
val activity: NavActivity, val link: String?
): () -> Unit {
override fun invoke() {
    activity.navigateToPhotosHome()
    
    activity.viewModel.fetchAndOpenSharedAlbum(link!!, null, true)
}
}
