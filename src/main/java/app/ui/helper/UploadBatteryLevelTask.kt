/*
 * Sets the photo uploader's minimum battery level from app visibility. Mode 0 lowers it to 0.05
 * while the tracker reports foreground, and any other mode raises it to 0.3 while in background.
 * Each branch checks the visibility again when it runs, so a task queued before a visibility
 * change does nothing.
 */
package app.ui.helper

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.ui.photos.utils.AppVisibilityTracker

class UploadBatteryLevelTask(
    val owner: AppVisibilityTracker,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val tracker = owner
                if (tracker.isForeground &&
                    AppHelpers.photoManager.getUploader().configuration.minBatteryLevel != 0.05f
                ) {
                    val uploader = AppHelpers.photoManager.getUploader()
                    // The configuration is replaced with a copy that changes only minBatteryLevel,
                    // and only when the current value differs.
                    uploader.configuration = uploader.configuration
                        .copy(minBatteryLevel = 0.05f)
                }
            }

            else -> {
                val tracker = owner
                if (!tracker.isForeground &&
                    AppHelpers.photoManager.getUploader().configuration.minBatteryLevel != 0.3f
                ) {
                    val uploader = AppHelpers.photoManager.getUploader()
                    uploader.configuration = uploader.configuration
                        .copy(minBatteryLevel = 0.3f)
                }
            }
        }
    }
}
