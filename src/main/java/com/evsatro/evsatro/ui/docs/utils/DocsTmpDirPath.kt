/*
 * Lazily builds the path of a docs_tmp folder inside the app's cache directory.
 */
package com.evsatro.evsatro.ui.docs.utils

import com.evsatro.evsatro.tool.AppUtils

internal val tmpDirPath: String by lazy {
    AppUtils.getAppContext().cacheDir.absolutePath + "/docs_tmp"
}
