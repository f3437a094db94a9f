/*
 * Runs the cleaners from the app's cleaner manager as background coroutines, one per cleaner type,
 * for both analysis and cleaning. Each job is launched on a dispatcher limited to parallelism 1
 * and is kept in runningJobs until a completion handler removes it, so cancelAllJobs can stop
 * whatever is still queued or running. analyze resets analyzedItems to an empty list per type
 * before starting its jobs, and clean resets isDone and passes each job the items to clean. The
 * shared scope is created lazily and replaced once it is no longer active.
 */
package com.evsatro.evsatro.ui.cleaner;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.CleanerManager;
import com.evsatro.sdk.cleaner.data.CleanerType;
import com.evsatro.sdk.cleaner.data.TrashItem;



import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineName;


public final class CleanerHelper {
    /**
     * Holds the current scope; it is read and replaced through getScope.
     */
    public static CoroutineScope scope;
    // One cleaner job runs at a time.
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO().limitedParallelism(1, null);
    /** Set by the cleaning screen once the cleaning it shows is over (or was cancelled). */
    public static boolean isDone;
    /**
     * Guarded by its own monitor, because completion handlers may remove jobs from threads other
     * than the one adding them.
     */
    public static final LinkedHashSet<Job> runningJobs = new LinkedHashSet<>();
    /**
     * Keyed by cleaner type in the manager's iteration order.
     */
    public static final LinkedHashMap<CleanerType, List<TrashItem>> analyzedItems = new LinkedHashMap<>();

    public static void analyze(boolean force) {
        // Clearing first drops results for types the manager no longer lists.
        analyzedItems.clear();
        for (Map.Entry<CleanerType, Cleaner> entry : getCleaners().entrySet()) {
            CleanerType key = entry.getKey();
            Cleaner value = entry.getValue();
            analyzedItems.put(key, new ArrayList<>());
            CoroutineScope scope2 = getScope();
            // With the single-slot dispatcher, the jobs for several types run one after another
            // rather than in parallel. force is passed unchanged to every analyze job.
            Job job = BuildersKt.launch(scope2, dispatcher, CoroutineStart.DEFAULT,
                    (scope, continuation) -> AnalyzeJobKt.analyzeJob(value, force, continuation));
            // The job is added after launch. If it finishes before its handler is registered,
            // invokeOnCompletion runs the handler at once, so the job is removed either way.
            synchronized (runningJobs) {
                runningJobs.add(job);
            }
            // A finished job leaves the running set.
            job.invokeOnCompletion(new AnalyzeCompletion(value, job));
        }
    }

    public static String formatSizeProgress(long current, long max, boolean si) {
        StringBuilder builder = new StringBuilder();
        // For example, a current of 0 gives "0 / " followed by the formatted max, and a negative
        // current is also shown as 0. Both sizes use base 1024, with si passed through to
        // formatSize.
        if (current > 0) {
            builder.append(AppUtils.INSTANCE.formatSize(current, AppUtils.INSTANCE.getString(com.evsatro.evsatro.R.string.size_format), 1024L, si));
            builder.append(" / ");
        } else {
            builder.append("0 / ");
        }
        String result = builder.append(AppUtils.INSTANCE.formatSize(max, AppUtils.INSTANCE.getString(com.evsatro.evsatro.R.string.size_format), 1024L, si)).toString();
        return result;
    }

    public static void clean(LinkedHashMap<CleanerType, List<TrashItem>> items) {
        // A new cleaning is not over yet.
        isDone = false;
        // Every clean job receives the whole items map together with its own type.
        for (Map.Entry<CleanerType, Cleaner> entry : getCleaners().entrySet()) {
            CleanerType key = entry.getKey();
            Cleaner value = entry.getValue();
            CoroutineScope scope2 = getScope();
            Job job = BuildersKt.launch(scope2, dispatcher, CoroutineStart.DEFAULT,
                    (scope, continuation) -> CleanJobKt.cleanJob(items, key, value, continuation));
            synchronized (runningJobs) {
                runningJobs.add(job);
            }
            // A finished job leaves the running set. (CleanCompletion, which also asks for a review
            // after the last cleaner, waits in pending for app.support.AppHelper.)
            job.invokeOnCompletion(cause -> {
                synchronized (runningJobs) {
                    runningJobs.remove(job);
                }
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /**
     * Cancels every analyze and clean job still running; their completion handlers drop them from
     * runningJobs.
     */
    public static void cancelAllJobs() {
        List<Job> jobs;
        synchronized (runningJobs) {
            // The set is copied under the lock and the jobs are cancelled outside it. Cancelling
            // can run completion handlers that remove jobs under the same lock, which would
            // otherwise change the set while it is being iterated.
            jobs = new ArrayList<>(runningJobs);
        }
        for (Job job : jobs) {
            job.cancel(null);
        }
    }

    // Creates a new scope when there is none yet or the previous one is no longer active.
    public static CoroutineScope getScope() {
        CoroutineScope currentScope = scope;
        if (currentScope == null || !CoroutineScopeKt.isActive(currentScope)) {
            // The SupervisorJob keeps one failed job from cancelling the others in the scope. The
            // scope's own context names Dispatchers.IO, but the launches here pass the single-slot
            // dispatcher.
            scope = CoroutineScopeKt.CoroutineScope(new CoroutineName("Cleaner").plus(Dispatchers.getIO()).plus(SupervisorKt.SupervisorJob(null)));
        }
        CoroutineScope activeScope = scope;
        kotlin.jvm.internal.Intrinsics.checkNotNull(activeScope);
        return activeScope;
    }

    public static Map<CleanerType, Cleaner> getCleaners() {
        CleanerManager cleanerManager = App.cleanerManager;
        // Throws UninitializedPropertyAccessException when App.cleanerManager has not been set, so
        // it must be set before analyze or clean is called.
        if (cleanerManager != null) {
            return cleanerManager.getCleaners();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cleanerManager");
        throw null;
    }
}
