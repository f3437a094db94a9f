/*
 * Returns the configured phone prefix, with a flag set only when the input starts with '+', '0' or
 * '9' and lacks that prefix.
 */
package com.evsatro.evsatro

import app.share.ui.ReplacePhoneFirstCharResult

internal object ReplacePhoneFirstChar : (String) -> ReplacePhoneFirstCharResult {
    override fun invoke(it: String): ReplacePhoneFirstCharResult {
        // An empty input has no first character, so it throws here.
        return if (it[0] == '+' || it[0] == '0' || it[0] == '9') {
            ReplacePhoneFirstCharResult(
                AppConstants.phonePrefix,
                !it.startsWith(AppConstants.phonePrefix)
            )
        } else {
            ReplacePhoneFirstCharResult(AppConstants.phonePrefix, false)
        }
    }
}
