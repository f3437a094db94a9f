/*
 * Handles a tap that sends the chosen file list type to a move or copy destination. Both branches
 * dismiss the sheet and collapse the audio player, then, only when a current fragment exists, put
 * listType into a bundle and navigate. Only MOVE has a name; every other action value takes the
 * copy path.
 */
package app.ui.callbacks

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.files.CopyToFragmentArgs
import app.files.MoveToFragmentArgs
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.files.FilesActionSheet
import com.evsatro.sdk.files.data.FileListType
import java.io.Serializable

class FileListTypeClickListener(
    val sheet: FilesActionSheet,
    val listType: FileListType,
    val action: Int,
) : View.OnClickListener {

    object ACTION {
        const val MOVE = 0
    }

    override fun onClick(v: View?) {
        when (action) {
            ACTION.MOVE -> {
                sheet.dismissAndCollapseParent()
                AppHelpers.collapseAudioPlayer()
                // With no current fragment the sheet is still dismissed, but no navigation
                // happens.
                AppHelpers.app.currentFragment?.let { fragment ->
                    val args = MoveToFragmentArgs(listType)
                    val bundle = Bundle()
                    // Parcelable is tested before Serializable, as in the generated args classes;
                    // if FileListType matched neither, the bundle would stay empty and navigation
                    // would still go ahead.
                    if (Parcelable::class.java.isAssignableFrom(FileListType::class.java)) {
                        bundle.putParcelable("listType", args.listType as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(FileListType::class.java)) {
                        bundle.putSerializable("listType", args.listType as Serializable)
                    }
                    fragment.navigateOnceSafely(
                        R.id.selectMoveFilesFragment,
                        bundle
                    )
                }
            }

            else -> {
                sheet.dismissAndCollapseParent()
                AppHelpers.collapseAudioPlayer()
                AppHelpers.app.currentFragment?.let { fragment ->
                    val args = CopyToFragmentArgs(listType)
                    // Same key and storage order as the move branch; only the args class and the
                    // destination id differ.
                    val bundle = Bundle()
                    if (Parcelable::class.java.isAssignableFrom(FileListType::class.java)) {
                        bundle.putParcelable("listType", args.listType as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(FileListType::class.java)) {
                        bundle.putSerializable("listType", args.listType as Serializable)
                    }
                    fragment.navigateOnceSafely(
                        R.id.selectCopyFilesFragment,
                        bundle
                    )
                }
            }
        }
    }

}
