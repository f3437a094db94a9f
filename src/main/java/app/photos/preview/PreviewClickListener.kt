/*
 * Turns a preview button click into a fragment or view model call, and the action code given at
 * construction fixes the branch. Most branches first call fragment.setSelectedItem() and go on
 * only when it returns true. The hide or archive and download branches call it but ignore the
 * result. Delete branches ask for confirmation first and pass PhotosOpClickListener a code that
 * picks the operation. The exception is an album that is neither missing nor favorites, where a
 * three-button dialog calls the view model directly. Download and favorite changes also log an
 * analytics event.
 */
package app.photos.preview

import app.auth.listeners.AnalyticsHolder
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.photos.preview.PreviewFragment
import com.evsatro.evsatro.ui.photos.utils.TimelineType
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface

/**
 * One listener type serves every preview button, and action picks the branch. 0 exits, 1 is
 * delete, 2 opens the photos sheet, 3 is permanent or trash delete, 4 opens the share sheet, 5
 * is hide or archive, 6 is download, and any other value toggles favorite.
 */
class PreviewClickListener(
    private val fragment: PreviewFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * Each click reads the fragment's current item again, so one listener instance stays usable
     * while the user swipes between pages.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.exitPreview()
            }
            1 -> {
                // A false result means no dialog is shown at all.
                if (fragment.setSelectedItem()) {
                    fragment.getCurrentPhotoItem()?.let { item ->
                        val desc = fragment.getString(
                            if (item.mediaType == PhotoItem.MediaType.VIDEO)
                                R.string.delete_action_video_content
                            else R.string.delete_action_photo_content
                        )
                        // Confirming hands code 2 to PhotosOpClickListener; only the message text
                        // differs between videos and photos.
                        DialogHelper.showTextDialog(
                            fragment.requireActivity(),
                            fragment.getString(R.string.delete_action_title),
                            desc,
                            R.string.menu_delete,
                            R.string.common_cancel,
                            PhotosOpClickListener(fragment, 2)
                        )
                    }
                }
            }
            2 -> {
                if (fragment.setSelectedItem()) {
                    // The third argument is true only when the preview was opened from the
                    // FLASHBACKS timeline.
                    fragment.showPhotosSheet(
                        true,
                        fragment.albumItem,
                        fragment.navArgs.timelineType == TimelineType.FLASHBACKS
                    )
                }
            }
            3 -> {
                if (fragment.setSelectedItem()) {
                    fragment.getCurrentPhotoItem()?.let { item ->
                        val desc = fragment.getString(
                            if (item.mediaType == PhotoItem.MediaType.VIDEO)
                                R.string.permanently_delete_action_video_content
                            else R.string.permanently_delete_action_photo_content
                        )
                        // Inside the DELETED timeline, the permanent-delete dialog with code 0 is
                        // shown; every other timeline uses the delete-to-deleted title instead.
                        if (fragment.navArgs.timelineType == TimelineType.DELETED) {
                            DialogHelper.showTextDialog(
                                fragment.requireActivity(),
                                fragment.getString(R.string.permanently_delete_action_title),
                                desc, 2132017210,
                                R.string.common_cancel,
                                PhotosOpClickListener(fragment, 0)
                            )
                        } else {
                            val title = fragment.getString(
                                if (item.mediaType == PhotoItem.MediaType.VIDEO)
                                    R.string.delete_to_deleted_action_video_title
                                else R.string.delete_to_deleted_action_photo_title
                            )
                            val album = fragment.albumItem
                            // With no album, or the favorites smart album, a two-button dialog
                            // with code 1 appears. Any other album also offers removing the item
                            // from that album alone.
                            if (album == null || album.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES) {
                                DialogHelper.showTextDialog(
                                    fragment.requireActivity(),
                                    title,
                                    desc, 2132017210,
                                    R.string.common_cancel,
                                    PhotosOpClickListener(fragment, 1)
                                )
                            } else {
                                val dialogActivity = fragment.requireActivity()
                                val builder = AlertDialog.Builder(dialogActivity, 2132083135)
                                val titleLayout = LayoutInflater.from(dialogActivity).inflate(2131558489, null)
                                // The title view lives inside the inflated title layout, so that
                                // layout becomes the custom title only when there is text to show.
                                val titleView = titleLayout.findViewById<TextView>(2131363375)
                                // The custom title is only used when there is a title text
                                if (!title.isNullOrEmpty()) {
                                    titleView.text = title
                                    builder.setCustomTitle(titleLayout)
                                }
                                // desc comes from getString and is never null. When it is empty,
                                // no message is set and the other top-margin dimension is used,
                                // and toInt truncates the dimension to whole pixels.
                                val topMargin = if (desc.isEmpty()) {
                                    dialogActivity.resources.getDimension(2131165402)
                                } else {
                                    builder.setMessage(desc)
                                    dialogActivity.resources.getDimension(2131165401)
                                }.toInt()
                                // If the title's params are not LinearLayout params, they are left
                                // unchanged and the margin is not applied.
                                titleView.layoutParams = (titleView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                                    this.topMargin = topMargin
                                } ?: titleView.layoutParams
                                // The three options: remove the photo from this album only, move
                                // it to the trash, or cancel.
                                builder.setPositiveButton(R.string.delete_to_deleted_action_option_delete_the_photo, DialogInterface.OnClickListener { _, _ ->
                                    fragment.rootVM.removeToAlbum(album.id)
                                })
                                // album is smart-cast non-null in this branch, so the positive
                                // button above can pass album.id, while the neutral button calls
                                // moveAllToTrash with no album id.
                                builder.setNeutralButton(2132017210, DialogInterface.OnClickListener { _, _ ->
                                    fragment.rootVM.moveAllToTrash()
                                })
                                builder.setNegativeButton(R.string.common_cancel, null)
                                // Buttons exist only once the dialog is shown, so styling must
                                // follow show(); -1, -3 and -2 are the positive, neutral and
                                // negative buttons.
                                val dialog = builder.show()
                                DialogHelper.applyButtonStyle(dialogActivity, dialog.getButton(-1), true)
                                DialogHelper.applyButtonStyle(dialogActivity, dialog.getButton(-3), true)
                                DialogHelper.applyButtonStyle(dialogActivity, dialog.getButton(-2), true)
                            }
                        }
                    }
                }
            }
            4 -> {
                if (fragment.setSelectedItem()) {
                    // Navigates to the photoInfoBottomSheetDialog destination and passes
                    // show_header as false in its arguments.
                    fragment.navigateOnceSafely(
                        R.id.photoInfoBottomSheetDialog,
                        Bundle().apply { putBoolean("show_header", false) }
                    )
                }
            }
            5 -> {
                // The result is not checked here, so the view model call runs even when
                // setSelectedItem returns false.
                fragment.setSelectedItem()
                // A personal instance hides the media; any other instance archives it.
                if (fragment.rootVM.isPersonalInstance()) {
                    fragment.rootVM.hideAllMedia()
                } else {
                    fragment.rootVM.archiveAllMedia()
                }
            }
            6 -> {
                fragment.setSelectedItem()
                // The event name depends on the instance type, and the result launcher is then
                // started with null as its input.
                AnalyticsHolder.INSTANCE.logEvent(
                    if (fragment.rootVM.isPersonalInstance()) {
                        "photos_actions_download"
                    } else {
                        "familycloud_actions_download"
                    },
                    null
                )
                fragment.navFragment.resultLauncher.launch(null)
            }
            else -> {
                // isFavorite is read before setSelectedItem runs and sets the direction: a
                // non-favorite item is favorited and a favorite one is unfavorited.
                fragment.getCurrentPhotoItem()?.let { item ->
                    if (fragment.setSelectedItem()) {
                        if (!item.isFavorite) {
                            AnalyticsHolder.INSTANCE.logEvent("photos_actions_add_to_favorites", null)
                            fragment.rootVM.favoriteSelected()
                        } else {
                            AnalyticsHolder.INSTANCE.logEvent("photos_actions_remove_from_favorites", null)
                            fragment.rootVM.unfavoriteSelected()
                        }
                    }
                }
            }
        }
    }
}
