/*
 * Maps an import task's result.status to a toast on the main activity. 200 shows success only at
 * progress 100, 402 shows a storage upgrade prompt, 403 shows an authentication error, and any
 * other status shows a generic import-stopped error. The account type and name come from
 * ImportHelper.accountInfoMap, keyed by task.accountId.
 */
package com.evsatro.evsatro.ui.more.import_

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.rest.dto.importing.ImportTaskDto
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ToastHelper

/** Показывает соответствующий toast в зависимости от кода результата задачи импорта. */
internal fun showImportTaskResult(task: ImportTaskDto) {
    when (task.result.status) {
        200 -> {
            // A status of 200 with progress below 100 shows no toast at all.
            if (task.progress == 100) {
                val f = AppHelpers.getApp().mainActivityRef
                val accountType = ImportHelper.accountInfoMap[task.accountId]?.type
                // For example, type "dropbox" gives the localized dropbox_import_account text
                // wrapped in double quotes. An unknown type, or an account missing from the map,
                // gives an empty label.
                val label = when (accountType) {
                    "google" -> "\"${AppUtils.getString(null, R.string.google_import_account)}\""
                    "dropbox" -> "\"${AppUtils.getString(null, R.string.dropbox_import_account)}\""
                    else -> ""
                }
                ToastHelper.showSuccessShort(
                    f,
                    AppUtils.getString(R.string.import_completed_success, label)
                )
            }
        }

        402 -> {
            // If the account id is not in the map, accountName is null and is passed to the format
            // string as is.
            val accountName = ImportHelper.accountInfoMap[task.accountId]?.name
            ToastHelper.showStorageCtaWithDefaults(
                AppHelpers.getApp().mainActivityRef,
                AppUtils.getString(R.string.you_are_out_of_space, accountName),
                AppUtils.getString(null, R.string.upgrade_storage)
            )
        }

        403 -> {
            ToastHelper.showErrorWithDefaults(
                AppHelpers.getApp().mainActivityRef,
                AppUtils.getString(null, R.string.authentication_failed_message),
                AppUtils.getString(null, R.string.authentication_failed_title)
            )
        }

        else -> {
            // Covers every status other than 200, 402 and 403, such as 500.
            ToastHelper.showErrorWithDefaults(
                AppHelpers.getApp().mainActivityRef,
                AppUtils.getString(null, R.string.import_stopped_message),
                AppUtils.getString(null, R.string.import_stopped_title)
            )
        }
    }
}
