/*
 * Bundles many unrelated helper roles into one class. The integer `type` picks the role when the
 * object is built, and the untyped slots `first` and `second` hold that role's collaborators,
 * which methods cast to what they need without checking. The roles include a lock-guarded map of
 * work tokens, a Room-backed reader and writer for long preferences, a CameraManager wrapper with
 * executor-wrapped callbacks, a registry of decoder entries grouped by name, media player event
 * forwarding, closed caption track setup, and callbacks for data fetches, decodes, tasks and
 * futures. Player methods treat type 8 as the current stack and any other value as the legacy one.
 * Callers must use only the methods that match the role they built, or a cast fails or the wrong
 * branch runs.
 */
package app.camera2;

import analytics.AnalyticsCollector;
import analytics.DecoderInitEvent;
import analytics.DecoderReleasedEvent;
import analytics.ErrorEvent;
import analytics.EventTime;
import analytics.PositionEvent;
import analytics.UnderrunEvent;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.ImageCaptureException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase;

import audioevents.CountersTask;
import audioevents.DecoderInitTask;
import audioevents.ErrorTask;
import audioevents.LongEventTask;
import audioevents.UnderrunTask;

import bitmappool.BitmapPool;

import cameracompat.AvailabilityCallbackExecutorWrapper;
import cameracompat.CameraManagerParams;
import cameracompat.StateCallbackExecutorWrapper;

import app.future.CallbackCompleter;
import capture.CaptureFuture;
import capture.CaptureRequest;
import capture.CaptureRequestRunner;
import capture.CaptureTask;

import checks.Assertions;

import cloudmessaging.DirectExecutor;
import cloudmessaging.ResponseContinuation;
import cloudmessaging.Rpc;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import contentcapture.ContentCaptureApi29;

import dbutil.DbCursorUtil;

import decode.DecodeCallbacks;

import defaults.Placeholder;

import engine.DataCacheKey;
import engine.DiskCacheStrategy;
import engine.DiskCacheStrategyImpl;
import engine.FetcherReadyCallback;
import engine.SourceGenerator;

import events.LongValueEvent;

import exoanalytics.LegacyAnalyticsCollector;
import exoanalytics.LegacyDecoderInitEvent;
import exoanalytics.LegacyDecoderReleasedEvent;
import exoanalytics.LegacyErrorEvent;
import exoanalytics.LegacyEventTime;
import exoanalytics.LegacyUnderrunEvent;

import exoaudio.LegacyCountersTask;

import exoextractor.LegacyExtractorOutput;
import exoextractor.LegacyTrackOutput;

import exoplayer.LegacyComponentListener;
import exoplayer.LegacyFormat;
import exoplayer.LegacyFormatBuilder;
import exoplayer.LegacyPlayerImpl;

import exoutil.LegacyAssertions;
import exoutil.LegacyUtil;

import extractor.ExtractorOutput;
import extractor.TrackOutput;

import futures.FutureCallback;

import intrinsics.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import key.Key;

import logging.Logger;

import media.FormatBuilder;
import media.MimeTypes;

import mediautil.Util;

import modelload.LoadData;

import player.DecoderCounters;
import player.FlagEvent;
import player.PlayerComponentListener;
import player.PlayerImpl;

import preview.PreviewTask;
import preview.SurfaceTextureCallback;
import app.camera.preview.TextureViewPreview;

import registry.DecoderEntry;

import roomquery.RoomQueryFactory;

import state.StateHolder;

import streams.ExceptionPassthroughInputStream;

import surface.SurfaceResult;

import tasks.Continuation;
import tasks.Task;

import ts.TrackIdGenerator;

import viewcompat.ViewCompatApi;

import work.StartStopToken;

/**
 * Implements four callback interfaces so one instance can be handed to a data fetcher, a decoder,
 * a futures API or a task chain. Only the callback methods that match the constructed role find
 * the collaborators they expect in the slots.
 */
public class MultiTypeHandler implements FutureCallback, DataFetcher.DataCallback, DecodeCallbacks, Continuation {
    // Selects which of the merged behaviours this instance provides.
    public final int type;
    /**
     * First collaborator slot. Depending on the role it holds a lock object, a CameraManager, a
     * RoomDatabase, a Handler, a list of group names, a list of caption formats, a task or a load
     * request. It is null for the roles that use only the second slot.
     */
    public Object first;
    /**
     * Second collaborator slot. Depending on the role it holds the guarded map, the camera
     * parameters, the insertion adapter, a player listener, the caption output array, a source
     * generator or a capture runner.
     */
    public Object second;

