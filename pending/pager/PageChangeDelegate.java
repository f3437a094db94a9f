/*
 * One j_2 subclass whose kind selects what its a, b and c callbacks do with target. Kind 0
 * refreshes a PagerController, and kind 1 fans every call out to a list of j_2 callbacks. Kinds 2
 * to 7 drive one specific fragment each, and any other kind updates an InfinitePageIndicator's
 * dots. A call that a kind has no case for falls through the switch and does nothing, e.g. a on
 * kind 5 or b on kind 0. The int passed to c is a page index, which kinds 3 and 6 log as
 * onPageSelected.
 */
package pager;

import Z3.j_2;

import android.animation.Animator;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.files.FilesHomeFragment;
import com.evsatro.evsatro.ui.files.open.FilesMediaFragment;
import com.evsatro.evsatro.ui.files.utils.FilesHelper;
import com.evsatro.evsatro.ui.more.MoreHomeFragment;
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment;
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment;
import com.evsatro.evsatro.ui.photos.flashbacks.FlashbacksFragment;
import com.evsatro.evsatro.ui.photos.preview.PreviewFragment;
import com.evsatro.evsatro.ui.photos.timeline.TimelineBaseFragment;
import com.evsatro.evsatro.ui.photos.timeline.TimelineFragment;
import com.evsatro.evsatro.ui.utils.InfinitePageIndicator;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.files.data.CacheType;
import com.evsatro.sdk.files.data.FileItem;

import app.auth.listeners.AnalyticsHolder;

