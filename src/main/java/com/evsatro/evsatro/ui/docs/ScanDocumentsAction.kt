package com.evsatro.evsatro.ui.docs

import android.content.Intent
import com.evsatro.evsatro.ui.docs.scanner.clearTempFolders
import com.evsatro.sdk.documentwallet.document.data.DocumentType

class ScanDocumentsAction(
    private val fragment: DocsRootFragment,
    private val documentType: DocumentType?
) : () -> Unit {
    override fun invoke() {
        // Scanning only starts when the OpenCV check succeeds
        if (!org.opencv.android.OpenCVLoader.initDebug()) return
        fragment.selectedDocumentType = documentType
        // The scanner screen is named, not referenced: its Compose code builds apart from the wallet.
        fragment.requireContext().startActivity(
            Intent().setClassName(fragment.requireContext(), "com.evsatro.evsatro.ui.docs.scanner.ScanActivity")
        )
        // Temp folders are cleared only when a specific type was chosen.
        if (documentType != null) clearTempFolders()
    }
}
