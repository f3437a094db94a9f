/*
 * Link action that, when invoked, calls openFamilyAlbum on the held activity.
 */
package com.evsatro.evsatro.ui

class HandleLinks14(
val activity: NavActivity
): () -> Unit {
override fun invoke() {
    activity.openFamilyAlbum()
}
}
