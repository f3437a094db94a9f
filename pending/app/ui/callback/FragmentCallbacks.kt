package app.ui.callback

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.auth.listeners.AnalyticsHolder
import app.photos.preview.PreviewFragmentArgs
import app.support2.SelectionListener
import app.ui.listeners2.DocsOpenFragmentArgs
import localfs.LocalItem
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.docs.browse.DocsBrowseFragment
import com.evsatro.evsatro.ui.docs.persons.edit.EditColorFragment
import com.evsatro.evsatro.ui.docs.persons.reorder.DocsPersonsReorderFragment
import com.evsatro.evsatro.ui.files.select.SelectLocalMediaFragment
import com.evsatro.evsatro.ui.photos.albums.MemoriesFragment
import com.evsatro.evsatro.ui.photos.albums.PlacesFragment
import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment
import com.evsatro.evsatro.ui.photos.similar.SimilarActionSheet
import com.evsatro.evsatro.ui.photos.timeline.TimelineBaseFragment
import com.evsatro.evsatro.ui.photos.timeline.TimelineFragment
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.TimelineType
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import com.evsatro.sdk.documentwallet.persons.Person
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import java.io.Serializable
import docs.DocumentHelper
import ui.flashbacks.FlashbacksFragmentArgs
import ui.persons.DocsPersonsEditFragmentArgs
import ui.persons.EditColorItem

/**
 * kind picks the fragment type this listener serves. Each branch casts fragment to that type, so a
 * mismatched pair throws ClassCastException on the first callback. Kinds 3 and 7 do nothing on
 * click.
 */
class FragmentCallbacks(val kind: Int, val fragment: Fragment) : SelectionListener {

