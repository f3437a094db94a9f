/*
 * Bundles many small callbacks in one class. Each instance is built with an action code and a
 * target, and the interface method the caller invokes, plus the code where that method switches on
 * it, decides how the target is used. The callbacks cover DRM error dispatch, session event
 * encoding, seek-time-to-sample conversion, codec scoring, deferred wiring of crash-reporting and
 * rollouts components, task continuations, and player listener notifications. The task
 * continuations handle report enqueueing, latches and messaging registration replies. Each action
 * code must be paired with a target of the type its branch casts to; a mismatched pair fails with
 * ClassCastException when the method runs.
 */
package app.events.store;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import callbacks.RolloutsCallback;

import captions.CueGroupData;

import com.google.android.exoplayer2.metadata.Metadata;

import configcache.ConfigSnapshot;
import configcache.ConfigsCache;

import configcomponent.ConfigComponent;

import configinterop.ConfigInterop;

import configsubs.SubscriptionsHandler;

import crashlog.CrashLogger;
import crashlog.NativeComponent;
import crashlog.NativeComponentHolder;

import crashreport.QueuedReport;

import deferred.DeferredHandler;
import deferred.DeferredProvider;

import drm.DrmEventDispatcher;

import extractor.SeekTimeConverter;
import extractor.StreamInfo;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import mediacodec.CodecInfo;
import mediacodec.CodecScoreProvider;
import mediacodec.CodecUtils;

import player.DeviceDetails;
import player.MediaFormat;
import player.MediaInfo;
import player.PlayerListener;
import player.PlayerStateHolder;

import playerutil.ListenerEvent;
import playerutil.PlayerUtil;
import playerutil.ValueConsumer;

import rollouts.RolloutsSubscriber;

import sessions.SessionEventCodec;
import sessions.SessionEventData;

import tasks.PendingTask;
import tasks.SuccessStep;
import tasks.TaskContinuation;
import tasks.TaskHandle;

import text.TextEncoding;

import transform.PayloadTransformer;

import video.VideoDimensions;

