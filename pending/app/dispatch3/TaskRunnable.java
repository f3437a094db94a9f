/*
 * Packs many unrelated small jobs into one Runnable: a constructor stores an integer kind and up
 * to three objects, and run switches on kind, casts those objects to the types that branch
 * expects, and acts on them. The branches include running a Callable and handing its result back
 * through a Handler, notifying media-browser connections, sizing and scrolling UI views,
 * forwarding cloud messages, replaying lifecycle callbacks, storing and filtering measurement
 * events, fetching an app instance id, and animating an app-bar fling. Kind 2 builds and posts a
 * kind 1 task, and kind 27 reposts itself each animation frame until its scroller stops. The four
 * fields are final and are set once by a constructor.
 */
package app.dispatch3;

import measurement.AppLogger;
import measurement.AppMeasurementConstants;
import measurement.AppMeasurementDatabase;
import measurement.EventDataUtils;
import measurement.EventLogger;
import measurement.EventProcessor;
import measurement.LogTarget;
import app.measurement.MeasurementService;
import measurement.MeasurementServiceClient;
import measurement.ParamUtils;
import measurement.ReferrerClient;
import measurement.ReferrerHolder;
import measurement.ServiceRuntime;
import measurement.StorageCtaListener;
import measurement.UploadJobService;

import app.cleaner.StorageInfo;

import work.WorkProcessor;
import work.WorkRequest;

import text.FontHolder;

import fonts.FontCallback;

import registry.ServiceRegistry;

import validation.ViewFinder;

import utils.DisposableUtilsKt;

import checks.ParameterChecks;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.datastore.preferences.protobuf.m0;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.cleaner.CleanerAnalyzedFragment;
import com.evsatro.evsatro.ui.files.FilesFragment;
import com.evsatro.evsatro.ui.photos.albums.AlbumsFragment;
import com.evsatro.evsatro.ui.photos.albums.MemoriesFragment;
import com.evsatro.evsatro.ui.photos.similar.SimilarActionSheet;
import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView;
import com.evsatro.evsatro.ui.photos.timeline.TimelineFragment;
import com.facebook.appevents.i_2;
import com.facebook.o_2;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.measurement.internal.b_2;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzin$zza;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.material.appbar.AppBarLayout;

import tasks.PendingTask;

import messaging.EmitValue;
import messaging.ImmediateExecutor;
import messaging.RequestApiRequestResponseStage;

import listeners.LatchReleaseListener;

import com.bumptech.glide.d_2;

import lifecycle.LifecycleState;

import consumers.ResultConsumer;

import pairs.HolderPair;

import layout.LayoutHelper;

import behavior.ScrollerBehavior;

import ipc.ReferrerProxy;

