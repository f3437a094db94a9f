/*
 * Emits the shared FeedbackAttachments list into its flow so collectors see the current list;
 * clearing also empties that list, deletes every stored attachment file and then forgets the
 * files.
 */
package com.evsatro.evsatro.ui.more.feedback

import feedback.FeedbackAttachments

class FeedbackObject {
    suspend fun addAttachment() {
        FeedbackAttachments.attachmentsFlow.emit(FeedbackAttachments.attachments)
    }

    suspend fun removeAttachment() {
        FeedbackAttachments.attachmentsFlow.emit(FeedbackAttachments.attachments)
    }

    suspend fun clearAttachments() {
        FeedbackAttachments.attachments.clear()
        FeedbackAttachments.attachmentsFlow.emit(FeedbackAttachments.attachments)
        // A failed delete is only printed, so the remaining files are still deleted.
        FeedbackAttachments.attachmentFiles.forEach {
            try {
                it.delete()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        FeedbackAttachments.attachmentFiles.clear()
    }
}