    /**
     * Builds the fixed-shape roles. Type 12 gets a lock object and a LinkedHashMap, as the
     * work-token methods expect. Type 17 gets an ArrayList of group names and a HashMap of groups.
     * Type 28 gets a null first slot and the Placeholder instance. Types 19 to 21 keep both slots
     * null. Every other value gets a byte buffer with a DataOutputStream writing into it.
     */
    public MultiTypeHandler(int i) {
        this.type = i;
        if (i != 12) {
            if (i != 17) {
                if (i != 28) {
                    switch (i) {
                        case 19:
                        case 20:
                        case 21:
                            return;
                        default:
                            // The 512 is only the initial capacity; the buffer grows as data is
                            // written, and `second` writes straight into `first`.
                            this.first = new ByteArrayOutputStream(512);
                            this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
                            return;
                    }
                }
                this.first = null;
                this.second = Placeholder.INSTANCE;
                return;
            }
            this.first = new ArrayList();
            this.second = new HashMap();
            return;
        }
        // A dedicated monitor object, separate from the map itself, serves as the lock for every
        // map access in the work-token methods.
        this.first = new Object();
        this.second = new LinkedHashMap();
    }

    /**
     * After this, any method that locks on or casts a slot fails with NullPointerException, so
     * call it only once the role is finished.
     */
    public final void clear() {
        this.first = null;
        this.second = null;
    }

    /**
     * Reads under the same lock that getOrCreateWork, removeWork and takeWorkSpecsById hold, so
     * the lookup never sees the map halfway through a change.
     */
    public final boolean containsWork(WorkGenerationalId workSpecId) {
        boolean containsKey;
        synchronized (this.first) {
            containsKey = ((Map) this.second).containsKey(workSpecId);
        }
        return containsKey;
    }

    /**
     * A platform CameraAccessException is converted through the compat class's factory, so callers
     * handle only the compat exception type.
     */
    public CameraCharacteristics getCameraCharacteristics2(String str) throws CameraAccessExceptionCompat {
        try {
            return ((CameraManager) this.first).getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.a(e);
        }
    }

    /**
     * Returns an immutable empty set whatever the camera manager holds, so callers must not try to
     * add to it.
     */
    public Set getCameraIdSet() throws CameraAccessExceptionCompat {
        return Collections.emptySet();
    }

