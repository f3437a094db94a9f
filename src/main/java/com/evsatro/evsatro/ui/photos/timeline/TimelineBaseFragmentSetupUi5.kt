/*
 * Toggles the selection of a whole month section when a header item is tapped in multiple-choice
 * mode. It loads the section's photos once, on the main thread. TimelineFragment uses the filtered
 * source and other fragments use the plain one. The result updates the fragment's selectedItems
 * map, the swipe helper's item states and the selected count, and may leave multiple-choice mode.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

internal class TimelineBaseFragmentSetupUi5(val fragment: TimelineBaseFragment) :
    (PhotoItem?) -> Unit {
    override fun invoke(p1: PhotoItem?) {
        // Requires swipeHelper to be set; outside multiple-choice mode or with a null item nothing
        // happens.
        if (fragment.swipeHelper!!.isMultipleChoice() && p1 != null) {
            val sectionFilterRange = PhotosHelper.getRangeFromMonthStart(p1)
            // Disposing the previous request keeps an older section lookup from applying its
            // selection after this one.
            fragment.refreshDisposable?.dispose()
            val sectionObservable =
                if (fragment is TimelineFragment) fragment.timeline3.createFilteredSectionPhotosObservable(
                    sectionFilterRange
                ).observeOn(AndroidSchedulers.mainThread())
                else fragment.timeline3.createSectionPhotosObservable(sectionFilterRange)
                    .observeOn(AndroidSchedulers.mainThread())

            // Only the first emitted list is used; an error, including a stream that completes
            // without emitting, goes to onOperationFailed.
            fragment.refreshDisposable = sectionObservable.firstOrError().subscribeBy(
                onError = {
                    AppHelpers.onOperationFailed(
                        it,
                        "getSectionPhotosObservable",
                        it.message
                    )
                },
                onSuccess = { it ->
                    if (it.isNotEmpty()) {
                        val selection = ArrayList<Long>(it.size - 1)
                        // Select the whole section unless every photo of it is already selected
                        val shouldSelect = it.any { photoItem ->
                            !fragment.selectedItems.containsKey(photoItem.id)
                        }

                        // For example, with three photos of which two are selected, all three
                        // become selected; if all three were already selected, all three are
                        // removed. Every id goes into selection either way.
                        it.forEach {
                            selection.add(it.id)
                            if (shouldSelect) {
                                fragment.selectedItems[it.id] = it
                            } else {
                                fragment.selectedItems.remove(it.id)
                            }
                        }
                        if (selection.isNotEmpty()) {
                            fragment.swipeHelper?.let {
                                if (it.isMultipleChoice()) {
                                    it.setItemsSelected(selection, shouldSelect)
                                    // onScrolled receives the selected count after the change.
                                    fragment.onScrolled(fragment.selectedItems.size)
                                }
                            }
                        }
                        // Under the NOT_UPLOADED filter, deselecting also removes any selected
                        // entry whose createdAt lies within the range, both ends included, even if
                        // this list did not return it.
                        if (fragment.rootVM.filterUploadStateFlow.value == TimelineFilter.ByUploadStatus.NOT_UPLOADED && !shouldSelect && fragment.selectedItems.isNotEmpty()) {
                            fragment.selectedItems.entries.filter { entry ->
                                sectionFilterRange.first <= (entry.value as PhotoItem).createdAt && (entry.value as PhotoItem).createdAt <= sectionFilterRange.last
                            }.map { it.key }.forEach {
                                fragment.selectedItems.remove(it)
                            }
                            // Leaves multiple-choice mode once nothing is selected.
                            if (fragment.selectedItems.isEmpty()) {
                                fragment.swipeHelper?.setMultipleChoice(false)
                            }
                        }
                    } else AppUtils.logError(fragment.tag, "header sectionObservable returned empty list", null)
                }
            )
        }
    }
}
