/*
 * Link action that, when invoked, calls navigateToDocumentWallet on the held activity.
 */
package com.evsatro.evsatro.ui

class HandleLinks2(
val activity: NavActivity
): () -> Unit {
override fun invoke() {
    activity.navigateToDocumentWallet()
}
}