    /**
     * Returns the long_value column of the first row whose key matches, or null when no row
     * matches or the column is SQL NULL. For example, a missing key gives null, and a row holding
     * 5 gives 5L.
     */
    public final Long getLongPreference(String str) {
        TreeMap queryPool = RoomSQLiteQuery.E0;
        // Acquires a pooled query that has one bind slot, which the next line fills with the key.
        RoomSQLiteQuery query = RoomQueryFactory.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, str);
        ((RoomDatabase) this.first).assertNotSuspendingTransaction();
        Cursor cursor = DbCursorUtil.query((RoomDatabase) this.first, query, false);
        try {
            Long l = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    l = Long.valueOf(cursor.getLong(0));
                }
            }
            return l;
        } finally {
            cursor.close();
            query.i();
        }
    }

    /**
     * Returns the token already stored for this id, or creates, stores and returns a new one.
     * Repeated calls with the same id therefore share one StartStopToken instance, and the check
     * and insert form one step under the lock.
     */
    public final StartStopToken getOrCreateWork(WorkGenerationalId workSpecId) {
        StartStopToken token;
        synchronized (this.first) {
            Map map = (Map) this.second;
            Object obj = map.get(workSpecId);
            if (obj == null) {
                obj = new StartStopToken(workSpecId);
                map.put(workSpecId, obj);
            }
            token = (StartStopToken) obj;
        }
        return token;
    }

    /**
     * Runs the insert inside an explicit transaction. If the insert throws,
     * setTransactionSuccessful is skipped, so endTransaction in finally rolls the write back
     * instead of committing it.
     */
    public final void insertInTransaction(Preference preference) {
        ((RoomDatabase) this.first).assertNotSuspendingTransaction();
        ((RoomDatabase) this.first).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.second).insert(preference);
            ((RoomDatabase) this.first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.first).endTransaction();
        }
    }

    public void openCamera2(String str, androidx.camera.core.impl.utils.executor.b_2 executor,
            CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        // These getClass calls act as null checks, so a null executor or callback throws
        // NullPointerException before the camera is touched.
        executor.getClass();
        stateCallback.getClass();
        // The state callback is wrapped so its events run on the given executor, and the handler
        // is taken from the camera parameters in the second slot.
        try {
            ((CameraManager) this.first).openCamera(str, new StateCallbackExecutorWrapper(executor, stateCallback),
                    ((CameraManagerParams) this.second).compatHandler);
        } catch (CameraAccessException e) {
            // Unlike getCameraCharacteristics2, this path builds the compat exception with its
            // constructor instead of the factory.
            throw new CameraAccessExceptionCompat(e);
        }
    }

    /**
     * Receives fetched data for one load request. It first drops the result if the generator has
     * since moved on to another load, so a late callback from an earlier request cannot deliver
     * stale data.
     */
    @Override
    public final void onDataReady(Object obj) {
        SourceGenerator generator = (SourceGenerator) this.second;
        LoadData loadData = (LoadData) this.first;
        LoadData current = generator.loadData;
        if (current == null || current != loadData) {
            return;
        }
        SourceGenerator generator2 = (SourceGenerator) this.second;
        LoadData loadData2 = (LoadData) this.first;
        DiskCacheStrategy p = generator2.helper.diskCacheStrategy;
        // A null result skips the caching decision and goes straight to onDataFetcherReady below.
        if (obj != null) {
            DataSource source = loadData2.fetcher.getDataSource();
            // Inlined check whether the fetched data may be written to the disk cache.
            switch (((DiskCacheStrategyImpl) p).kind) {
                // Strategy kind 1 never stores the data for caching, so it is delivered directly.
                case 1:
                    break;
                // Kind 2 caches anything that did not already come from the data disk cache or the
                // memory cache. For example, a REMOTE source is stored in dataToCache and the
                // generator is rescheduled instead of delivering now.
                case 2:
                    if (source != DataSource.DATA_DISK_CACHE && source != DataSource.MEMORY_CACHE) {
                        generator2.dataToCache = obj;
                        generator2.cb.reschedule();
                        return;
                    }
                    break;
                // Any other kind caches only REMOTE data. For example, data from DATA_DISK_CACHE
                // falls through and is delivered directly.
                default:
                    if (source == DataSource.REMOTE) {
                        generator2.dataToCache = obj;
                        generator2.cb.reschedule();
                        return;
                    }
                    break;
            }
        }
        FetcherReadyCallback callback = generator2.cb;
        Key key = loadData2.sourceKey;
        DataFetcher fetcher = loadData2.fetcher;
        // Delivery passes both the source key and the generator's original key, along with the
        // fetcher and its data source.
        callback.onDataFetcherReady(key, obj, fetcher, fetcher.getDataSource(), generator2.originalKey);
    }

    /**
     * Continues a task chain. If the prior task succeeded and its result bundle has the
     * "google.messenger" key, it starts a second RPC with the original request bundle and chains
     * ResponseContinuation onto it on the calling thread. Otherwise it returns the prior task
     * unchanged, failures included.
     */
    @Override
    public final Object then(Task task) {
        Rpc rpc = (Rpc) this.first;
        Bundle bundle = (Bundle) this.second;
        rpc.getClass();
        if (task.isSuccessful()) {
            BaseBundle result = (Bundle) task.getResult();
            if (result != null && result.containsKey("google.messenger")) {
                task = rpc.startRpc(bundle).onSuccessTask(DirectExecutor.INSTANCE, ResponseContinuation.INSTANCE);
            }
        }
        return task;
    }

    /**
     * After a decode, checks whether the wrapped stream recorded an IOException while reading. If
     * so, it returns any decoded bitmap to the pool so the bitmap can be reused, then rethrows the
     * stored IOException unchecked.
     */
    @Override
    public final void onDecodeComplete(Bitmap bitmap, BitmapPool pool) {
        IOException iOException = ((ExceptionPassthroughInputStream) this.second).exception;
        if (iOException != null) {
            if (bitmap != null) {
                pool.put(bitmap);
            }
            throw sneakyThrow(iOException);
        }
    }

    /**
     * Under the stream's own monitor, sets its Z field to the length of its X array once the
     * bounds pass is done.
     */
    @Override
    public final void onObtainBounds() {
        com.bumptech.glide.load.resource.bitmap.a_2 stream = (com.bumptech.glide.load.resource.bitmap.a_2) this.first;
        synchronized (stream) {
            stream.Z = stream.X.length;
        }
    }

    /**
     * Removes and returns every token whose id carries this workSpecId, across all generations.
     * For example, with keys (A,0), (A,1) and (B,0), a call with "A" removes the first two and
     * leaves (B,0).
     */
    public final List takeWorkSpecsById(String workSpecId) {
        List list;
        Intrinsics.checkNotNullParameter("workSpecId", workSpecId);
        synchronized (this.first) {
            Map map = (Map) this.second;
            ArrayList arrayList = new ArrayList();
            // Matches are gathered into a separate list first, because removing keys while
            // iterating the map's own entry set would throw ConcurrentModificationException.
            Iterator it = map.entrySet().iterator();
            while (true) {
                boolean matches = false;
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((WorkGenerationalId) ((Map.Entry) next).getKey()).workSpecId, workSpecId)) {
                    matches = true;
                }
                if (matches) {
                    arrayList.add(next);
                }
            }
            // Copying the matches into a LinkedHashMap keeps their original iteration order for
            // the returned values.
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
            Iterator it3 = linkedHashMap2.keySet().iterator();
            while (it3.hasNext()) {
                ((Map) this.second).remove((WorkGenerationalId) it3.next());
            }
            list = kotlin.collections.d_2.M0(linkedHashMap2.values());
        }
        return list;
    }

    /**
     * Keeps exactly one wrapper per callback in the shared wrapperMap, so registering the same
     * callback twice reuses the wrapper and unregister can find it again. The platform
     * registration happens outside the map lock.
     */
    public void registerAvailabilityCallback2(androidx.camera.core.impl.utils.executor.b_2 executor,
            androidx.camera.camera2.internal.f_2 callback) {
        AvailabilityCallbackExecutorWrapper wrapper;
        CameraManagerParams params = (CameraManagerParams) this.second;
        synchronized (params.wrapperMap) {
            wrapper = (AvailabilityCallbackExecutorWrapper) params.wrapperMap.get(callback);
            if (wrapper == null) {
                wrapper = new AvailabilityCallbackExecutorWrapper(executor, callback);
                params.wrapperMap.put(callback, wrapper);
            }
        }
        ((CameraManager) this.first).registerAvailabilityCallback(wrapper, params.compatHandler);
    }

    /**
     * Removes the callback's wrapper from the map and marks it disabled under the wrapper's own
     * lock before unregistering it from the platform. A null or unknown callback leaves the
     * wrapper null, and that null is passed to the platform call.
     */
    public void unregisterAvailabilityCallback2(androidx.camera.camera2.internal.f_2 callback) {
        AvailabilityCallbackExecutorWrapper wrapper;
        if (callback != null) {
            CameraManagerParams params = (CameraManagerParams) this.second;
            synchronized (params.wrapperMap) {
                wrapper = (AvailabilityCallbackExecutorWrapper) params.wrapperMap.remove(callback);
            }
        } else {
            wrapper = null;
        }
        if (wrapper != null) {
            synchronized (wrapper.lock) {
                wrapper.disabled = true;
            }
        }
        ((CameraManager) this.first).unregisterAvailabilityCallback(wrapper);
    }

    /**
     * Collects the distinct resource classes of entries that can take modelClass as input and
     * produce something assignable to transcodeClass. Groups are visited in the order of the first
     * slot's list, and each class is added once. For example, an entry with Object data and a
     * Bitmap resource matches a String model with an Object transcode, so Bitmap is added.
     */
    public final synchronized ArrayList findAssignableTypes(Class modelClass, Class transcodeClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = ((List) this.first).iterator();
        while (it.hasNext()) {
            // A name that has been listed but has no map entry yields null and is skipped.
            List<DecoderEntry> list = (List) ((Map) this.second).get((String) it.next());
            if (list != null) {
                for (DecoderEntry entry : list) {
                    if (entry.dataClass.isAssignableFrom(modelClass) && transcodeClass.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * On API 29 and above, derives a virtual autofill id from the capture session, the view's own
     * autofill id and the given long. Below API 29 it returns null. If the view has no autofill
     * id, requireNonNull throws NullPointerException.
     */
    public final AutofillId getAutofillId(long j) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.first;
            AutofillIdCompat autofillIdCompat = ViewCompatApi.getAutofillId((View) this.second);
            Objects.requireNonNull(autofillIdCompat);
            return ContentCaptureApi29.newAutofillId(contentCaptureSession, (AutofillId) autofillIdCompat.autofillId, j);
        }
        return null;
    }

    /**
     * Records the group name once in the ordered list, which findAssignableTypes uses for its
     * visiting order, and returns that group's live entry list, creating it on first use. Entries
     * a caller adds to the returned list become visible to later lookups. Synchronizing on this
     * shares one lock with findAssignableTypes.
     */
    public final synchronized List getOrCreateGroup(String group) {
        List list;
        if (!((List) this.first).contains(group)) {
            ((List) this.first).add(group);
        }
        list = (List) ((Map) this.second).get(group);
        if (list == null) {
            list = new ArrayList();
            ((Map) this.second).put(group, list);
        }
        return list;
    }

    /**
     * Posts the error to the handler's thread as variant 0 of ErrorTask. A null handler drops the
     * event silently.
     */
    public final void notifyError(Exception exc) {
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new ErrorTask(this, exc, 0));
        }
    }

    /**
     * Reports the exception synchronously to the player's analytics collector as event 1029 with
     * variant 1 of the error event. Type 8 uses the current stack and every other type uses the
     * legacy one.
     */
    public void notifyException(Exception e) {
        switch (this.type) {
            case 8: {
                PlayerComponentListener listener = (PlayerComponentListener) this.second;
                int sdkInt = Util.SDK_INT;
                AnalyticsCollector collector = (AnalyticsCollector) listener.player.analyticsCollector;
                EventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1029, new ErrorEvent(eventTime, e, 1));
                return;
            }
            default: {
                LegacyComponentListener listener = (LegacyComponentListener) this.second;
                int sdkInt = LegacyUtil.SDK_INT;
                LegacyAnalyticsCollector collector = (LegacyAnalyticsCollector) listener.player.analyticsCollector;
                LegacyEventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1029, new LegacyErrorEvent(eventTime, e, 1));
                return;
            }
        }
    }

    /**
     * Same path as notifyException, but sends event id 1014 with variant 2 of the error event.
     */
    public final void onError(Exception exc) {
        switch (this.type) {
            case 8: {
                PlayerComponentListener listener = (PlayerComponentListener) this.second;
                int sdkInt = Util.SDK_INT;
                AnalyticsCollector collector = (AnalyticsCollector) listener.player.analyticsCollector;
                EventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1014, new ErrorEvent(eventTime, exc, 2));
                return;
            }
            default: {
                LegacyComponentListener listener = (LegacyComponentListener) this.second;
                int sdkInt = LegacyUtil.SDK_INT;
                LegacyAnalyticsCollector collector = (LegacyAnalyticsCollector) listener.player.analyticsCollector;
                LegacyEventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1014, new LegacyErrorEvent(eventTime, exc, 2));
                return;
            }
        }
    }

    /**
     * Reports a failed fetch, but only if this callback's load is still the generator's current
     * one. Unlike onDataReady, it reports against the original key and not the source key.
     */
    @Override
    public final void onLoadFailed(Exception exc) {
        SourceGenerator generator = (SourceGenerator) this.second;
        LoadData loadData = (LoadData) this.first;
        LoadData current = generator.loadData;
        if (current == null || current != loadData) {
            return;
        }
        SourceGenerator generator2 = (SourceGenerator) this.second;
        LoadData loadData2 = (LoadData) this.first;
        FetcherReadyCallback callback = generator2.cb;
        DataCacheKey originalKey = generator2.originalKey;
        DataFetcher fetcher = loadData2.fetcher;
        callback.onDataFetcherFailed(originalKey, exc, fetcher, fetcher.getDataSource());
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.type) {
            // Clears the holder's b field only if it still refers to this failed task, so a newer
            // task stored there is left in place.
            case 3: {
                com.bumptech.glide.c_2.z();
                CaptureTask task = (CaptureTask) this.first;
                com.facebook.d_2 holder = (com.facebook.d_2) this.second;
                if (task == (CaptureTask) holder.b) {
                    holder.b = null;
                }
                return;
            }
            // Acts only if the capture future's completer has not already completed, so an outcome
            // is never reported twice. Either way, a reported failure is followed by issuing the
            // next queued request.
            case 4:
                if (!((CallbackCompleter) ((CaptureFuture) this.first).completer).completed) {
                    // An ImageCaptureException reaches the error callback as it is. Any other
                    // throwable is wrapped in one with a fixed message, so the callback always
                    // receives ImageCaptureException.
                    if (th instanceof ImageCaptureException) {
                        CaptureRequest request = ((CaptureRequestRunner) this.second).request;
                        ImageCaptureException imageCaptureException = (ImageCaptureException) th;
                        request.getClass();
                        com.bumptech.glide.c_2.z();
                        request.callbacks.errorCallback.accept(imageCaptureException);
                    } else {
                        CaptureRequest request2 = ((CaptureRequestRunner) this.second).request;
                        ImageCaptureException imageCaptureException2 = new ImageCaptureException("Failed to submit capture request", th);
                        request2.getClass();
                        com.bumptech.glide.c_2.z();
                        request2.callbacks.errorCallback.accept(imageCaptureException2);
                    }
                    ((CaptureRequestRunner) this.second).manager.issueNextRequest();
                }
                return;
            default:
                // Any other role treats a failed surface release future as a broken state and
                // rethrows the cause wrapped in IllegalStateException.
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 3:
                return;
            // A successful capture submission moves the runner on to its next queued request.
            case 4:
                ((CaptureRequestRunner) this.second).manager.issueNextRequest();
                return;
            // Surface release path: it checks the result code, releases the SurfaceTexture, then
            // clears the preview's pending texture if one is still set.
            default:
                com.bumptech.glide.c_2.B("Unexpected result from SurfaceRequest. Surface was provided twice.",
                        ((SurfaceResult) obj).resultCode != 3);
                Logger.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                ((SurfaceTexture) this.first).release();
                SurfaceTextureCallback surfaceTextureCallback = (SurfaceTextureCallback) this.second;
                TextureViewPreview textureViewPreview = surfaceTextureCallback.preview;
                if (textureViewPreview.pendingSurfaceTexture != null) {
                    textureViewPreview.pendingSurfaceTexture = null;
                    return;
                }
                return;
        }
    }

    /**
     * Brings the counters up to date on the calling thread, then posts variant 1 of CountersTask.
     * Nothing is posted when the handler is null.
     */
    public final void postAction(DecoderCounters counters) {
        counters.ensureUpdated();
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new CountersTask(this, counters, 1));
        }
    }

    /**
     * Same as postAction, but posts the legacy counters task for the legacy stack.
     */
    public final void postCallback(DecoderCounters counters) {
        counters.ensureUpdated();
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new LegacyCountersTask(this, counters, 1));
        }
    }

    /**
     * Sends event 1011 with the int placed before the two longs, matching the event constructor's
     * order and not this method's parameter order.
     */
    public final void postCaptureEvent(long j, long j2, int i) {
        switch (this.type) {
            case 8: {
                PlayerComponentListener listener = (PlayerComponentListener) this.second;
                int sdkInt = Util.SDK_INT;
                AnalyticsCollector collector = (AnalyticsCollector) listener.player.analyticsCollector;
                EventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1011, new UnderrunEvent(eventTime, i, j, j2, 0));
                return;
            }
            default: {
                LegacyComponentListener listener = (LegacyComponentListener) this.second;
                int sdkInt = LegacyUtil.SDK_INT;
                LegacyAnalyticsCollector collector = (LegacyAnalyticsCollector) listener.player.analyticsCollector;
                LegacyEventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1011, new LegacyUnderrunEvent(eventTime, i, j, j2, 0));
                return;
            }
        }
    }

    /**
     * Sends event 1010. The legacy branch builds a LongValueEvent with variant 5 in place of a
     * PositionEvent.
     */
    public final void postDuration(long j) {
        switch (this.type) {
            case 8: {
                PlayerComponentListener listener = (PlayerComponentListener) this.second;
                int sdkInt = Util.SDK_INT;
                AnalyticsCollector collector = (AnalyticsCollector) listener.player.analyticsCollector;
                EventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1010, new PositionEvent(eventTime, j, 0));
                return;
            }
            default: {
                LegacyComponentListener listener = (LegacyComponentListener) this.second;
                int sdkInt = LegacyUtil.SDK_INT;
                LegacyAnalyticsCollector collector = (LegacyAnalyticsCollector) listener.player.analyticsCollector;
                LegacyEventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1010, new LongValueEvent(5, j, eventTime));
                return;
            }
        }
    }

    /**
     * Both branches do the same thing: they post variant 1 of ErrorTask, which keeps it apart from
     * the variant 0 that notifyError posts.
     */
    public final void postError(Exception exc) {
        switch (this.type) {
            case 8:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new ErrorTask(this, exc, 1));
                    return;
                }
                return;
            default:
                Handler handler2 = (Handler) this.first;
                if (handler2 != null) {
                    handler2.post(new ErrorTask(this, exc, 1));
                    return;
                }
                return;
        }
    }

    /**
     * Posts the flag on the handler's thread as runnable variant 2 for type 8 and variant 3
     * otherwise.
     */
    public final void postFlag(boolean enabled) {
        switch (this.type) {
            case 8:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new androidx.camera.camera2.internal.d_2(2, this, enabled));
                    return;
                }
                return;
            default:
                Handler handler2 = (Handler) this.first;
                if (handler2 != null) {
                    handler2.post(new androidx.camera.camera2.internal.d_2(3, this, enabled));
                    return;
                }
                return;
        }
    }

    /**
     * Type 8 posts a PreviewTask with code 11. Other types post a different runnable class with
     * code 16.
     */
    public final void postMessage(String str) {
        switch (this.type) {
            case 8:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new PreviewTask(this, 11, str));
                    return;
                }
                return;
            default:
                Handler handler2 = (Handler) this.first;
                if (handler2 != null) {
                    handler2.post(new androidx.room.r_2(this, 16, str));
                    return;
                }
                return;
        }
    }

    /**
     * Sends event 1012 synchronously, carrying the string.
     */
    public final void postName(String str) {
        switch (this.type) {
            case 8: {
                PlayerComponentListener listener = (PlayerComponentListener) this.second;
                int sdkInt = Util.SDK_INT;
                AnalyticsCollector collector = (AnalyticsCollector) listener.player.analyticsCollector;
                EventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1012, new DecoderReleasedEvent(eventTime, str, 0));
                return;
            }
            default: {
                LegacyComponentListener listener = (LegacyComponentListener) this.second;
                int sdkInt = LegacyUtil.SDK_INT;
                LegacyAnalyticsCollector collector = (LegacyAnalyticsCollector) listener.player.analyticsCollector;
                LegacyEventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1012, new LegacyDecoderReleasedEvent(eventTime, str, 0));
                return;
            }
        }
    }

    /**
     * Sends event 1008. The second long is passed before the first into the event constructor, so
     * the argument order here matters.
     */
    public final void postNamedEvent(long j, long j2, String str) {
        switch (this.type) {
            case 8: {
                PlayerComponentListener listener = (PlayerComponentListener) this.second;
                int sdkInt = Util.SDK_INT;
                AnalyticsCollector collector = (AnalyticsCollector) listener.player.analyticsCollector;
                EventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1008, new DecoderInitEvent(eventTime, str, j2, j, 0));
                return;
            }
            default: {
                LegacyComponentListener listener = (LegacyComponentListener) this.second;
                int sdkInt = LegacyUtil.SDK_INT;
                LegacyAnalyticsCollector collector = (LegacyAnalyticsCollector) listener.player.analyticsCollector;
                LegacyEventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1008, new LegacyDecoderInitEvent(eventTime, str, j2, j, 0));
                return;
            }
        }
    }

    /**
     * Posts a DecoderInitTask that keeps this method's argument order, with variant 0 for type 8
     * and 2 otherwise.
     */
    public final void postStringEvent(long j, long j2, String str) {
        switch (this.type) {
            case 8:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new DecoderInitTask(this, str, j, j2, 0));
                    return;
                }
                return;
            default:
                Handler handler2 = (Handler) this.first;
                if (handler2 != null) {
                    handler2.post(new DecoderInitTask(this, str, j, j2, 2));
                    return;
                }
                return;
        }
    }

    /**
     * Posts an UnderrunTask with variant 0 for type 8 and 2 otherwise. Nothing is posted when the
     * handler is null.
     */
    public final void postTiming(long j, long j2, int i) {
        switch (this.type) {
            case 8:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new UnderrunTask(this, i, j, j2, 0));
                    return;
                }
                return;
            default:
                Handler handler2 = (Handler) this.first;
                if (handler2 != null) {
                    handler2.post(new UnderrunTask(this, i, j, j2, 2));
                    return;
                }
                return;
        }
    }

    /**
     * Posts a LongEventTask with variant 0 for type 8 and 1 otherwise.
     */
    public final void postTimestamp(long j) {
        switch (this.type) {
            case 8:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new LongEventTask(0, j, this));
                }
                return;
            default:
                Handler handler2 = (Handler) this.first;
                if (handler2 != null) {
                    handler2.post(new LongEventTask(1, j, this));
                }
                return;
        }
    }

    /**
     * Removes the token for this exact id and generation under the map lock. It returns null when
     * no token was stored.
     */
    public final StartStopToken removeWork(WorkGenerationalId workSpecId) {
        StartStopToken token;
        Intrinsics.checkNotNullParameter("id", workSpecId);
        synchronized (this.first) {
            token = (StartStopToken) ((Map) this.second).remove(workSpecId);
        }
        return token;
    }

    /**
     * Updates the player's skip-silence flag and notifies listeners with event 23, but only when
     * the value actually changes, so repeated calls with the same value send nothing. The flag
     * event uses variant 1 on the current stack and 10 on the legacy one.
     */
    public final void setActive(boolean enabled) {
        switch (this.type) {
            case 8: {
                PlayerComponentListener listener = (PlayerComponentListener) this.second;
                int sdkInt = Util.SDK_INT;
                PlayerImpl player = listener.player;
                if (player.skipSilenceEnabled != enabled) {
                    player.skipSilenceEnabled = enabled;
                    player.listeners.sendEvent(23, new FlagEvent(1, enabled));
                    return;
                }
                return;
            }
            default: {
                LegacyComponentListener listener = (LegacyComponentListener) this.second;
                int sdkInt = LegacyUtil.SDK_INT;
                LegacyPlayerImpl player = listener.player;
                if (player.skipSilenceEnabled != enabled) {
                    player.skipSilenceEnabled = enabled;
                    player.listeners.sendEvent(23, new FlagEvent(10, enabled));
                    return;
                }
                return;
            }
        }
    }

    /**
     * For each caption format, creates a new track of kind 3 on the extractor output, checks that
     * its MIME type is CEA-608 or CEA-708, and sends a rebuilt format to it. The track is stored
     * at the same index as the format, so output i always pairs with format i.
     */
    public final void setupCaptionTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        for (int i = 0; i < ((TrackOutput[]) this.second).length; i++) {
            // A new id is generated before the track id and the format id are read, so each
            // caption track gets its own pair.
            idGenerator.generateNewId();
            TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 3);
            androidx.media3.common.b_2 format = (androidx.media3.common.b_2) ((List) this.first).get(i);
            String str = format.n;
            // A format with any other MIME type fails this check and stops setup at that track,
            // leaving later array slots unset.
            Assertions.checkArgument("Invalid closed caption MIME type provided: " + str, "application/cea-608".equals(str) || "application/cea-708".equals(str));
            String str2 = format.a;
            // When the format has no id of its own, the generator's current format id is used
            // instead.
            if (str2 == null) {
                str2 = idGenerator.getFormatId();
            }
            FormatBuilder builder = new FormatBuilder();
            builder.id = str2;
            builder.sampleMimeType = MimeTypes.normalizeMimeType(str);
            builder.selectionFlags = format.e;
            builder.language = format.d;
            builder.accessibilityChannel = format.G;
            builder.initializationData = format.q;
            output.format(new androidx.media3.common.b_2(builder));
            ((TrackOutput[]) this.second)[i] = output;
        }
    }

    /**
     * Legacy counterpart of setupCaptionTracks. It copies the MIME type without normalizing it.
     */
    public final void setupCaptionTracksCompat(LegacyExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        for (int i = 0; i < ((LegacyTrackOutput[]) this.second).length; i++) {
            idGenerator.generateNewId();
            LegacyTrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 3);
            LegacyFormat format = (LegacyFormat) ((List) this.first).get(i);
            String str = format.sampleMimeType;
            LegacyAssertions.checkArgument("Invalid closed caption MIME type provided: " + str, "application/cea-608".equals(str) || "application/cea-708".equals(str));
            String str2 = format.id;
            if (str2 == null) {
                str2 = idGenerator.getFormatId();
            }
            LegacyFormatBuilder builder = new LegacyFormatBuilder();
            builder.id = str2;
            builder.sampleMimeType = str;
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            output.format(new LegacyFormat(builder));
            ((LegacyTrackOutput[]) this.second)[i] = output;
        }
    }

    /**
     * Sizes the output array to the format list, one slot per caption format. Type 23 selects the
     * legacy track array, and every other type selects the current one.
     */
    public MultiTypeHandler(int i, List list) {
        this.type = i;
        if (i != 23) {
            this.first = list;
            this.second = new TrackOutput[list.size()];
            return;
        }
        this.first = list;
        this.second = new LegacyTrackOutput[list.size()];
    }

    /**
     * Takes the second slot's value first. Compare the next constructor, which takes the same
     * values in the opposite order, to be sure which slot each argument fills.
     */
    public MultiTypeHandler(Object second, int i, Object first) {
        this.type = i;
        this.second = second;
        this.first = first;
    }

    public MultiTypeHandler(Object first, Object second, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets only the state holder, leaving the first slot null.
     */
    public MultiTypeHandler(StateHolder stateHolder) {
        this.type = 26;
        this.second = stateHolder;
    }

    public MultiTypeHandler(TextView textView) {
        this.type = 1;
        // The getClass call rejects a null view with NullPointerException before it is stored.
        textView.getClass();
        this.first = textView;
    }

    public MultiTypeHandler(Context context, CameraManagerParams params) {
        this.type = 2;
        // Looks up the camera system service once. The camera methods then reach it through the
        // first slot.
        this.first = (CameraManager) context.getSystemService("camera");
        this.second = params;
    }

    /**
     * Legacy player role. Since the player methods test only for type 8, type 22 takes their
     * legacy branch.
     */
    public MultiTypeHandler(Handler handler, LegacyComponentListener listener) {
        this.type = 22;
        this.first = handler;
        this.second = listener;
    }

    public MultiTypeHandler(Handler handler, PlayerComponentListener listener) {
        this.type = 8;
        this.first = handler;
        this.second = listener;
    }

    public MultiTypeHandler(Animation animation) {
        this.type = 7;
        this.first = animation;
        this.second = null;
    }

    /**
     * Wraps the single animator in a new AnimatorSet, leaving the first slot null, which the
     * Animation constructor fills instead.
     */
    public MultiTypeHandler(Animator animator) {
        this.type = 7;
        this.first = null;
        AnimatorSet animatorSet = new AnimatorSet();
        this.second = animatorSet;
        animatorSet.play(animator);
    }

    public MultiTypeHandler(WorkDatabase workDatabase) {
        this.type = 0;
        this.first = workDatabase;
        // The insertion adapter is created for the same database, so insertInTransaction writes
        // through the database it opened the transaction on.
        this.second = new PreferenceInsertionAdapter(this, workDatabase, 1);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception object
        // propagates unchanged. The RuntimeException return type only lets callers write throw in
        // front of the call.
        throw (T) thrown;
    }
}