    override fun onItemClicked(position: Int, view: View?, value: Any?, key: Any?, longClick: Boolean) {
        when (kind) {
            3 -> {}

            0 -> {
                val item = value as DocumentItem
                // When DocumentHelper.check returns true, the click stops here, with no analytics
                // event and no navigation.
                if (DocumentHelper.check(item = item)) {
                    return
                }
                AnalyticsHolder.analytics.logEvent("documents_preview_view", null)
                val fragment = fragment as DocsBrowseFragment
                val navController = fragment.findNavController()
                val args = DocsOpenFragmentArgs(item, fragment.navArgs.type, position)
                val bundle = Bundle()
                // The item is stored as Parcelable if DocumentItem implements it, otherwise as
                // Serializable. If it implements neither, this throws before navigating.
                if (Parcelable::class.java.isAssignableFrom(DocumentItem::class.java)) {
                    bundle.putParcelable("item", args.item as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DocumentItem::class.java)) {
                        throw UnsupportedOperationException(
                            DocumentItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("item", args.item as Serializable)
                }
                bundle.putInt("position", args.position)
                if (Parcelable::class.java.isAssignableFrom(DocumentType::class.java)) {
                    bundle.putParcelable("type", args.type as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DocumentType::class.java)) {
                        throw UnsupportedOperationException(
                            DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("type", args.type as Serializable)
                }
                navController.navigate(2131362605, bundle, null)
            }


            1 -> {
                if (view != null) {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                }
                val item: EditColorItem = value as EditColorItem
                val frragment= fragment as EditColorFragment
                val color = item.color
                frragment.pickedColorId = color
                // pickedColorId keeps a null choice, but the preview falls back to the person's
                // colorId. Color.parseColor throws IllegalArgumentException on a string it cannot
                // parse.
                val optionColor: String = color ?: frragment.person.colorId
                frragment.vb5.colorView.setBackgroundColor(Color.parseColor(optionColor))
            }

            2 -> {
                AnalyticsHolder.analytics.logEvent("person_edit_click", null)
                if (view != null) {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                }
                val item = value as Person
                (fragment as DocsPersonsReorderFragment).apply {
                    // The person is set on rootVM and also passed in the bundle.
                    rootVM.currentPerson = item
                    val navController = findNavController()
                    val args = DocsPersonsEditFragmentArgs(item)
                    val bundle = Bundle()
                    if (Parcelable::class.java.isAssignableFrom(Person::class.java)) {
                        bundle.putParcelable("person", args.person as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(Person::class.java)) {
                            throw UnsupportedOperationException(
                                Person::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("person", args.person as Serializable)
                    }
                    navController.navigate(2131362535, bundle, null)
                }
            }

            4 -> {
                val item: AlbumItem = value as AlbumItem
                (fragment as MemoriesFragment).also {
                    AnalyticsHolder.analytics.logEvent(
                        if (it.isFamilyModeActive()) {
                            "photos_album_click"
                        } else {
                            "familycloud_album_click"
                        },
                        PhotosHelper.getAlbumTypeLabel(item)?.let { bundleOf("type" to it) })
                    it.findNavController().navigate(2131362582, bundleOf("album_item" to item), null)
                }
            }

            5 -> {
                val item: AlbumItem = value as AlbumItem
                (fragment as PlacesFragment).also {
                    it.hideProgressDialog()
                    AnalyticsHolder.analytics.logEvent(
                        if (it.isFamilyModeActive()) {
                            "photos_album_click"
                        } else {
                            "familycloud_album_click"
                        },
                        PhotosHelper.getAlbumTypeLabel(item)?.let { bundleOf("type" to it) })
                    it.findNavController().navigate(2131362582, bundleOf("album_item" to item), null)
                }
            }

            6 -> {
                val fragm = fragment as AlbumContentFragment
                // Edit mode is turned off on every click, even when the value is not a photo.
                fragm.setEditMode(false)
                if (value !is PhotoItem) return
                val item: PhotoItem = value
                AnalyticsHolder.analytics.logEvent(
                    if (fragm.albums == App.photoManager.albums) {
                        "photos_gallery_view"
                    } else {
                        "familycloud_gallery_view"
                    },
                    null
                )
                fragm.timeline3.onMediaEvent(
                    MediaEventType.OPEN,
                    listOf(item)
                )
                fragm.findNavController().navigate(
                    2131362604,
                    PreviewFragmentArgs(
                        fragm.albumItem,
                        item,
                        position,
                        if (fragm.navArgs.flashbacks) TimelineType.FLASHBACKS else TimelineType.NOT_FILTERED
                    ).toBundle(),
                    null
                )
            }

            7 -> {}

            // The analytics event is logged before the checks below, so non-photo items and ids of
            // zero or below are still counted.
            8 -> {
                val fragment = fragment as TimelineBaseFragment
                if (fragment.rootVM.instanceTypeState.value == PhotosHelper.PhotosInstanceType.PERSONAL) {
                    AnalyticsHolder.analytics.logEvent("photos_gallery_view", null)
                } else {
                    AnalyticsHolder.analytics.logEvent("familycloud_gallery_view", null)
                }
                if (value !is PhotoItem) return
                val item: PhotoItem = value
                // Items with an id of zero or below are never opened in preview.
                if (item.id <= 0) return
                fragment.timeline3.onMediaEvent(
                    MediaEventType.OPEN,
                    listOf(item)
                )
                fragment.findNavController().navigate(
                    2131362604,
                    PreviewFragmentArgs(
                        null,
                        item,
                        position,
                        TimelineType.NOT_FILTERED,
                    ).toBundle(),
                    null
                )
            }

            else -> {
                // Any value that is not an AlbumItem is ignored. The flashback list is always
                // passed empty.
                val item: AlbumItem = value as? AlbumItem ?: return
                val fragment = fragment as TimelineFragment
                val args = FlashbacksFragmentArgs(
                    albumId = item.id,
                    albumDescription = item.description,
                    flashbackIds = emptyArray<String>(),
                )
                val bundle = Bundle()
                bundle.putStringArray("flashbackIds", args.flashbackIds)
                bundle.putString("albumId", args.albumId)
                bundle.putString("albumDescription", args.albumDescription)
                fragment.findNavController().navigate(R.id.action_timeline_to_flashbacks, bundle, null)
            }
        }
    }

    override fun onItemUpdated(position: Int, value: Any?, key: Any?, selected: Boolean) {
        when (kind) {

            0 -> {
                // A null value passes this type check and is dropped by the elvis on the next
                // line. A null key also ends the call here.
                if (key == null || value !is DocumentItem?) return
                val item: DocumentItem = value ?: return
                (fragment as DocsBrowseFragment).apply {
                    if (item.id <= 0) return
                    if (selected) {
                        rootVM.selectedDocuments.put(item.id, item)
                        rootVM.selectedDocumentsState.value = rootVM.selectedDocuments
                    } else {
                        rootVM.selectedDocuments.remove(item.id)
                        rootVM.selectedDocumentsState.value = rootVM.selectedDocuments
                    }

                    setSelectedCount(rootVM.selectedDocumentsFlow.value.size)
                }
            }

            8 -> {
                if (key == null || value !is PhotoItem?) return
                val item: PhotoItem = value ?: return
                val fragment = fragment as TimelineBaseFragment
                if (item.id <= 0) return
                if (selected) {
                    // Selection is stored under key, not item.id. The id check above only filters
                    // out ids of zero or below.
                    fragment.selectedPhotos.put(key, item)
                } else {
                    fragment.selectedPhotos.remove(key)
                }
                // TimelineFragment uses the filtered section source and other timeline fragments
                // use the unfiltered one. Both cover the month range of the changed item.
                val sectionObservable = if (fragment is TimelineFragment) {
                    fragment.timeline3.createFilteredSectionPhotosObservable(
                        PhotosHelper.getMonthRange(item)
                    )
                } else {
                    fragment.timeline3.createSectionPhotosObservable(
                        PhotosHelper.getMonthRange(
                            item
                        )
                    )
                }
                // The previous section subscription is disposed before it is replaced, so only the
                // latest selection change drives the section refresh.
                fragment.refreshDisposable?.dispose()
                fragment.refreshDisposable = fragment.adapter.subscribeSection(
                    sectionObservable,
                    fragment.binding.recyclerView,
                    item,
                    selected
                )
                fragment.onScrolled(fragment.selectedPhotos.size)
            }

            3 -> {
                // Negative positions are ignored.
                if (position < 0) return
                val item = value as LocalItem
                val fragment = fragment as SelectLocalMediaFragment
                if (selected) {
                    fragment.selectedItems.add(item.path)
                } else {
                    fragment.selectedItems.remove(item.path)
                }
                fragment.updateSelectionUi()
            }

            4 -> {
                // Selection changes are ignored while no action mode is shown.
                if (!(fragment as MemoriesFragment).hasActionMode()) return
                if (position < 0) return
                val fragment = fragment as MemoriesFragment
                if (selected) {
                    fragment.rootVM.albumsMap.put(key as String, value as AlbumItem)
                } else {
                    fragment.rootVM.albumsMap.remove(key as String)
                }
                // The count comes from the fast scroller's selected ids, not from albumsMap.
                fragment.setSelectedCount(fragment.fastScroller!!.selectedIds.size)
                fragment.incActionBtnsBinding.actionButton.apply {
                    // Sharing is offered only for a single album that is not shared yet
                    setVisible(
                        Prefs2.isPublicLinksEnabled() &&
                            fragment.fastScroller!!.selectedIds.size == 1 &&
                            !(value as AlbumItem).isShared
                    )
                }
                (fragment.incActionBtnsBinding.actionsContainer.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                    // The 16dp end margin applies only while the share button is hidden.
                    // Reassigning layoutParams makes the view apply the new margin.
                    marginEnd = when (fragment.incActionBtnsBinding.actionButton.isVisible()) {
                        true -> 0
                        false -> 16.dpToPx
                    }
                    fragment.incActionBtnsBinding.actionsContainer.layoutParams = this
                }
            }

            6 -> {
                if (position < 0) return
                if (key == null) return
                if (selected) {
                    val item: PhotoItem = value as PhotoItem
                    (fragment as AlbumContentFragment).selectedPhotos.put(key, item)
                } else {
                    (fragment as AlbumContentFragment).selectedPhotos.remove(key)
                }
                (fragment as AlbumContentFragment).setSelectedCount(
                    (fragment as AlbumContentFragment).selectionHelper!!.selectedIds.size
                )
            }

            7 -> {
                // Only the errorsMap update is guarded. Button visibility is recomputed on every
                // call and shows whenever errorsMap is non-empty.
                if (position >= 0 && key != null) {
                    if (selected) {
                        val item: PhotoItem = value as PhotoItem
                        App.errorsMap.put(key, item)
                    } else {
                        App.errorsMap.remove(key)
                    }
                }
                (fragment as SimilarActionSheet).apply {
                    // errorsMap lives on App rather than on the sheet, so entries outlast this
                    // fragment.
                    binding.buttonsContainer.setVisible(App.errorsMap.size > 0)
                }
            }
        }
    }

    override fun onSelectionModeChanged(enabled: Boolean) {
        when (kind) {
            0 -> {
                (fragment as DocsBrowseFragment).apply {
                    // Entering selection mode starts from an empty selection. Leaving it keeps
                    // whatever was selected.
                    if (enabled) rootVM.clear()
                    setActionMode(enabled)
                }
            }

            8 -> {
                (fragment as TimelineBaseFragment).apply {
                    if (enabled) {
                        // The old selection is cleared only when selection mode turns on.
                        selectedPhotos.clear()
                    }
                    onScrollingChanged(enabled)
                }
            }

            4 -> {
                (fragment as MemoriesFragment).also {
                    if (enabled) {
                        // Albums left over from an earlier action mode are dropped when a new one
                        // starts.
                        it.rootVM.albumsMap.clear()
                    }
                }.setActionMode(enabled)
            }

            6 -> {
                (fragment as AlbumContentFragment).apply {
                    if (enabled) {
                        // Starting selection also ends title editing and removes focus from the
                        // text field before the selection is reset.
                        setEditMode(false)
                        albumEditTextBinding.editText.clearFocus()
                        selectedPhotos.clear()
                    }
                    setActionMode(enabled)
                }
            }
        }
    }

}
