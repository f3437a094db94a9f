package files

import com.evsatro.sdk.documentwallet.document.data.DocumentItem

object LocalFiles {
    /**
     * A document is local while the backend does not hold it yet: its preview comes from the
     * local file it is uploaded from.
     */
    @JvmStatic
    fun isLocal(item: DocumentItem): Boolean = item.documentBackendMeta == null
}