public final class MultiCallbackHandler implements
        ListenerEvent,
        ValueConsumer,
        SeekTimeConverter,
        CodecScoreProvider,
        DeferredHandler,
        TaskContinuation,
        SuccessStep,
        PayloadTransformer {

    /** Selects which callback body this instance runs. */
    public final int action;
    /**
     * Its type depends on the method called: an Exception, StreamInfo, MediaFormat,
     * NativeComponentHolder, RolloutsSubscriber, CountDownLatch, ConfigSnapshot or a player value.
     */
    public final Object target;

    public MultiCallbackHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Ignores the action code: the target is the error handed to the DRM dispatcher passed in
        // as obj.
        Exception exception = (Exception) this.target;
        ((DrmEventDispatcher) obj).onSessionManagerError(exception);
    }

    @Override
    public final Object apply(Object obj) {
        SessionEventData event = (SessionEventData) obj;
        // Also ignores the action code: it encodes the session event to a string, logs it at debug
        // level and returns the string's bytes in TextEncoding.CHARSET.
        String encoded = SessionEventCodec.ENCODER.encode(event);
        Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
        byte[] bytes = encoded.getBytes(TextEncoding.CHARSET);
        return bytes;
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        // Converts microseconds to a sample index clamped to 0..totalSamples-1. For example,
        // 500000 us at 44100 Hz gives 500000*44100/1000000 = 22050. Multiplying before dividing
        // keeps sub-second precision, and any time past the end maps to the last sample.
        return PlayerUtil.constrainValue(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public final int getScore(Object obj) {
        MediaFormat format = (MediaFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        String mimeType = codecInfo.mimeType;
        // Scores 1 only when the codec handles the format's MIME type (or its alternative) and the format itself
        boolean mimeTypeMatches = mimeType.equals(format.sampleMimeType)
                || mimeType.equals(CodecUtils.getAlternativeMimeType(format));
        return mimeTypeMatches && codecInfo.isFormatSupported(format, false) ? 1 : 0;
    }

    @Override
    public final void handle(DeferredProvider provider) {
        // Code 14 stores the native crash component once the deferred provider supplies it; any
        // other code registers the rollouts subscriber.
        switch (this.action) {
            case 14: {
                NativeComponentHolder holder = (NativeComponentHolder) this.target;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                NativeComponent component = (NativeComponent) provider.get();
                // The holder's reference is set to whatever the provider returns.
                holder.componentRef.set(component);
                return;
            }
            default: {
                RolloutsSubscriber subscriber = (RolloutsSubscriber) this.target;
                SubscriptionsHandler handler =
                        ((ConfigComponent) (ConfigInterop) provider.get()).getRolloutsRegistrar().subscriptionsHandler;
                ((Set) handler.subscribers).add(subscriber);
                TaskHandle task = ((ConfigsCache) handler.configsCache).get();
                task.addOnSuccessListener((Executor) handler.executor,
                        new RolloutsCallback(handler, task, subscriber, 17));
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
                }
                return;
            }
        }
    }

    @Override
    public final Object then(TaskHandle task) {
        // Any throwable, including the checked IOExceptions below, is rethrown unchanged through
        // sneakyThrow, so then needs no throws clause.
        try {
            switch (this.action) {
                case 16: {
                    boolean enqueued;
                    // Code 16 returns true only when the report task succeeded; whether the report
                    // file is deleted is logged but does not change the result.
                    if (task.isSuccessful()) {
                        QueuedReport report = (QueuedReport) task.getResult();
                        CrashLogger logger = CrashLogger.DEFAULT;
                        logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.reportId);
                        File reportFile = report.reportFile;
                        if (reportFile.delete()) {
                            logger.debug("Deleted report file: " + reportFile.getPath());
                        } else {
                            logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                        }
                        enqueued = true;
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                                task.getException());
                        enqueued = false;
                    }
                    return enqueued;
                }
                case 17: {
                    // Code 17 ignores the task, releases one count of the target latch and returns
                    // null.
                    CountDownLatch latch = (CountDownLatch) this.target;
                    latch.countDown();
                    return null;
                }
                default: {
                    // Other codes read a registration reply bundle, where a registration_id wins,
                    // then unregistered. Otherwise an error of RST becomes INSTANCE_ID_RESET and
                    // any other error becomes its own message. A missing bundle, or one with none
                    // of these keys, becomes SERVICE_NOT_AVAILABLE.
                    BaseBundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        string = bundle.getString("unregistered");
                        if (string == null) {
                            String error = bundle.getString("error");
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return string;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final PendingTask thenOnSuccess(Object obj) {
        // The success value obj is not used; the result comes from passing the target
        // ConfigSnapshot to an external helper.
        return com.bumptech.glide.d_2.y((ConfigSnapshot) this.target);
    }

    @Override
    public final void invoke(Object obj) {
        // Each code forwards one player value held in target to the matching listener callback.
        // Code 3 reads the media metadata from the held player state's playback info, and any code
        // not listed reports a video size change.
        switch (this.action) {
            case 1:
                ((PlayerListener) obj)
                        .onMediaMetadataChanged((MediaInfo) this.target);
                return;
            case 2:
                ((PlayerListener) obj)
                        .onCues((CueGroupData) this.target);
                return;
            case 3:
                ((PlayerListener) obj)
                        .onMediaMetadataChanged(((PlayerStateHolder) this.target).playbackInfo.mediaMetadata);
                return;
            case 4:
                ((PlayerListener) obj)
                        .onMetadata((Metadata) this.target);
                return;
            case 5:
                ((PlayerListener) obj)
                        .onDeviceInfoChanged((DeviceDetails) this.target);
                return;
            default:
                ((PlayerListener) obj)
                        .onVideoSizeChanged((VideoDimensions) this.target);
                return;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
