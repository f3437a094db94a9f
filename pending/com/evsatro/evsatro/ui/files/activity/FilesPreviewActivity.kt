/*
 * Opens a preview of files, and only the media mode is handled. createIntent puts the mode ordinal
 * and the focused item into the intent, but the item list goes into PreviewQueueStore rather than
 * the intent. onCreate reads the mode back and shows the media preview dialog only on first
 * creation. AUDIO and DOC throw NotImplementedError.
 */
package com.evsatro.evsatro.ui.files.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.ui.files.fragments.preview.MediaPreviewFragments
import com.evsatro.evsatro.ui.files.fragments.preview.PreviewQueue
import com.evsatro.cloudikefiles.core.dto.FileItem
import java.io.Serializable

class FilesPreviewActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context, focusItem: FileItem, items: List<FileItem>): Intent =
            buildIntent(context, ViewMode.MEDIA, focusItem, items)

        private fun buildIntent(context: Context, mode: ViewMode,
                                focusItem: FileItem?, items: List<FileItem>?): Intent {
            val intent = Intent(context, FilesPreviewActivity::class.java)
            // onCreate indexes ViewMode.values() with this ordinal, so reordering the enum changes
            // how saved intents decode; a missing extra reads as 0, which is MEDIA.
            intent.putExtra("mode", mode.ordinal)

            if (null != focusItem)
                intent.putExtra("focus_item", focusItem as Serializable)

            // With a null list the store is not touched and keeps whatever items it held before.
            if (null != items) {
                val store = PreviewQueue.PreviewQueueStore
                store.setItems(items)
            }

            return intent
        }
    }

    enum class ViewMode {
        MEDIA,
        AUDIO,
        DOC
    }

    private lateinit var mode: ViewMode

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mode = ViewMode.values()[intent.getIntExtra("mode", 0)]

        when (mode) {
            // The dialog is shown only when there is no saved state, so recreating the activity
            // doesn't add a second copy.
            ViewMode.MEDIA -> if (null == savedInstanceState) {
                // This cast to a non-null FileItem needs focus_item to be present, which
                // createIntent always supplies.
                val focusItem = intent.getSerializableExtra("focus_item") as FileItem
                MediaPreviewFragments.MediaPreviewDialogs.newInstance(focusItem).show(
                    fragmentManager,
                    "FilesPreviewMedia"
                )
            }
            ViewMode.AUDIO -> throw NotImplementedError()
            ViewMode.DOC -> throw NotImplementedError()
        }
    }
}
