/*
 * Screen for choosing which media folders (buckets) are uploaded: it lists folders from
 * PhotoManager's timeline in a BucketAdapter with per-folder switches, plus an "all folders"
 * switch kept in sync with the adapter. onStart subscribes to the buckets stream directly if
 * write-external-storage access is already granted. Otherwise it requests that permission, and
 * after a grant it reloads the timeline and subscribes. A ContentState field (EMPTY, LOADING,
 * NOT_EMPTY) decides whether the list, the empty layout or a spinner is shown. The single
 * subscription field holds the live stream; it is disposed before each resubscribe, after the
 * first non-empty list, and in onStop.
 */
package com.evsatro.evsatro.ui.settings.autoupload;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.BaseActivity;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.permissions.PermissionManager;
import com.evsatro.evsatro.tool.permissions.PermissionUtils;
import com.evsatro.evsatro.ui.DialogUtils;
import com.evsatro.evsatro.ui.photos.common.ContentState;
import com.evsatro.evsatro.ui.utils.SpinnerImageView;
import com.evsatro.evsatro.ui.utils.ViewUtils;
import com.evsatro.cloudikephotos.core.PhotoManager;
import com.evsatro.cloudikephotos.core.data.dto.BucketItem;
import com.evsatro.logging.AppLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BucketActivity extends BaseActivity {
    /**
     * Instance of the memberless Companion class; it holds no state.
     */
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    private Disposable subscription;
    /**
     * Starts as EMPTY so the first subscription switches to LOADING and shows the spinner.
     */
    private ContentState state = ContentState.EMPTY;
    private final BucketAdapter adapter = new BucketAdapter();


    /**
     * Static bridges that let the lambdas and listeners below reach private fields and
     * updateState.
     */
    public static final BucketAdapter getAdapter(BucketActivity a) { return a.adapter; }

    public static final void setState(BucketActivity a, ContentState contentState) { a.updateState(contentState); }

    public static final void setSubscription(BucketActivity a, Disposable disposable) { a.subscription = disposable; }

    public static final Disposable getSubscription(BucketActivity a) { return a.subscription; }

    public static final ContentState getState(BucketActivity a) {
        return a.state;}

    /**
     * The view changes are posted to the UI thread, but the state field is assigned immediately,
     * so getState already returns the new value before the views change. Each view is
     * null-checked, so a missing view is skipped.
     */
    private final void updateState(ContentState contentState) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                RelativeLayout layoutFolders = (RelativeLayout) BucketActivity.this._$_findCachedViewById(R.id.layout_folders);
                if (layoutFolders != null) {
                    ViewUtils.setVisible(layoutFolders, contentState == ContentState.NOT_EMPTY);
                }

                FrameLayout layoutEmpty = (FrameLayout) BucketActivity.this._$_findCachedViewById(R.id.layout_empty);
                if (layoutEmpty != null) {
                    ViewUtils.setVisible(layoutEmpty, contentState == ContentState.EMPTY);
                }

                SpinnerImageView updateIndicator = (SpinnerImageView) BucketActivity.this._$_findCachedViewById(R.id.update_indicator);
                if (updateIndicator != null) {
                    ViewUtils.setVisible(updateIndicator, contentState == ContentState.LOADING);
                }

            }
        });
        this.state = contentState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evsatro.vodafone.R.layout.activity_bucket);
        setToolbarTitle(this.getString(com.evsatro.vodafone.R.string.settings__mediaUpload__selectFolders));
        // The adapter reports whether every bucket is now selected. Only the header switch is set
        // here; selectAll runs only from the header row's click handler, so this does not feed
        // back into the adapter.
        this.adapter.setSwitchListener(new BucketAdapter.SwitchListener() {
            @Override
            public void onAllBucketsChanged(boolean selected) {
                SwitchCompat allBucketsSwitch = (SwitchCompat)BucketActivity.this._$_findCachedViewById(R.id.all_buckets_switch);
                allBucketsSwitch.setChecked(selected);
            }
        });
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recycler_view);
        recyclerView.setAdapter(this.adapter);
        ((LinearLayout)this._$_findCachedViewById(R.id.all_buckets_selector)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SwitchCompat allBucketsSwitch = (SwitchCompat)BucketActivity.this._$_findCachedViewById(R.id.all_buckets_switch);
                // The switch is flipped first and then read, so selectAll receives the new value;
                // reversing these steps would pass the old state.
                allBucketsSwitch.setChecked(!allBucketsSwitch.isChecked());
                BucketAdapter bucketAdapter = BucketActivity.getAdapter(BucketActivity.this);
                boolean selected = allBucketsSwitch.isChecked();
                bucketAdapter.selectAll(selected);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applies the saved state on return to the screen, so a list already loaded (NOT_EMPTY)
        // is visible at once instead of blank.
        this.updateState(this.state);
        Context context = this;
        if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Disposes any earlier stream so that only one subscription feeds the adapter.
            Disposable previous = BucketActivity.getSubscription(this);
            if (previous != null) {
                previous.dispose();
            }

            // Results are delivered on the main thread. LOADING is set only when nothing has been
            // shown yet, so a NOT_EMPTY screen keeps its list visible while it refreshes.
            Observable<List<BucketItem>> buckets = PhotoManager.getTimeline().getBucketsObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        if (BucketActivity.getState(BucketActivity.this) == ContentState.EMPTY) {
                            BucketActivity.setState(BucketActivity.this, ContentState.LOADING);
                        }
                    });
            Function1<List<BucketItem>, Unit> onNext = items -> {
                AppLogger.getInstance().debug("BucketActivity", "getBucketListObservable operation success. size = " + items.size());
                // For example, zero items show the empty layout and five items show the list.
                BucketActivity.setState(BucketActivity.this, items.isEmpty() ? ContentState.EMPTY : ContentState.NOT_EMPTY);
                BucketAdapter bucketAdapter = BucketActivity.getAdapter(BucketActivity.this);
                bucketAdapter.setItems(items);
                // The list only needs to be loaded once
                if (!items.isEmpty()) {
                    // A non-empty list ends the stream after its first delivery, while an empty
                    // list keeps it open so that folders appearing later are still received.
                    Disposable current = BucketActivity.getSubscription(BucketActivity.this);
                    if (current != null) {
                        current.dispose();
                    }
                }

                return Unit.INSTANCE;
            };
            // On failure the screen falls back to the empty layout, shows the default error dialog
            // and logs the throwable.
            Function1<Throwable, Unit> onError = error -> {
                BucketActivity.setState(BucketActivity.this, ContentState.EMPTY);
                DialogUtils.Companion.showMessage$default(DialogUtils.Companion, BucketActivity.this,
                        BucketActivity.this.getString(com.evsatro.vodafone.R.string.common__error__default), null, 0, 12,
                        null);
                AppLogger.getInstance().error("BucketActivity", "getBucketListObservable operation failed. ", error);
                return Unit.INSTANCE;
            };
            // Subscribes with the error handler, a no-op completion and onNext, and stores the
            // Disposable so later steps and onStop can cancel it.
            setSubscription(this, SubscribersKt.subscribeBy(buckets, onError, () -> Unit.INSTANCE, onNext));
        } else {
            // Only a grant does anything; after a denial no subscription is made and the screen
            // keeps its current state.
            PermissionUtils.PermissionResultListener listener = new PermissionUtils.PermissionResultListener() {
                @Override
                public final void onPermissionsReqResult(boolean success, String[] permissions) {
                    if (success) {
                        // Reloads the timeline before subscribing, so that buckets are read again
                        // now that storage access is granted.
                        PhotoManager.getTimeline().reload();
                        Disposable previous = BucketActivity.getSubscription(BucketActivity.this);
                        if (previous != null) {
                            previous.dispose();
                        }

                        BucketActivity activity = BucketActivity.this;
                        Observable<List<BucketItem>> buckets = PhotoManager.getTimeline().getBucketsObservable()
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> {
                                    if (BucketActivity.getState(BucketActivity.this) == ContentState.EMPTY) {
                                        BucketActivity.setState(BucketActivity.this, ContentState.LOADING);
                                    }
                                });
                        Function1<List<BucketItem>, Unit> onNext = items -> {
                            AppLogger.getInstance().debug("BucketActivity", "getBucketListObservable operation success. size = " + items.size());
                            BucketActivity.setState(BucketActivity.this, items.isEmpty() ? ContentState.EMPTY : ContentState.NOT_EMPTY);
                            BucketAdapter bucketAdapter = BucketActivity.getAdapter(BucketActivity.this);
                            bucketAdapter.setItems(items);
                            if (!items.isEmpty()) {
                                Disposable current = BucketActivity.getSubscription(BucketActivity.this);
                                if (current != null) {
                                    current.dispose();
                                }
                            }

                            return Unit.INSTANCE;
                        };
                        Function1<Throwable, Unit> onError = error -> {
                            BucketActivity.setState(BucketActivity.this, ContentState.EMPTY);
                            DialogUtils.Companion.showMessage$default(DialogUtils.Companion, BucketActivity.this,
                                    BucketActivity.this.getString(com.evsatro.vodafone.R.string.common__error__default),
                                    null, 0, 12, null);
                            AppLogger.getInstance().error("BucketActivity", "getBucketListObservable operation failed. ", error);
                            return Unit.INSTANCE;
                        };
                        // Same pipeline as the already-granted path, stored the same way for later
                        // disposal.
                        setSubscription(activity, SubscribersKt.subscribeBy(buckets, onError, () -> Unit.INSTANCE, onNext));
                    }

                }
            };
            // Inserts the app name into the placeholder of the localized denial text.
            String deniedMessage = String.format(this.getString(com.evsatro.vodafone.R.string.permissions__denied__selectUploadFolders),
                    Arrays.copyOf(new Object[]{this.getString(com.evsatro.vodafone.R.string.app__name)}, 1));
            PermissionManager.requestWithDeniedMessage(context, this, listener, false, deniedMessage);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops updates while the screen is not visible; onStart builds a new subscription on
        // return.
        Disposable current = this.subscription;
        if (current != null) {
            current.dispose();
        }

        this.adapter.release();
    }

    /**
     * Same per-id view cache as in AutouploadActivity; a null result is looked up again on the
     * next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Companion with no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
