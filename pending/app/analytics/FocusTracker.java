/*
 * Registers one global focus-change listener per activity on its window's root view and, for each
 * focus change, runs a FocusTrackRunnable for the view losing focus and one for the view gaining
 * it. track looks up or creates the tracker in the static map, then attaches it at most once,
 * guarded by the atomic flag. Callbacks always reach the runnables on the main thread: inline when
 * already there, otherwise posted through the main-looper handler.
 */
package app.analytics;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FocusTracker implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Keyed by the boxed activity.hashCode(), so two activities with equal hash codes share one
     * tracker; track only ever adds entries.
     */
    public static final HashMap trackers = new HashMap();
    public final AtomicBoolean attached;
    /**
     * Weak, so the tracker does not keep the activity reachable; track treats a cleared reference
     * the same as a missing window.
     */
    public final WeakReference activityRef;
    public final Handler mainHandler;
    public final HashSet pendingViews = new HashSet();

    public FocusTracker(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.attached = new AtomicBoolean(false);
    }

    public static void track(Activity activity) {
        FocusTracker focusTracker;
        View view;
        ViewTreeObserver viewTreeObserver;
        HashMap hashMap = trackers;
        if (!hashMap.containsKey(activity.hashCode())) {
            focusTracker = new FocusTracker(activity);
            hashMap.put(activity.hashCode(), focusTracker);
        } else {
            focusTracker = (FocusTracker) hashMap.get(activity.hashCode());
        }
        // The flag is set to true before any check below, so if the activity, window or observer
        // is unusable now, later track calls stop here and do not retry.
        if (focusTracker.attached.getAndSet(true)) {
            return;
        }
        Activity activity2 = (Activity) focusTracker.activityRef.get();
        if (activity2 == null) {
            view = null;
        } else {
            Window window = activity2.getWindow();
            view = window == null ? null : window.getDecorView().getRootView();
        }
        if (view == null || !(viewTreeObserver = view.getViewTreeObserver()).isAlive()) {
            return;
        }
        viewTreeObserver.addOnGlobalFocusChangeListener(focusTracker);
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public final void onGlobalFocusChanged(View view, View view2) {
        Handler handler = this.mainHandler;
        if (view != null) {
            FocusTrackRunnable focusTrackRunnable = new FocusTrackRunnable(this, 0, view);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                focusTrackRunnable.run();
            } else {
                handler.post(focusTrackRunnable);
            }
        }
        if (view2 != null) {
            FocusTrackRunnable focusTrackRunnable2 = new FocusTrackRunnable(this, 0, view2);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                focusTrackRunnable2.run();
            } else {
                handler.post(focusTrackRunnable2);
            }
        }
    }
}
