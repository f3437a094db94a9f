package feedback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The feedback form's attachments, kept while the form is open. Every change is followed by an
 * emission of a copy of [attachments] on [attachFilesFlow], which the form's list shows.
 */
object FeedbackObject {
    val attachments = mutableListOf<AttachmentInfo>()

    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    val attachFilesFlow = MutableStateFlow<List<AttachmentInfo>>(emptyList())
}