import files.FileTypes;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public final class PageChangeDelegate extends j_2 {

    public final int kind;

    /**
     * Each branch casts target, so its runtime type must match kind. The types are: List of j_2
     * for 1, PagerController for 0, FilesHomeFragment for 2, FilesMediaFragment for 3,
     * MoreHomeFragment for 4, PhotosHomeFragment for 5, FlashbacksFragment for 6, PreviewFragment
     * for 7, and InfinitePageIndicator otherwise. A mismatch throws ClassCastException on the
     * first call.
     */
    public final Object target;

    /**
     * Makes an empty kind-1 fan-out with room for three callbacks; this class never adds to the
     * list, so whoever holds target must fill it.
     */
    public PageChangeDelegate() {
        kind = 1;
        target = new ArrayList(3);
    }

    public PageChangeDelegate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(int i) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 treats a and c alike, calling update(false) and ignoring the int.
            case 0:
                ((PagerController) target).update(false);
                break;
            case 1:
                // Callbacks run in list order. If one of them adds or removes a list entry during
                // dispatch, a fail-fast iterator such as ArrayList's throws
                // ConcurrentModificationException, which is rethrown as IllegalStateException with
                // the cause kept.
                try {
                    Iterator it = ((List) target).iterator();
                    while (it.hasNext()) {
                        ((j_2) it.next()).a(i);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
        }
    }

    @Override
    public final void b(int i, float f, int offsetPixels) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                try {
                    Iterator it = ((List) target).iterator();
                    while (it.hasNext()) {
                        ((j_2) it.next()).b(i, f, offsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            // On every b call the photos screen acts only if its timeline fragment exists and is
            // active; it then calls q() on the timeline list's fast scroller when one is attached.
            case 5:
                TimelineBaseFragment timelineFragment = ((PhotosHomeFragment) target).timelineFragment;
                if (timelineFragment == null || !UiExtensionsKt.isFragmentActive(timelineFragment)) {
                    return;
                }
                w6.f_2 fastScroller = timelineFragment.getBinding().recyclerView.getFastScroller();
                if (fastScroller != null) {
                    fastScroller.q();
                }
                break;
        }
    }

    @Override
    public final void c(int i) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((PagerController) target).update(false);
                break;
            case 1:
                try {
                    Iterator it = ((List) target).iterator();
                    while (it.hasNext()) {
                        ((j_2) it.next()).c(i);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            // Files home: refreshes tab enablement, schedules bottom-nav visibility, and publishes
            // the new index to App.playbackSpeedValue through j.
            case 2:
                FilesHomeFragment filesHomeFragment = (FilesHomeFragment) target;
                hc.j_2[] homeProperties = FilesHomeFragment.bindingProperties;
                filesHomeFragment.updateTabEnabled();
                filesHomeFragment.setBottomNavVisibilityDelayed(50L, true);
                App.playbackSpeedValue.j(i);
                break;
            case 3:
                FilesMediaFragment filesMediaFragment = (FilesMediaFragment) target;
                hc.j_2[] mediaProperties = FilesMediaFragment.viewBindingProperties;
                AppUtils.log(filesMediaFragment.getTag(), "onPageSelected " + i);
                FileItem fileItem = filesMediaFragment.currentFileItem;
                // This check runs before setupPage, so it looks at the item that was current
                // before the switch; if FileTypes.shouldCancelDownload accepts that item, its
                // download is cancelled by id.
                if (fileItem != null && FileTypes.shouldCancelDownload(fileItem)) {
                    qc.e_2 scope = FilesHelper.scope;
                    FileItem previousItem = filesMediaFragment.currentFileItem;
                    P7.d_2.i(previousItem);
                    FilesHelper.cancelDownload(previousItem.getId());
                }
                // After setupPage the current item is read again. An EBOOK_ADOBE item with no
                // cached file path is queued for caching by id with CacheType.UNSPECIFIC.
                FilesMediaFragment.setupPage(filesMediaFragment, i);
                FileItem pageItem = filesMediaFragment.currentFileItem;
                if (pageItem != null && pageItem.getFileType() == FileItem.FileType.EBOOK_ADOBE) {
                    FileItem ebookItem = filesMediaFragment.currentFileItem;
                    P7.d_2.i(ebookItem);
                    if (ebookItem.getCachedFilePath() == null) {
                        qc.e_2 cacheScope = FilesHelper.scope;
                        FileItem uncachedItem = filesMediaFragment.currentFileItem;
                        P7.d_2.i(uncachedItem);
                        FilesHelper.cacheFiles(P7.d_2.G(uncachedItem.getId()), CacheType.UNSPECIFIC);
                    }
                }
                break;
            case 4:
                MoreHomeFragment moreHomeFragment = (MoreHomeFragment) target;
                // The first c call seen while hasLoaded is false only sets the flag, so that
                // selection is never logged; each later call logs more_banner_swipe.
                if (moreHomeFragment.hasLoaded) {
                    AnalyticsHolder.INSTANCE.logEvent("more_banner_swipe", null);
                } else {
                    moreHomeFragment.hasLoaded = true;
                }
                break;
            case 5:
                PhotosHomeFragment photosHomeFragment = (PhotosHomeFragment) target;
                hc.j_2[] photosProperties = PhotosHomeFragment.viewBindingProperties;
                // refreshTabState and the per-tab calls run before the index is checked, so an
                // index outside 0..2 still gets refreshTabState before the
                // IllegalArgumentException.
                photosHomeFragment.refreshTabState();
                if (i != 1) {
                    if (i == 2) {
                        AlbumsFragment albumsFragment = photosHomeFragment.albumsFragment;
                        if (albumsFragment != null) {
                            albumsFragment.scrollToTopIfReady();
                        }
                    }
                } else {
                    TimelineFragment timelineFragment = photosHomeFragment.timelineFragment;
                    if (timelineFragment != null) {
                        timelineFragment.onLayoutUpdated();
                    }
                }
                // Indexes 0, 1 and 2 map to the search, timeline and albums events, and any other
                // index gives null. The prefix is photos_ when isFamilyModeActive() is true and
                // familycloud_ when false, e.g. index 1 with family mode off gives
                // familycloud_timeline_view.
                String str = i != 0 ? i != 1 ? i != 2 ? null : photosHomeFragment.isFamilyModeActive() ? "photos_albums_view" : "familycloud_albums_view" : photosHomeFragment.isFamilyModeActive() ? "photos_timeline_view" : "familycloud_timeline_view" : photosHomeFragment.isFamilyModeActive() ? "photos_search_view" : "familycloud_search_view";
                if (str == null) {
                    throw new IllegalArgumentException("position should be in range 0..2");
                }
                AnalyticsHolder.INSTANCE.logEvent(str, null);
                // The index goes into badgeCountState when family mode is active and into
                // fileCountState otherwise.
                if (photosHomeFragment.isFamilyModeActive()) {
                    photosHomeFragment.getNavActivityViewModel().badgeCountState.j(Integer.valueOf(i));
                } else {
                    photosHomeFragment.getNavActivityViewModel().fileCountState.j(Integer.valueOf(i));
                }
                PhotosHomeFragment.updateToolbar(photosHomeFragment);
                photosHomeFragment.setBottomNavVisibilityDelayed(50L, true);
                break;
            case 6:
                FlashbacksFragment flashbacksFragment = (FlashbacksFragment) target;
                hc.j_2[] flashbacksProperties = FlashbacksFragment.delegatedProperties;
                AppUtils.log(flashbacksFragment.getTag(), "onPageSelected " + i);
                // Indexes at or above pagerAdapter.c() are only logged. Below it, the page is set
                // up and currentPhotoItem is refreshed from getCurrentPhotoItem().
                if (i < flashbacksFragment.pagerAdapter.c()) {
                    FlashbacksFragment.setupPage(flashbacksFragment, i);
                    flashbacksFragment.currentPhotoItem = flashbacksFragment.getCurrentPhotoItem();
                }
                break;
            case 7:
                PreviewFragment previewFragment = (PreviewFragment) target;
                // showPosition is set first, so anything setupPage reads from it already holds the
                // new index.
                previewFragment.showPosition = i;
                PreviewFragment.setupPage(previewFragment, i);
                break;
            default:
                InfinitePageIndicator infinitePageIndicator = (InfinitePageIndicator) target;
                // With edge pages, the pager index is first mapped through previousPageIndex;
                // savedPage and the dot lookups then use the mapped index.
                if (infinitePageIndicator.hasEdgePages) {
                    i = InfinitePageIndicator.previousPageIndex(infinitePageIndicator, i);
                }
                // Nothing changes when the index equals savedPage, when the pager has no adapter,
                // or when adapterCountOf reports no pages. savedPage is updated only inside the
                // adapter check, so after a skipped call the next selection still compares against
                // the old savedPage.
                if (infinitePageIndicator.savedPage != i) {
                    ViewPager2 viewPager2 = infinitePageIndicator.pager;
                    P7.d_2.i(viewPager2);
                    if (viewPager2.getAdapter() != null && InfinitePageIndicator.adapterCountOf(infinitePageIndicator) > 0) {
                        Animator animator = infinitePageIndicator.unselectedAnimatorPrototype;
                        P7.d_2.i(animator);
                        // A running prototype is ended and then cancelled before it is retargeted,
                        // so the dot it was animating keeps its end state rather than stopping
                        // mid-animation.
                        if (animator.isRunning()) {
                            Animator animator2 = infinitePageIndicator.unselectedAnimatorPrototype;
                            P7.d_2.i(animator2);
                            animator2.end();
                            Animator animator3 = infinitePageIndicator.unselectedAnimatorPrototype;
                            P7.d_2.i(animator3);
                            animator3.cancel();
                        }
                        Animator animator4 = infinitePageIndicator.selectedAnimatorPrototype;
                        P7.d_2.i(animator4);
                        if (animator4.isRunning()) {
                            Animator animator5 = infinitePageIndicator.selectedAnimatorPrototype;
                            P7.d_2.i(animator5);
                            animator5.end();
                            Animator animator6 = infinitePageIndicator.selectedAnimatorPrototype;
                            P7.d_2.i(animator6);
                            animator6.cancel();
                        }
                        int previousPage = infinitePageIndicator.savedPage;
                        // A negative savedPage skips the unselect step, so only the new dot is
                        // styled and animated.
                        if (previousPage >= 0) {
                            View childAt = infinitePageIndicator.getChildAt(previousPage);
                            if (childAt != null) {
                                childAt.setBackgroundResource(infinitePageIndicator.unselectedDrawableRes);
                            }
                            Animator animator7 = infinitePageIndicator.unselectedAnimatorPrototype;
                            P7.d_2.i(animator7);
                            animator7.setTarget(childAt);
                            Animator animator8 = infinitePageIndicator.unselectedAnimatorPrototype;
                            P7.d_2.i(animator8);
                            animator8.start();
                        }
                        View childAt2 = infinitePageIndicator.getChildAt(i);
                        if (childAt2 != null) {
                            childAt2.setBackgroundResource(infinitePageIndicator.selectedDrawableRes);
                        }
                        Animator animator9 = infinitePageIndicator.selectedAnimatorPrototype;
                        P7.d_2.i(animator9);
                        animator9.setTarget(childAt2);
                        Animator animator10 = infinitePageIndicator.selectedAnimatorPrototype;
                        P7.d_2.i(animator10);
                        animator10.start();
                        // savedPage is recorded last, after both dots are restyled, so the next
                        // selection unselects this dot.
                        infinitePageIndicator.savedPage = i;
                    }
                }
                break;
        }
    }
}
