/*
 * Calls navigateToFiles(0), then fetchAndOpenSharedFile with link, which must be non-null.
 */
package com.evsatro.evsatro.ui

class HandleLinks16(
val activity: NavActivity, val link: String?
): () -> Unit {
override fun invoke() {
    activity.navigateToFiles(0)
    
    activity.viewModel.fetchAndOpenSharedFile(link!!, null, true)
}
}
