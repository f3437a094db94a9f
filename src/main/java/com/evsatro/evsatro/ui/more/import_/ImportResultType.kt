package com.evsatro.evsatro.ui.more.import_

/** How an import from another cloud ended, as posted to ImportRepository. */
object ImportResultType {
    const val TYPE_FAILED = 1
    const val TYPE_FINISHED = 2
}
