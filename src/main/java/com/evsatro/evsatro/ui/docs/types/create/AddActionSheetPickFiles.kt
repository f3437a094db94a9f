/*
 * Action that starts the fragment's selectFilesToUpload launcher, asking only for images and PDF
 * files.
 */
package com.evsatro.evsatro.ui.docs.types.create

import app.support2.GetFilesInfo

class AddActionSheetPickFiles(private val fragment: DocsCreateTypeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.selectFilesToUpload.launch(GetFilesInfo(arrayOf("image/*", "application/pdf")))
    }
}
