/*
 * Routes a picked URI: with no document type selected, it waits as a pending URI for the
 * create-type screen; otherwise it joins the selected type.
 */
package com.evsatro.evsatro.ui.docs

import android.net.Uri
import com.evsatro.evsatro.ui.docs.types.create.DocsCreateTypeFragment
import app.support2.OneShotValue

class UriEventCollector(private val fragment: DocsRootFragment) {

    fun handle(event: OneShotValue<Uri?>) {
        // A null result from consume leaves nothing to route, so the event is ignored.
        event.consume(true)?.let { uri ->
            if (fragment.selectedDocumentType == null) {
                DocsCreateTypeFragment.pendingUris = listOf(uri)
            } else {
                fragment.addDocumentsToType(fragment.selectedDocumentType!!.id, listOf(uri))
            }
        }
    }
}
