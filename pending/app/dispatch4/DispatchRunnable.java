package app.dispatch4;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import analytics.PlaybackEventCollector;
import app.player.listener.ProgressListener;
import app.player.listener.TrackSnapshot;
import cache.CacheRegistry;
import callbacks.IndexedMapFunction;
import checks.NullChecks;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.OperationsBaseFragment;
import com.evsatro.evsatro.ui.contacts.ContactsHomeFragment;
import com.evsatro.evsatro.ui.docs.open.DocsOpenFragment;
import com.evsatro.evsatro.ui.docs.types.create.DocsCreateTypeFragment;
import com.evsatro.evsatro.ui.docs.types.rename.DocsRenameTypeFragment;
import com.evsatro.evsatro.ui.files.audio.views.AudioPlayerView;
import com.evsatro.evsatro.ui.more.profile.password.ConfirmPasswordFragment;
import com.evsatro.evsatro.ui.more.security.PinActivity;
import com.evsatro.evsatro.ui.photos.albums.MemoriesFragment;
import com.evsatro.evsatro.ui.photos.albums.PlacesFragment;
import com.evsatro.evsatro.ui.photos.albums.create.CreateAlbumFragment;
import com.evsatro.evsatro.ui.photos.albums.persons.PersonAlbumFragment;
import com.evsatro.evsatro.ui.photos.albums.persons.PersonsFragment;
import com.evsatro.evsatro.ui.photos.family.FamilyMemberRenameFragment;
import com.evsatro.evsatro.ui.photos.search.SearchResultsAdapter;
import com.evsatro.evsatro.ui.photos.search.TimelineViewHolder;
import com.evsatro.evsatro.ui.photos.similar.SimilarActionSheet;
import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView;
import com.evsatro.evsatro.ui.utils.ViewUtils;
import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar;
import com.evsatro.evsatro.ui.view.EmojiRatingBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import companions.ScreenCompanion;
import eventstore.EventStore;
import events.EventSource;
import executors.SimpleExecutor;
import fastscroll.FastScroller;
import futures.PendingFuture;
import futurestate.CancelledResult;
import handlers.MainThreadTask;
import jobs.CancellableJob;
import jobs.JobHandle;
import properties.DelegatedProperty;
import registry.Registration;
import registry.RegistrationListener;
import app.support2.ScrollInfo;
import taskexec.BackgroundTaskExecutor;
import text.StringHelper;
import trackers.TrackerGroup;
import workruntime.WorkRuntime;
import workspec.WorkSpecQueries;
import workspec.WorkSpecRecord;
import app.tracking.ConstraintTrackingTag;

import java.io.Closeable;
import java.util.Arrays;

