/*
 * Runnable that performs one layout step on an album content fragment, chosen by taskId: 2 sizes
 * the name underline, and any other value truncates the album name.
 */
package app.albums.ui2

import android.view.View
import android.widget.FrameLayout
import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment

class AlbumContentTask(view: View, val fragment: AlbumContentFragment, val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            // Matches the underline's height to the album name field
            2 -> {
                fragment.incAlbumEditTextBinding.apply {
                    val lineParams = editAlbumNameUnderline.layoutParams as FrameLayout.LayoutParams
                    // Reads the edit text's current height when the task runs, not when it is
                    // built.
                    lineParams.height = editText.height
                    // Reassigning the params is what makes the view apply the new height.
                    editAlbumNameUnderline.layoutParams = lineParams
                }
            }
            else -> {
                fragment.truncateAlbumName()
            }
        }
    }
}
