/*
 * Creates a new DocumentsPage fragment on every invocation, keeping its type.
 */
package com.evsatro.evsatro.ui.files.wizard

internal object DocumentsPageProvider : () -> DocumentsPage {
    override fun invoke(): DocumentsPage = DocumentsPage()
}
