/*
 * Link action that, when invoked, calls navigateToFiles(1) on the held activity.
 */
package com.evsatro.evsatro.ui

class HandleLinks1(
val activity: NavActivity
): () -> Unit {
override fun invoke() {
    activity.navigateToFiles(1)
}
}
