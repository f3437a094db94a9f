/*
 * Supplies a new FileTypeAdapter on every call, as a factory function.
 */
package com.evsatro.evsatro.ui.files.search

import search.ui.FileTypeAdapter

object FileTypesAdapterProvider : () -> FileTypeAdapter {
    override fun invoke(): FileTypeAdapter {
        return FileTypeAdapter()
    }
}