import media.MediaBrowserConnection;
import media.MediaBrowserLog;
import media.MediaBrowserService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A single Runnable whose behaviour is chosen by kind. The caller must pass objects of exactly the
 * types the chosen branch casts to, or run throws ClassCastException. Any kind that no case
 * matches, such as a negative value or one above 27, falls to the layout branch.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Branch selector read by the switch in run. The cast meaning of owner, first and second
     * depends entirely on this value.
     */
    public final int kind;
    /**
     * Context object for the branch, for example a Handler, a fragment, a CountDownLatch or a
     * measurement client, depending on kind.
     */
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * Stores the arguments in the order owner, first, second. The five-argument constructor below
     * takes first, second, owner instead, so callers must match the order of the constructor they
     * use.
     */
    public TaskRunnable(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 0: passes the Typeface in second to the callback held by the FontHolder in first.
     * Nothing happens when that holder has no callback.
     */
    private void applyTypeface() {
        FontHolder holder = (FontHolder) first;
        Typeface typeface = (Typeface) second;
        FontCallback callback = (FontCallback) holder.callback;
        if (callback != null) {
            callback.onFontRetrieved(typeface);
        }
    }

    /**
     * Kind 2: runs the Callable in first on the current thread, then posts a kind 1 task to the
     * Handler in owner, so the ResultConsumer in second receives the result on that Handler's
     * thread.
     */
    private void callAndPost() {
        Object result = null;
        try {
            // If call throws, the exception is dropped and result stays null, so the consumer
            // still receives a value, namely null.
            result = ((Callable) first).call();
        } catch (Exception e) {
        }
        // The posted task gets this as owner, the consumer as first and the result as second,
        // which is the layout acceptValue reads.
        ResultConsumer consumer = (ResultConsumer) second;
        ((Handler) owner).post(new TaskRunnable(this, consumer, result, 1));
    }

    /**
     * Kind 1: delivers second to the ResultConsumer in first. It is reached through the task that
     * callAndPost posts.
     */
    private void acceptValue() {
        ((ResultConsumer) first).accept(second);
    }

    private void onServiceConnected() {
        if (MediaBrowserLog.DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("MediaServiceConnection.onServiceConnected name=");
            sb.append((ComponentName) first);
            sb.append(" binder=");
            sb.append((IBinder) second);
            Log.d("MediaBrowserCompat", sb.toString());
            K_2.w(owner);
            throw null;
        }

        K_2.w(owner);
        throw null;
    }

    /**
     * Kind 4: for every connection registered in the service core, sends the callback for the
     * string id in first with the Bundle in second.
     */
    private void notifySubscribers() {
        for (IBinder binder : ((MediaBrowserService) owner).core.connections.keySet()) {
            MediaBrowserConnection connection = (MediaBrowserConnection) ((MediaBrowserService) owner).core.connections.get(binder);
            // getClass on a null reference throws NullPointerException, so a key mapped to no
            // connection stops the loop here rather than inside performCallback.
            connection.getClass();
            ((MediaBrowserService) owner).performCallback(connection, (String) first, (Bundle) second);
        }
    }

    /**
     * Kind 6: hands the WorkRequest in second and the callback in owner to the WorkProcessor in
     * first. The three-argument constructor builds exactly this case.
     */
    private void dispatchCallback() {
        ((WorkProcessor) first).process((WorkRequest) second, (o_2) owner);
    }

    /**
     * Kind 7: sets the usage bar's width to a fraction of the measured width of the view in first.
     * The fraction is used storage minus the fragment's totalSize, divided by total storage.
     */
    private final void updateCleanerWidth() {
        View view = (View) first;
        CleanerAnalyzedFragment fragment = (CleanerAnalyzedFragment) second;
        ViewGroup.LayoutParams layoutParams = fragment.getBinding().usageBar.getLayoutParams();
        float width = view.getMeasuredWidth();
        Object storageOwner = owner;
        long used = ((StorageInfo) storageOwner).used;
        Object fragmentOwner = second;
        // The subtraction is cast to float before dividing, so the fraction keeps its decimals.
        // Example: used 60, totalSize 20, total 100 and a measured width of 500 give 40 / 100 *
        // 500 = 200 pixels.
        layoutParams.width = (int) ((float) (used - ((CleanerAnalyzedFragment) fragmentOwner).totalSize) / ((StorageInfo) storageOwner).total * width);
        ((CleanerAnalyzedFragment) fragmentOwner).getBinding().usageBar.setLayoutParams(layoutParams);
    }

    /**
     * Kind 8: scrolls the RecyclerView in second down by the fragment's app-bar height. Kinds 9,
     * 10 and 12 do the same for their own fragment and scroll view.
     */
    private final void scrollFilesBy() {
        ((RecyclerView) second).scrollBy(0, ((FilesFragment) owner).getAppBarHeight());
    }

    private final void scrollAlbumsBy() {
        ((NestedScrollView) second).scrollBy(0, ((AlbumsFragment) owner).getAppBarHeight());
    }

    @Override
    public final void run() {
        // Locals are declared before the switch so several cases can share them. instanceId keeps
        // its null default whenever case 23 does not fetch an id. extras is never assigned, so
        // case 15 and case 16 pass null when no saved state exists.
        Integer productId = null;
        w_2 evaluator = null;
        String instanceId = null;
        Bundle extras = null;
        switch (kind) {
            case 0: {
                applyTypeface();
                return;
            }
            case 1: {
                acceptValue();
                return;
            }
            case 2: {
                callAndPost();
                return;
            }
            case 3: {
                onServiceConnected();
                throw null;
            }
            case 4: {
                notifySubscribers();
                return;
            }
            case 5: {
                K_2.w(owner);
                throw null;
            }
            case 6: {
                dispatchCallback();
                return;
            }
            case 7: {
                updateCleanerWidth();
                return;
            }
            case 8: {
                scrollFilesBy();
                return;
            }
            case 9: {
                scrollAlbumsBy();
                return;
            }
            case 10: {
                ((RecyclerView) second).scrollBy(0, ((MemoriesFragment) owner).getAppBarHeight());
                return;
            }
            // Kind 11: measures where the view in second sits in the window and sets the sheet's
            // content and empty views to at least the height left below it, minus a fixed 65 dp
            // margin.
            case 11: {
                ((View) second).getLocationInWindow(((SimilarActionSheet) owner).location);
                ((SimilarActionSheet) owner).pendingIndex = ((int) ((Number) AppUtils.screenHeight.getValue()).intValue() - AppUtils.statusBarHeight()) - ((SimilarActionSheet) owner).location[1] - UiExtensionsKt.dpToPx(65);
                ((SimilarActionSheet) owner).getBinding().contentView.setMinimumHeight(((SimilarActionSheet) owner).pendingIndex);
                ((SimilarActionSheet) owner).getBinding().emptyView.setMinimumHeight(((SimilarActionSheet) owner).pendingIndex);
                return;
            }
            case 12: {
                ((StickyRecyclerView) second).scrollBy(0, ((TimelineFragment) owner).getAppBarHeight());
                return;
            }
            case 13: {
                // Kind 13: calls ensureInit before reading the static context, then passes the
                // string in first and the Bundle in second on to a newly built object.
                HashSet behaviors = com.facebook.f_2.a;
                ViewFinder.ensureInit();
                Context context = com.facebook.f_2.h;
                new i_2(context, null).d((String) first, (Bundle) second);
                return;
            }
            // Kind 14: answers an incoming cloud message. It builds a request carrying the message
            // id, and the CountDownLatch in owner is attached to the resulting task when that task
            // completes.
            case 14: {
                CloudMessage cloudMessage = (CloudMessage) second;
                Intent intent = cloudMessage.X;
                String stringExtra = intent.getStringExtra("google.message_id");
                PendingTask task;
                // The id is taken from google.message_id, falling back to message_id. When both
                // are absent or empty, no request is sent, but a task is still produced so the
                // latch step below runs either way.
                if (TextUtils.isEmpty(stringExtra == null ? intent.getStringExtra("message_id") : stringExtra)) {
                    task = d_2.y(null);
                } else {
                    Bundle params = new Bundle();
                    Intent intent1 = cloudMessage.X;
                    String stringExtra1 = intent1.getStringExtra("google.message_id");
                    params.putString("google.message_id", stringExtra1 == null ? intent1.getStringExtra("message_id") : stringExtra1);
                    Intent intent2 = cloudMessage.X;
                    // The product id is added only when the intent carries that extra. Otherwise
                    // productId stays null and the key is left out.
                    if (intent2.hasExtra("google.product_id")) {
                        productId = intent2.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        params.putInt("google.product_id", productId);
                    }
                    Context context = (Context) first;
                    params.putBoolean("supports_message_handled", true);
                    RequestApiRequestResponseStage requestApiStage = RequestApiRequestResponseStage.getInstance(context);
                    int id;
                    // Each request takes the next counter value while holding the stage's lock, so
                    // concurrent callers never receive the same id.
                    synchronized (requestApiStage) {
                        id = requestApiStage.counter++;
                    }
                    task = requestApiStage.enqueue(new EmitValue(id, 2, 0, params));
                }
                // The completion listener runs on ImmediateExecutor and receives the latch, which
                // links the latch to this task finishing, whichever way the id check went.
                CountDownLatch latch = (CountDownLatch) owner;
                task.addOnCompleteListener(ImmediateExecutor.INSTANCE, new LatchReleaseListener(1, latch));
                return;
            }
            // Kind 15: replays lifecycle callbacks in order up to the state's level. Level 1 or
            // more calls c with the saved bundle under the key in second, 2 adds f, 3 adds d, and
            // 4 adds g. Example: level 3 calls c, then f, then d.
            case 15: {
                LifecycleState state = (LifecycleState) owner;
                if (state.level > 0) {
                    LifecycleCallback callback = (LifecycleCallback) first;
                    Bundle savedState = state.savedState;
                    // Falls back to extras, which is always null here, when there is no saved
                    // state.
                    callback.c(savedState != null ? savedState.getBundle((String) second) : extras);
                }
                // Each level check uses >=, so a higher level also runs every lower step before
                // its own. The steps always run in ascending order.
                if (((LifecycleState) owner).level >= 2) {
                    ((LifecycleCallback) first).f();
                }
                if (((LifecycleState) owner).level >= 3) {
                    ((LifecycleCallback) first).d();
                }
                if (((LifecycleState) owner).level >= 4) {
                    ((LifecycleCallback) first).g();
                }
                // Level 5 or more adds only a getClass call on the callback, so no further method
                // runs.
                if (((LifecycleState) owner).level >= 5) {
                    ((LifecycleCallback) first).getClass();
                    return;
                }
                return;
            }
            // Kind 16: the same ordered replay as kind 15, reading the level from x1 and the saved
            // bundle from y1 of the zzd in owner.
            case 16: {
                zzd state = (zzd) owner;
                if (state.x1 > 0) {
                    LifecycleCallback callback = (LifecycleCallback) first;
                    Bundle y1 = state.y1;
                    callback.c(y1 != null ? y1.getBundle((String) second) : extras);
                }
                if (((zzd) owner).x1 >= 2) {
                    ((LifecycleCallback) first).f();
                }
                if (((zzd) owner).x1 >= 3) {
                    ((LifecycleCallback) first).d();
                }
                if (((zzd) owner).x1 >= 4) {
                    ((LifecycleCallback) first).g();
                }
                if (((zzd) owner).x1 >= 5) {
                    ((LifecycleCallback) first).getClass();
                    return;
                }
                return;
            }
            // Kind 17: asks the Install Referrer binder in first for data about the package name
            // held in the pair in owner. A null binder, a null reply and a thrown exception are
            // each logged, and none of them is rethrown here.
            case 17: {
                HolderPair pair = (HolderPair) owner;
                ReferrerHolder holder = (ReferrerHolder) pair.second;
                String packageName = (String) pair.first;
                I_2 service = (I_2) first;
                ServiceRuntime runtime = holder.runtime;
                ReferrerClient referrerClient = runtime.referrerClient;
                ServiceRuntime.ensureInitialized(referrerClient);
                referrerClient.connect();
                AppLogger logger = runtime.logger;
                if (service != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", packageName);
                    try {
                        ReferrerProxy client = (J_2) service;
                        // The request parcel is filled with a Bundle holding package_name and sent
                        // with transaction code 1. The reply is read back as a Bundle and then
                        // recycled.
                        Parcel parcel = client.obtainRequest();
                        F_2.c(parcel, bundle);
                        Parcel parcel1 = client.transactAndReadReply(parcel, 1);
                        Bundle bundle2 = (Bundle) F_2.a(parcel1, Bundle.CREATOR);
                        parcel1.recycle();
                        if (bundle2 == null) {
                            ServiceRuntime.ensureInitialized(logger);
                            logger.errorLogger.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        ServiceRuntime.ensureInitialized(logger);
                        String message = e.getMessage();
                        logger.errorLogger.logWithValue("Exception occurred while retrieving the Install Referrer", message);
                    }
                } else {
                    ServiceRuntime.ensureInitialized(logger);
                    logger.warningLogger.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                ReferrerClient referrerClient2 = holder.runtime.referrerClient;
                ServiceRuntime.ensureInitialized(referrerClient2);
                referrerClient2.connect();
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Kind 18: stores the default event parameters in owner for the app id in second. It
            // copies and normalizes the parameters, serializes them into one byte array, and
            // writes that array into the default_event_params table.
            case 18: {
                EventProcessor processor = (EventProcessor) first;
                String appId = (String) second;
                Bundle defaults = (Bundle) owner;
                AppMeasurementDatabase database = processor.component.Z;
                b_2.l(database);
                database.beginOperation();
                database.markReady();
                ServiceRuntime runtime = (ServiceRuntime) database.runtime;
                // Both the app id and the fixed literal must be non-empty before any work on the
                // parameters starts.
                DisposableUtilsKt.requireNotEmpty(appId);
                DisposableUtilsKt.requireNotEmpty("dep");
                TextUtils.isEmpty("");
                zzbc params;
                // A null or empty Bundle skips the cleanup loop and stores an empty parameter set.
                // The row is therefore still written, with the bytes of an empty message.
                if (defaults != null && !defaults.isEmpty()) {
                    Bundle bundle1 = new Bundle(defaults);
                    // The loop works on a copy, so the caller's Bundle is not changed. Invalid
                    // entries are removed through the iterator so that iteration can continue over
                    // the remaining keys.
                    Iterator<String> iterator = bundle1.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // A null key is logged and dropped. Its value is never read.
                        if (key == null) {
                            AppLogger logger = runtime.logger;
                            ServiceRuntime.ensureInitialized(logger);
                            logger.errorLogger.log("Param name can't be null");
                            iterator.remove();
                            continue;
                        }
                        ParamUtils paramUtils = runtime.paramUtils;
                        ServiceRuntime.requireNonNull(paramUtils);
                        // Each value is normalized for its key. A value that normalizes to null is
                        // logged under its formatted name and dropped, and any other value
                        // replaces the original in the copy.
                        Object value = paramUtils.normalizeValue(key, bundle1.get(key));
                        if (value == null) {
                            AppLogger logger = runtime.logger;
                            ServiceRuntime.ensureInitialized(logger);
                            String formatted = runtime.nameFormatter.format(key);
                            logger.warningLogger.logWithValue("Param value can't be null", formatted);
                            iterator.remove();
                            continue;
                        }
                        ParamUtils paramUtils1 = runtime.paramUtils;
                        ServiceRuntime.requireNonNull(paramUtils1);
                        paramUtils1.putValue(bundle1, key, value);
                    }
                    params = new zzbc(bundle1);
                } else {
                    Bundle bundle1 = new Bundle();
                    params = new zzbc(bundle1);
                }
                EventDataUtils eventUtils = database.eventUtils();
                // Builds the parameter message with 0 passed as its long field. Each surviving key
                // and value of the cleaned Bundle is then added as one entry, in the iterator's
                // order.
                f1_2 builder = g1_2.E();
                builder.d();
                g1_2.B(0L, (g1_2) builder.Y);
                m0 m = new m0(params);
                while (m.hasNext()) {
                    String key = (String) m.next();
                    j1_2 paramBuilder = k1_2.F();
                    paramBuilder.g(key);
                    Object value = params.X.get(key);
                    DisposableUtilsKt.requireNonNull(value);
                    eventUtils.putParam(paramBuilder, value);
                    builder.f(paramBuilder);
                }
                // The built message is serialized to bytes, and only the app id's hashed form and
                // the byte count are logged.
                byte[] bytes = ((g1_2) builder.b()).c();
                AppLogger logger = database.logger();
                String hashValue = database.hasher().hash(appId);
                Integer size = bytes.length;
                EventLogger eventLogger = logger.infoLogger;
                eventLogger.logWithValues(hashValue, size, "Saving default event parameters, appId, data size");
                ContentValues values = new ContentValues();
                values.put("app_id", appId);
                values.put("parameters", bytes);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // conflicts with an existing one replaces it instead of failing. An insert
                    // that returns -1 is logged as an error.
                    long rowId = database.writableDb().insertWithOnConflict("default_event_params", null, values, 5);
                    if (rowId == -1) {
                        AppLogger logger1 = database.logger();
                        LogTarget name = AppLogger.formatName(appId);
                        logger1.errorLogger.logWithValue("Failed to insert default event parameters (got -1). appId", name);
                    }
                } catch (SQLiteException e) {
                    // SQLiteException is caught and logged with the formatted app id, so a storage
                    // failure never propagates out of run.
                    AppLogger logger1 = database.logger();
                    LogTarget name = AppLogger.formatName(appId);
                    EventLogger errorLogger = logger1.errorLogger;
                    errorLogger.logWithValues(name, e, "Error storing default event parameters. appId");
                }
                return;
            }
            // Kind 19: after calling Y on the component, chooses between two component calls for
            // the zzae in first and the zzo in second, depending on whether first's Z.a() returns
            // null.
            case 19: {
                ((EventProcessor) owner).component.Y();
                if (((zzae) first).Z.a() == null) {
                    ((EventProcessor) owner).component.r((zzae) first, (zzo) second);
                    return;
                } else {
                    ((EventProcessor) owner).component.I((zzae) first, (zzo) second);
                    return;
                }
            }
            // Kind 20: calls Y on the component, then passes the zzbd in first and the string in
            // second to the component's t call.
            case 20: {
                ((EventProcessor) owner).component.Y();
                ((EventProcessor) owner).component.t((zzbd) first, (String) second);
                return;
            }
            // Kind 21: filters one measurement event, optionally rewrites it through a per-app
            // evaluator, and dispatches it. It then dispatches every event that evaluator created.
            // Each path that returns from this case dispatches the main event exactly once.
            case 21: {
                EventProcessor processor = (EventProcessor) owner;
                zzbd event = (zzbd) first;
                processor.getClass();
                // A _cmp event whose _cis parameter is referrer broadcast or referrer API is
                // renamed to _cmpx. It keeps the same parameters, origin and timestamp, and is
                // logged as filtered.
                if ("_cmp".equals(event.X)) {
                    zzbc params = event.Y;
                    if (params != null) {
                        BaseBundle bundle1 = params.X;
                        if (bundle1.size() != 0) {
                            String source = bundle1.getString("_cis");
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                AppLogger logger = processor.component.g();
                                String eventText = event.toString();
                                EventLogger eventLogger = logger.debugLogger;
                                eventLogger.logWithValue("Event has been filtered ", eventText);
                                zzbc zzbc2 = event.Y;
                                String origin = event.Z;
                                long timestamp = event.z0;
                                zzbd zzbd = new zzbd("_cmpx", zzbc2, origin, timestamp);
                                event = zzbd;
                            }
                        }
                    }
                }
                String eventName = event.X;
                zzo app = (zzo) second;
                b_2 component = processor.component;
                StorageCtaListener storage = component.X;
                EventDataUtils eventUtils = component.C0;
                b_2.l(storage);
                String appKey = app.X;
                // The evaluator path runs only for a non-empty app key that has a stored config
                // whose r() is non-zero. Any other event goes straight to the plain dispatch at
                // the end of this case.
                if (!TextUtils.isEmpty(appKey)) {
                    N0_2 config = (N0_2) storage.eventConfigs.get(appKey);
                    if (config != null && config.r() != 0) {
                        EventLogger logger = component.g().infoLogger;
                        String appOrigin = app.X;
                        logger.logWithValue("EES config found for", appOrigin);
                        StorageCtaListener storage1 = component.X;
                        b_2.l(storage1);
                        if (!TextUtils.isEmpty(appOrigin)) {
                            evaluator = (w_2) storage1.eventOverrides.get(appOrigin);
                        }
                        // With a config but no loaded evaluator, the unchanged event is
                        // dispatched.
                        if (evaluator == null) {
                            component.g().infoLogger.logWithValue("EES not loaded for", appOrigin);
                            processor.dispatchEvent(event, app);
                            return;
                        }
                        evaluation:
                        {
                            try {
                                // Declares the checked exception for the catch below.
                                if (false) {
                                    zzc whichCase = null;
                                    throw whichCase;
                                }
                                b_2.l(eventUtils);
                                // The evaluator receives the event's parameters as a map, the
                                // event name translated through the parameter tables (or the
                                // original name when translation returns null), and the timestamp.
                                HashMap map = EventDataUtils.toMap(event.Y.n(), true);
                                String resolved = DisposableUtilsKt.translateName(eventName, AppMeasurementConstants.PARAM_NAME, AppMeasurementConstants.PARAM_VALUE);
                                String resolvedName = resolved == null ? eventName : resolved;
                                // Only a true result breaks out to apply the evaluator's output. A
                                // false result or a thrown zzc falls through to dispatching the
                                // unchanged event.
                                if (evaluator.b(new c_2(map, resolvedName, event.z0))) {
                                    break evaluation;
                                }
                            } catch (zzc e) {
                                component.g().errorLogger.logWithValues(app.Y, eventName, "EES error. appId, eventName");
                            }

                            // Both fall-through cases, a false result and a caught error, are
                            // logged as not applied before the original event is dispatched.
                            EventLogger eventLogger = component.g().infoLogger;
                            eventLogger.logWithValue("EES was not applied to event", eventName);
                            processor.dispatchEvent(event, app);
                            return;
                        }
                        ServiceRegistry state = evaluator.c;
                        // An edit is detected by comparing the evaluator's current event with its
                        // original. When they are equal, the original zzbd is dispatched rather
                        // than a converted copy.
                        boolean edited = !((c_2) state.current).equals((c_2) state.original);
                        ServiceRegistry result = evaluator.c;
                        if (edited) {
                            component.g().infoLogger.logWithValue("EES edited event", eventName);
                            b_2.l(eventUtils);
                            processor.dispatchEvent(EventDataUtils.toEvent((c_2) result.current), app);
                        } else {
                            processor.dispatchEvent(event, app);
                        }
                        // Created events are dispatched after the main event, in list order, each
                        // converted from its c_2 form.
                        if (!((List) evaluator.c.createdEvents).isEmpty()) {
                            for (c_2 created : (List<c_2>) result.createdEvents) {
                                AppLogger createdLogger = component.g();
                                String createdName = created.a;
                                createdLogger.infoLogger.logWithValue("EES logging created event", createdName);
                                b_2.l(eventUtils);
                                processor.dispatchEvent(EventDataUtils.toEvent(created), app);
                            }
                        }
                        return;
                    }
                }
                processor.dispatchEvent(event, app);
                return;
            }
            // Kind 22: calls Y on the component, then chooses between two component calls for the
            // zzno in first, depending on whether its a() returns null.
            case 22: {
                ((EventProcessor) owner).component.Y();
                if (((zzno) first).a() == null) {
                    ((EventProcessor) owner).component.x(((zzno) first).Y, (zzo) second);
                    return;
                } else {
                    ((EventProcessor) owner).component.u((zzno) first, (zzo) second);
                    return;
                }
            }
            // Kind 23: fetches the app instance id for the zzo in first. The finally block always
            // delivers instanceId to the V_2 callback in second, so the callback gets null when
            // consent is denied, the service is absent, the id is null or the call throws.
            case 23: {
                fetch:
                try {
                    try {
                        // Declares the checked exception for the catch below.
                        if (false) {
                            RemoteException whichCase = null;
                            throw whichCase;
                        }

                        // Without analytics storage consent, both the stored id and the
                        // analyticsConsent value are cleared, and no request reaches the service.
                        if (!((MeasurementServiceClient) owner).consentSettings().getConsent().i(zzin$zza.ANALYTICS_STORAGE)) {
                            EventLogger logger = ((MeasurementServiceClient) owner).logger().consentLogger;
                            logger.log("Analytics storage consent denied; will not get app instance id");
                            ((MeasurementServiceClient) owner).userDao().setAppInstanceId(null);
                            ((MeasurementServiceClient) owner).consentSettings().analyticsConsent.set(null);
                            break fetch;
                        }

                        MeasurementServiceClient serviceClient = (MeasurementServiceClient) owner;
                        MeasurementService service = serviceClient.service;
                        if (service == null) {
                            EventLogger eventLogger = ((MeasurementServiceClient) owner).logger().errorLogger;
                            eventLogger.log("Failed to get app instance id");
                            break fetch;
                        }

                        zzo checkedApp = (zzo) first;
                        DisposableUtilsKt.requireNonNull(checkedApp);
                        zzo appInfo = (zzo) first;
                        // A null id leaves the stored values as they were, but dispatchPending
                        // still runs.
                        instanceId = service.getAppInstanceId(appInfo);
                        if (instanceId != null) {
                            ((MeasurementServiceClient) owner).userDao().setAppInstanceId(instanceId);
                            ((MeasurementServiceClient) owner).consentSettings().analyticsConsent.set(instanceId);
                        }

                        ((MeasurementServiceClient) owner).dispatchPending();
                    } catch (RemoteException e) {
                        // A RemoteException skips dispatchPending. The finally block still
                        // delivers the id, which is null at this point.
                        EventLogger logger = ((MeasurementServiceClient) owner).logger().errorLogger;
                        logger.logWithValue("Failed to get app instance id", e);
                    }
                } finally {
                    ((MeasurementServiceClient) owner).callbacks().deliverResult(instanceId, (V_2) second);
                }
                return;
            }
            // Kind 24: the blocking form of kind 23. The result goes into the AtomicReference in
            // first, and a thread waiting on that reference is woken by notify.
            case 24: {
                AtomicReference reference;
                reference = (AtomicReference) first;
                // notify requires holding the reference's monitor, which this synchronized block
                // provides. A waiter therefore cannot miss the wake-up between the value being set
                // and notify being called.
                synchronized (reference) {
                    fetch:
                    try {
                        try {
                            // Declares the checked exception for the catch below.
                            if (false) {
                                RemoteException whichCase = null;
                                throw whichCase;
                            }

                            if (((MeasurementServiceClient) owner).consentSettings().getConsent().i(zzin$zza.ANALYTICS_STORAGE)) {
                                MeasurementServiceClient serviceClient = (MeasurementServiceClient) owner;
                                MeasurementService service = serviceClient.service;
                                // When the service is null, the reference keeps whatever value it
                                // held before. The same is true when a RemoteException is thrown.
                                if (service == null) {
                                    EventLogger eventLogger = ((MeasurementServiceClient) owner).logger().errorLogger;
                                    eventLogger.log("Failed to get app instance id");
                                    break fetch;
                                }

                                zzo checkedApp = (zzo) second;
                                DisposableUtilsKt.requireNonNull(checkedApp);
                                AtomicReference reference1 = (AtomicReference) first;
                                zzo appInfo = (zzo) second;
                                // The id is stored in the reference first and then read back. Only
                                // a non-null id is saved to the user store and the consent
                                // settings.
                                String fetchedId = service.getAppInstanceId(appInfo);
                                reference1.set(fetchedId);
                                String storedId = (String) ((AtomicReference) first).get();
                                if (storedId != null) {
                                    ((MeasurementServiceClient) owner).userDao().setAppInstanceId(storedId);
                                    ((MeasurementServiceClient) owner).consentSettings().analyticsConsent.set(storedId);
                                }

                                ((MeasurementServiceClient) owner).dispatchPending();
                                break fetch;
                            }

                            // With consent denied, the reference is set to null, as are the stored
                            // id and analyticsConsent.
                            EventLogger eventLogger = ((MeasurementServiceClient) owner).logger().consentLogger;
                            eventLogger.log("Analytics storage consent denied; will not get app instance id");
                            ((MeasurementServiceClient) owner).userDao().setAppInstanceId(null);
                            ((MeasurementServiceClient) owner).consentSettings().analyticsConsent.set(null);
                            ((AtomicReference) first).set(null);
                        } catch (RemoteException e) {
                            EventLogger eventLogger = ((MeasurementServiceClient) owner).logger().errorLogger;
                            eventLogger.logWithValue("Failed to get app instance id", e);
                        }
                    }

                    finally {
                        ((AtomicReference) first).notify();
                    }
                }
                return;
            }
            // Kind 25: sends the default event parameters in second to the measurement service for
            // the zzo in first. A missing service and a RemoteException are each logged the same
            // way, and nothing is retried.
            case 25: {
                MeasurementServiceClient serviceClient = (MeasurementServiceClient) owner;
                MeasurementService service = serviceClient.service;
                if (service == null) {
                    EventLogger eventLogger2 = ((MeasurementServiceClient) owner).logger().errorLogger;
                    eventLogger2.log("Failed to send default event parameters to service");
                } else {
                    try {
                        // Declares the checked exception for the catch below.
                        if (false) {
                            RemoteException whichCase = null;
                            throw whichCase;
                        }

                        zzo app = (zzo) first;
                        DisposableUtilsKt.requireNonNull(app);
                        Bundle defaults = (Bundle) second;
                        zzo appInfo = (zzo) first;
                        service.setDefaultEventParameters(defaults, appInfo);
                    } catch (RemoteException e) {
                        EventLogger eventLogger1 = ((MeasurementServiceClient) owner).logger().errorLogger;
                        eventLogger1.logWithValue("Failed to send default event parameters to service", e);
                    }
                }
                return;
            }
            // Kind 26: logs that the last upload request was processed. It then finishes the
            // JobParameters in owner through the UploadJobService held in the handler's Y field.
            case 26: {
                com.google.android.gms.measurement.internal.a_2 jobHandler = (com.google.android.gms.measurement.internal.a_2) first;
                AppLogger logger = (AppLogger) second;
                JobParameters params = (JobParameters) owner;
                jobHandler.getClass();
                EventLogger eventLogger = logger.infoLogger;
                eventLogger.log("AppMeasurementJobService processed last upload request.");
                Object ctx = jobHandler.Y;
                ((UploadJobService) (Context) ctx).finishJob(params);
                return;
            }
            // Kind 27: one frame of an app-bar fling. It does nothing when the view in second is
            // null or the behavior has no scroller.
            case 27: {
                if ((View) second != null) {
                    OverScroller scroller = ((ScrollerBehavior) owner).scroller;
                    if (scroller != null) {
                        // While the scroller is still moving, the header offset is set to its
                        // current y value and this same task is reposted for the next animation
                        // frame. This continues until computeScrollOffset returns false.
                        if (scroller.computeScrollOffset()) {
                            ScrollerBehavior behavior = (ScrollerBehavior) owner;
                            CoordinatorLayout layout = (CoordinatorLayout) first;
                            View view = (View) second;
                            OverScroller overScroller = behavior.scroller;
                            int currY = overScroller.getCurrY();
                            behavior.setHeaderOffset(layout, view, currY);
                            ((View) second).postOnAnimation(this);
                        } else {
                            // Once the scroller finishes, the view is treated as an AppBarLayout,
                            // and the base behavior's G call runs on it with the layout.
                            ScrollerBehavior behavior = (ScrollerBehavior) owner;
                            CoordinatorLayout layout = (CoordinatorLayout) first;
                            View view = (View) second;
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                            baseBehavior.getClass();
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.G(layout, appBarLayout);

                            // Only when the bar's K0 flag is set does the bar get its g call, with
                            // the value h derives from the layout.
                            if (appBarLayout.K0) {
                                appBarLayout.g(appBarLayout.h(AppBarLayout.BaseBehavior.D(layout)));
                            }
                        }
                    }
                }
                return;
            }
            // Every kind above 27, and any negative kind, lays out the view in first inside the
            // FrameLayout in second through the LayoutHelper in owner.
            default: {
                ((LayoutHelper) owner).layoutChild((View) first, (FrameLayout) second);
                return;
            }
        }
    }

    /**
     * Takes its arguments in the order first, second, owner, unlike the four-argument constructor,
     * which starts with owner.
     */
    public TaskRunnable(Object first, Object second, Object owner, int kind, int extra) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Builds a kind 6 task. processor must be non-null, while request and callback are stored
     * without a check.
     */
    public TaskRunnable(WorkProcessor processor, WorkRequest request, o_2 callback) {
        this.kind = 6;
        ParameterChecks.checkNotNull("processor", processor);
        this.first = processor;
        this.second = request;
        this.owner = callback;
    }
}
