/*
 * Points the fragment's MediaPlayer at the motion video, either the whole content URI or the
 * file's tail from a byte offset, then starts looping, asynchronous preparation. On success it
 * sets isDataSet in PreviewPlayerState's shared state; any failure is only logged.
 */
package com.evsatro.evsatro.ui.photos.preview

import com.evsatro.evsatro.tool.AppUtils
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import app.photos.preview.MediaPlayerInfo
import app.photos.preview.PreviewPlayerState

internal class PreviewFragmentSetupUi18(
    private val mediaInfo: MediaPlayerInfo,
    private val fragment: PreviewFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var input: FileInputStream? = null
        try {
            val offset = mediaInfo.localMotionVideoOffset
            val uri = mediaInfo.contentUri
            if (offset == null || offset <= 0L) {
                // No offset: the whole content URI is the video
                try {
                    fragment.mediaPlayer?.setDataSource(AppUtils.app(), uri)
                } catch (_: IllegalStateException) {
                    fragment.mediaPlayer?.reset()
                    fragment.mediaPlayer?.setDataSource(AppUtils.app(), uri)
                }
            } else {
                // Video embedded in the file: play from the offset to the end of the file
                fragment.fileDescriptor =
                    AppUtils.app().contentResolver.openFileDescriptor(uri, "r")
                // The descriptor is kept on the fragment, so it outlives this call; only the
                // stream is closed here.
                val fd = fragment.fileDescriptor!!.fileDescriptor
                input = FileInputStream(fd)
                try {
                    // Length runs from offset to end of file: a 5,000,000-byte file with offset
                    // 3,000,000 plays 2,000,000 bytes.
                    fragment.mediaPlayer?.setDataSource(
                        fd,
                        offset,
                        input.channel.size() - offset,
                    )
                } catch (_: IllegalStateException) {
                    fragment.mediaPlayer?.reset()
                    fragment.mediaPlayer?.setDataSource(
                        fd,
                        offset,
                        input.channel.size() - offset,
                    )
                }
            }
            fragment.mediaPlayer?.isLooping = true
            fragment.mediaPlayer?.prepareAsync()

            PreviewPlayerState.stateHolder.value = PreviewPlayerState.stateHolder.value.copy(
                isDataSet = true,
            )
        } catch (e: Throwable) {
            AppUtils.logError(fragment.getTag(), "error: " + e, null)
        }
        input?.close()
    }
}
