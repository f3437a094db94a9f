/*
 * Opens filePickerLauncher filtered to images, videos, PDF and Word .docx documents, so several
 * such files can be picked at once.
 */
package com.evsatro.evsatro.ui.more.feedback

import app.support2.GetFilesInfo

fun FeedbackFragment.attachSourceAction(): () -> Unit = {
    filePickerLauncher.launch(GetFilesInfo(arrayOf("image/*", "video/*", "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")))
}
