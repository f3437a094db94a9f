package docs

import com.evsatro.sdk.documentwallet.document.data.DocumentItem

object DocumentHelper {
    /**
     * True while the document exists only on this device (its upload has not finished), so it
     * cannot be opened yet.
     */
    fun check(item: DocumentItem): Boolean = item.documentBackendMeta == null
}
