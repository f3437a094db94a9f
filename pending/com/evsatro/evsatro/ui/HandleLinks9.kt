/*
 * Link action that, when invoked, calls navigateToPhotosHome on the held activity.
 */
package com.evsatro.evsatro.ui

class HandleLinks9(
val activity: NavActivity
): () -> Unit {
override fun invoke() {
    activity.navigateToPhotosHome()
}
}