// Runs one of several posted callbacks, selected by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects which case run() executes. Any value outside 0 to 28, including negatives, falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * Cast to the type the selected case expects. A kind and target that don't match throw
     * ClassCastException, which rethrow passes on unchanged.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every Throwable from a case, checked or not, leaves through rethrow without being wrapped.
     */
    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    // Waits until the current holder of the lock releases it.
                    synchronized (((LockHolder) this.target).lock) {
                    }
                    return;

                case 1:
                    ((RequestStats) this.target).refresh();
                    return;

                case 2: {
                    androidx.room.p_2 database = (androidx.room.p_2) this.target;
                    // The flag, the tracker reset and the close all happen under database.n, so
                    // code holding that monitor never sees a half-reset state. The lock order is
                    // database.n, then the tracker; any other code taking both must follow the
                    // same order.
                    synchronized (database.n) {
                        database.g = false;
                        androidx.room.l_2 tracker = database.i;
                        synchronized (tracker) {
                            // Every entry of tracker.b is cleared and tracker.d is set inside one
                            // tracker lock, so a reader holding that lock sees both changes
                            // together.
                            Arrays.fill(tracker.b, false);
                            tracker.d = true;
                        }
                        // The close happens only when database.h is non-null. An IOException from
                        // close escapes through rethrow while database.n is released.
                        Closeable closeable = database.h;
                        if (closeable != null)
                            closeable.close();
                    }
                    return;
                }

                case 3:
                    CoroutineWorker.a((CoroutineWorker) this.target);
                    return;

                // Starts the worker named in the input data only after its constraints are
                // checked. Every early exit completes worker.z0 instead of starting anything.
                case 4: {
                    ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                    NullChecks.checkParameter("this$0", worker);
                    // A future that already holds a CancelledResult ends the case before any
                    // delegate is created.
                    if (worker.z0.X instanceof CancelledResult) {
                        return;
                    }
                    String str = worker.getInputData()
                            .c("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    androidx.work.s_2 logger = androidx.work.s_2.d();
                    NullChecks.checkExpression("get()", logger);
                    // A missing class name and an empty one are treated the same way.
                    if (str == null || str.length() == 0) {
                        logger.b(ConstraintTrackingTag.TAG, "No worker to delegate to.");
                        androidx.work.impl.utils.futures.b_2 future = worker.z0;
                        NullChecks.checkExpression("future", future);
                        future.j(new androidx.work.n_2());
                        return;
                    }
                    // Stored in worker.A0 before the null check, because the startWork call below
                    // reads it from there.
                    worker.A0 = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), str, worker.X);
                    if (worker.A0 == null) {
                        logger.a(ConstraintTrackingTag.TAG, "No worker to delegate to.");
                        androidx.work.impl.utils.futures.b_2 future = worker.z0;
                        NullChecks.checkExpression("future", future);
                        future.j(new androidx.work.n_2());
                        return;
                    }
                    WorkRuntime runtime = WorkRuntime.getInstance(worker.getApplicationContext());
                    WorkSpecQueries specQueries = runtime.database.workSpecQueries();
                    String uuid = worker.getId().toString();
                    NullChecks.checkExpression("id.toString()", uuid);
                    WorkSpecRecord workSpec = specQueries.findById(uuid);
                    // No stored record for this worker's id completes the future without logging.
                    if (workSpec == null) {
                        androidx.work.impl.utils.futures.b_2 future = worker.z0;
                        NullChecks.checkExpression("future", future);
                        String TAG = ConstraintTrackingTag.TAG;
                        future.j(new androidx.work.n_2());
                        return;
                    }
                    TrackerGroup trackers = runtime.trackers;
                    NullChecks.checkExpression("workManagerImpl.trackers", trackers);
                    androidx.work.impl.constraints.a_2 controller = new androidx.work.impl.constraints.a_2(trackers);
                    kotlinx.coroutines.b_2 dispatcher = ((BackgroundTaskExecutor) runtime.taskExecutor).dispatcher;
                    NullChecks.checkExpression("workManagerImpl.workTask\u2026r.taskCoroutineDispatcher", dispatcher);
                    // The constraint job starts before the check below. The kind 5 runnable
                    // registered on worker.z0 ties cancelling this job to that future, including
                    // on the early returns that follow.
                    JobHandle job = androidx.work.impl.constraints.b_2.a(controller, workSpec, dispatcher, worker);
                    worker.z0.a(new DispatchRunnable(5, job), new SimpleExecutor(2));
                    // Constraints are checked once, here. When they are unmet the delegate is
                    // never started.
                    if (!controller.a(workSpec)) {
                        logger.a(ConstraintTrackingTag.TAG, "Constraints not met for delegate " + str + ". Requesting retry.");
                        androidx.work.impl.utils.futures.b_2 future = worker.z0;
                        NullChecks.checkExpression("future", future);
                        future.j(new androidx.work.o_2());
                        return;
                    }
                    String TAG = ConstraintTrackingTag.TAG;
                    logger.a(TAG, "Constraints met for delegate ".concat(str));
                    try {
                        androidx.work.r_2 delegate = worker.A0;
                        NullChecks.checkNotNull(delegate);
                        // Exceptions from startWork or addListener land in the catch below. The
                        // listener runs on the worker's background executor.
                        PendingFuture startFuture = delegate.startWork();
                        NullChecks.checkExpression("delegate!!.startWork()", startFuture);
                        startFuture.addListener(new androidx.room.r_2(worker, 7, startFuture), worker.getBackgroundExecutor());
                        return;
                    } catch (Throwable th) {
                        String TAG2 = ConstraintTrackingTag.TAG;
                        String concat = StringHelper.concat("Delegated worker ", str, " threw exception in startWork.");
                        // Logs only when logger.a is at most 3, the value of Log.DEBUG.
                        if (logger.a <= 3) {
                            Log.d(TAG2, concat, th);
                        }
                        // worker.Z is read under worker.Y. It decides between the logged retry
                        // result and the plain one.
                        synchronized (worker.Y) {
                            if (worker.Z) {
                                logger.a(TAG2, "Constraints were unmet, Retrying.");
                                androidx.work.impl.utils.futures.b_2 future = worker.z0;
                                NullChecks.checkExpression("future", future);
                                future.j(new androidx.work.o_2());
                            } else {
                                androidx.work.impl.utils.futures.b_2 future = worker.z0;
                                NullChecks.checkExpression("future", future);
                                future.j(new androidx.work.n_2());
                            }
                        }
                        return;
                    }
                }

                // Posted by case 4. It cancels the constraint job with a null cause.
                case 5: {
                    CancellableJob job = (CancellableJob) this.target;
                    NullChecks.checkParameter("$job", job);
                    job.cancel(null);
                    return;
                }

                case 6: {
                    MainThreadTask task = (MainThreadTask) this.target;
                    Handler handler = MainThreadTask.handler;
                    NullChecks.checkParameter("this$0", task);
                    task.runTask();
                    return;
                }

                case 7: {
                    ContactsHomeFragment fragment = (ContactsHomeFragment) this.target;
                    DelegatedProperty[] propertyDelegates = ContactsHomeFragment.propertyDelegates;
                    NullChecks.checkParameter("this$0", fragment);
                    // The binding is touched only while ViewUtils.isFragmentActive is true.
                    // Otherwise the post does nothing.
                    if (ViewUtils.isFragmentActive(fragment)) {
                        fragment.getBinding().progressHeader.setInProgress(fragment.backupInProgress);
                        return;
                    }
                    return;
                }

                case 8: {
                    DocsOpenFragment fragment = (DocsOpenFragment) this.target;
                    DelegatedProperty[] propertyDelegates2 = DocsOpenFragment.bindingProperties;
                    NullChecks.checkParameter("this$0", fragment);
                    ViewUtils.setVisible(fragment.getBinding().loadingView, true);
                    return;
                }

                case 9: {
                    DocsCreateTypeFragment fragment = (DocsCreateTypeFragment) this.target;
                    ScreenCompanion companion = DocsCreateTypeFragment.companion;
                    NullChecks.checkParameter("this$0", fragment);
                    fragment.getBinding().nameField.showKeyboard();
                    return;
                }

                case 10: {
                    DocsRenameTypeFragment fragment = (DocsRenameTypeFragment) this.target;
                    DelegatedProperty[] delegatedProperties = DocsRenameTypeFragment.delegatedProperties;
                    NullChecks.checkParameter("this$0", fragment);
                    fragment.getBinding().nameEditText.selectAll();
                    return;
                }

                case 11:
                    AudioPlayerView.runDelayedUpdate((AudioPlayerView) this.target);
                    return;

                case 12: {
                    DelegatedProperty[] propertyRefs = ConfirmPasswordFragment.propertyRefs;
                    ConfirmPasswordFragment fragment = (ConfirmPasswordFragment) this.target;
                    NullChecks.checkParameter("this$0", fragment);
                    String message = fragment.getString(2132017927);
                    NullChecks.checkExpression("getString(...)", message);
                    fragment.showErrorMessage(message);
                    return;
                }

                case 13: {
                    DelegatedProperty[] viewBindingProperties = PinActivity.viewBindingProperties;
                    MotionLayout layout = (MotionLayout) this.target;
                    NullChecks.checkParameter("$this_apply", layout);
                    layout.E();
                    return;
                }

                case 14: {
                    DelegatedProperty[] bindingProperties = MemoriesFragment.bindingProperties;
                    MemoriesFragment fragment = (MemoriesFragment) this.target;
                    NullChecks.checkParameter("this$0", fragment);
                    int computeVerticalScrollRange = fragment.getIncAlbumsMemoriesBinding2().memoriesList.computeVerticalScrollRange();
                    // Example: inset 2000, app bar 200, bottom nav 150 leaves 1650. A range of
                    // 1800 enables nested scrolling. A range of 1500 disables it and shows the
                    // bottom nav. A range of 0 never counts as scrollable, even when the space
                    // left is negative.
                    int cachedInset = (fragment.getCachedInset() - fragment.getAppBarHeight()) - fragment.getBottomNavHeight();
                    boolean scrollable = false;
                    if (computeVerticalScrollRange > 0 && computeVerticalScrollRange > cachedInset) {
                        scrollable = true;
                    }
                    fragment.getIncAlbumsMemoriesBinding2().memoriesList.setNestedScrollingEnabled(scrollable);
                    if (!scrollable) {
                        BaseFragment.showBottomNavByDefault$default(fragment, true, 2);
                        return;
                    }
                    return;
                }

                case 15: {
                    DelegatedProperty[] bindingProperties2 = PlacesFragment.bindingProperties;
                    PlacesFragment fragment = (PlacesFragment) this.target;
                    NullChecks.checkParameter("this$0", fragment);
                    int computeVerticalScrollRange2 =
                            fragment.getPlacesBinding().placesList.computeVerticalScrollRange();
                    // Same rule as the memories list: the range must be positive and exceed the
                    // inset minus the app bar and bottom nav heights.
                    int cachedInset2 = (fragment.getCachedInset() - fragment.getAppBarHeight()) - fragment.getBottomNavHeight();
                    boolean scrollable = false;
                    if (computeVerticalScrollRange2 > 0 && computeVerticalScrollRange2 > cachedInset2) {
                        scrollable = true;
                    }
                    fragment.getPlacesBinding().placesList.setNestedScrollingEnabled(scrollable);
                    if (!scrollable) {
                        BaseFragment.showBottomNavByDefault$default(fragment, true, 2);
                        return;
                    }
                    return;
                }

                case 16: {
                    CreateAlbumFragment fragment = (CreateAlbumFragment) this.target;
                    DelegatedProperty[] delegatedProperties2 = CreateAlbumFragment.delegatedProperties;
                    NullChecks.checkParameter("this$0", fragment);
                    fragment.getBinding().nameField.showKeyboard();
                    return;
                }

                case 17: {
                    PersonAlbumFragment fragment = (PersonAlbumFragment) this.target;
                    DelegatedProperty[] properties = PersonAlbumFragment.properties;
                    NullChecks.checkParameter("this$0", fragment);
                    // Restores the vertical offset kept in the view model.
                    fragment.getBinding().scrollView.setScrollY(fragment.getViewModel().savedScrollY);
                    return;
                }

                case 18: {
                    DelegatedProperty[] bindingProperties3 = PersonsFragment.bindingProperties;
                    PersonsFragment fragment = (PersonsFragment) this.target;
                    NullChecks.checkParameter("this$0", fragment);
                    int computeVerticalScrollRange3 =
                            fragment.getIncAlbumsPersonsBinding2().personsList.computeVerticalScrollRange();
                    // Same scrollability rule as the memories and places lists.
                    int cachedInset3 = (fragment.getCachedInset() - fragment.getAppBarHeight()) - fragment.getBottomNavHeight();
                    boolean scrollable = false;
                    if (computeVerticalScrollRange3 > 0 && computeVerticalScrollRange3 > cachedInset3) {
                        scrollable = true;
                    }
                    fragment.getIncAlbumsPersonsBinding2().personsList.setNestedScrollingEnabled(scrollable);
                    if (!scrollable) {
                        BaseFragment.showBottomNavByDefault$default(fragment, true, 2);
                        return;
                    }
                    return;
                }

                case 19: {
                    DelegatedProperty[] bindingProperties4 = FamilyMemberRenameFragment.bindingProperties;
                    FamilyMemberRenameFragment fragment = (FamilyMemberRenameFragment) this.target;
                    NullChecks.checkParameter("this$0", fragment);
                    fragment.getBinding().nameEditText.selectAll();
                    return;
                }

                case 20: {
                    int i = SearchResultsAdapter.ZERO_VALUE;
                    SearchResultsAdapter adapter = (SearchResultsAdapter) this.target;
                    NullChecks.checkParameter("this$0", adapter);
                    OperationsBaseFragment fragment = adapter.fragment;
                    // The restore needs a fragment, a saved ScrollInfo and a layout manager. Any
                    // missing one ends the case silently.
                    if (fragment != null) {
                        ScrollInfo scrollInfo = fragment.getNavActivityViewModel().timelineScroll;
                        if (scrollInfo != null) {
                            AppUtils.log("SearchResultsAdapter", "restoreTimelineScrollPosition = " + scrollInfo, null);
                            LinearLayoutManager linearLayoutManager = adapter.layoutManager;
                            if (linearLayoutManager != null) {
                                linearLayoutManager.i1(scrollInfo.position, scrollInfo.offset);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }

                case 21: {
                    TimelineViewHolder holder = (TimelineViewHolder) this.target;
                    int i5 = TimelineViewHolder.INITIAL_VALUE;
                    NullChecks.checkParameter("this$0", holder);
                    // listView must be a StickyRecyclerView. A missing fast scroller is skipped.
                    FastScroller fastScroller = ((StickyRecyclerView) holder.binding.listView).getFastScroller();
                    if (fastScroller != null) {
                        fastScroller.refresh();
                        return;
                    }
                    return;
                }

                case 22: {
                    DelegatedProperty[] viewBindingProperties2 = SimilarActionSheet.viewBindingProperties;
                    SimilarActionSheet sheet = (SimilarActionSheet) this.target;
                    NullChecks.checkParameter("this$0", sheet);
                    View view = sheet.anchorView;
                    // Without an anchor view, sheet.location keeps its previous contents.
                    if (view != null) {
                        view.getLocationInWindow(sheet.location);
                    }
                    ViewUtils.setVisible(sheet.getBinding().panel, true);
                    // Example: with a sheet height of 1000, landscape and L equal to 4 give a
                    // translation of 700. Every other case gives 1000, shifting the panel down by
                    // its whole height.
                    sheet.getBinding().panel.setTranslationY(AppUtils.isLandscape() && ((BottomSheetBehavior) sheet.bottomSheetBehavior.getValue()).L == 4 ? sheet.getSheetHeight() - (sheet.getSheetHeight() * 0.3f) : sheet.getSheetHeight());
                    return;
                }

                case 23: {
                    ContentLoadingProgressBar bar = (ContentLoadingProgressBar) this.target;
                    int baseValue = ContentLoadingProgressBar.MIN_DELAY;
                    NullChecks.checkParameter("this$0", bar);
                    // Clears postedShow as the posted show runs. Visibility 0 is View.VISIBLE.
                    bar.postedShow = false;
                    bar.setVisibility(0);
                    return;
                }

                case 24:
                    EmojiRatingBar.runDelayedAction((EmojiRatingBar) this.target);
                    return;

                case 25: {
                    EventSource source = (EventSource) this.target;
                    // Acts as a null check, throwing NullPointerException before the callback is
                    // built or submitted.
                    source.getClass();
                    IndexedMapFunction callback = new IndexedMapFunction(28, source);
                    ((EventStore) source.store).submit(callback);
                    return;
                }

                case 26: {
                    androidx.datastore.preferences.protobuf.K_2.w(this.target);
                    CacheRegistry registry = CacheRegistry.INSTANCE;
                    throw null;
                }

                case 27: {
                    PlaybackEventCollector collector = (PlaybackEventCollector) this.target;
                    TrackSnapshot trackSnapshot = collector.currentSnapshot();
                    // The event goes out before the listeners are released. Swapping these two
                    // lines would dispatch after the release.
                    collector.dispatchEvent(trackSnapshot, 1028, new ProgressListener(trackSnapshot, 1));
                    collector.listeners.release();
                    return;
                }

                case 28: {
                    Registration registration = (Registration) this.target;
                    // The released flag makes a second run a no-op. The listener is told first,
                    // then the registration leaves the owner's set, and only then is it marked
                    // released.
                    if (!registration.released) {
                        RegistrationListener listener = registration.listener;
                        if (listener != null) {
                            listener.onReleased(registration.key);
                        }
                        registration.owner.registrations.remove(registration);
                        registration.released = true;
                        return;
                    }
                    return;
                }

                // Handles every kind above 28 and any negative kind.
                default:
                    ((com.google.android.exoplayer2.drm.a_2) this.target).g(null);
                    return;
            }
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees this path end. rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original Throwable is thrown as
        // is. The RuntimeException return type exists only so callers can write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
