/*
 * Serves several unrelated roles, and each constructor decides what the generic fields source,
 * target, state, extra and owner hold. As an HTTP exchange it holds a call tracker, request,
 * listener, connection planner and stream codec; release, readResponseHeaders and streamFailed
 * report failures to the planner and the pooled connection. As a persisted topic queue it loads a
 * comma-separated list from SharedPreferences into a deque, and removals are guarded by that
 * deque's lock. As an API connection reporter it posts results to the manager's handler and then
 * routes them to the matching client. As a preview stream observer it pushes only changed stream
 * states to its live data.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.view.PreviewView$StreamState;

import apicallbacks.ConnectionReporter;
import apicallbacks.RemoteService;

import apiclient.ApiConnection;
import apiclient.ApiManager;
import apiclient.ClientKey;

import call.CallTracker;
import call.ConnectionPlanner;
import call.PooledConnection;

import callbacks.ArgRunnable;

import cameracore.CameraInfoSource;

import capture.CameraInfoProvider;

import codec.StreamCodec;

import com.google.android.gms.common.ConnectionResult;

import http.CallListener;
import http.CallRequest;
import http.ResponseBuilder;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import logging.CameraLog;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;

import runtime.StartupHook;

import util.Clocks;

import video.VideoCodecConfig;

import viewimpl.PreviewBackend;

import workers.QueueTask;

public final class RequestHandler implements ConnectionReporter {
    /**
     * Only the queue role reads this flag, and while it is true, removals do not schedule a
     * follow-up task.
     */
    public boolean closed;
    public Object extra;
    public Object owner;
    public final Object source;
    /**
     * Holds the call listener, the queue executor, the camera executor or the current preview
     * stream state, depending on the constructor used.
     */
    public Object state;
    public final Object target;

    /**
     * HTTP exchange role: source is the call tracker, target the request, state the listener,
     * extra the connection planner and owner the stream codec.
     */
    public RequestHandler(CallTracker callTracker, CallRequest callRequest, CallListener callListener, ConnectionPlanner connectionPlanner, StreamCodec streamCodec) {
        this.source = callTracker;
        this.target = callRequest;
        this.state = callListener;
        this.extra = connectionPlanner;
        this.owner = streamCodec;
    }

    /**
     * Queue role: owner is the deque of items, target the preferences key, extra the item
     * separator and state the executor for follow-up tasks.
     */
    public RequestHandler(SharedPreferences sharedPreferences, Executor executor) {
        this.owner = new ArrayDeque();
        this.closed = false;
        this.source = sharedPreferences;
        this.target = "topic_operation_queue";
        this.extra = ",";
        this.state = executor;
    }

    /**
     * API reporter role: owner is the manager that owns the handler and the client map, and target
     * is the key used to find this client.
     */
    public RequestHandler(ApiManager apiManager, RemoteService remoteService, ClientKey clientKey) {
        this.owner = apiManager;
        this.state = null;
        this.extra = null;
        this.closed = false;
        this.source = remoteService;
        this.target = clientKey;
    }

    /**
     * Camera role: target wraps the camera info provider in a ColorHolder and state keeps the
     * executor.
     */
    public RequestHandler(VersionApi versionApi, CameraInfoProvider cameraInfoProvider, androidx.camera.core.impl.utils.executor.b_2 executor) {
        this.closed = false;
        this.source = versionApi;
        this.target = new ColorHolder(cameraInfoProvider);
        this.state = executor;
    }

    /**
     * Stream-state role: the starting state is read from the live data under this object's lock,
     * the same lock updateStreamState uses.
     */
    public RequestHandler(CameraInfoSource cameraInfoSource, androidx.lifecycle.N_2 streamStateData, PreviewBackend previewBackend) {
        this.closed = false;
        this.source = cameraInfoSource;
        this.target = streamStateData;
        this.extra = previewBackend;
        synchronized (this) {
            this.state = (PreviewView$StreamState) streamStateData.d();
        }
    }

    /**
     * Keeps the application context rather than the given context, together with the codec config
     * and the default clock.
     */
    public RequestHandler(Context context, VideoCodecConfig videoCodecConfig) {
        this.source = context.getApplicationContext();
        this.target = videoCodecConfig;
        this.owner = Clocks.DEFAULT;
    }

    /**
     * Builds a queue and fills it from preferences while holding the deque's lock. For example,
     * "a,b," splits with limit -1 into "a", "b" and an empty string, which is skipped, so the
     * deque ends as a, b.
     */
    public static RequestHandler loadQueue(SharedPreferences sharedPreferences, Executor executor) {
        RequestHandler requestHandler = new RequestHandler(sharedPreferences, executor);
        synchronized (((ArrayDeque) requestHandler.owner)) {
            ((ArrayDeque) requestHandler.owner).clear();
            String string = ((SharedPreferences) requestHandler.source).getString((String) requestHandler.target, "");
            // A stored value is parsed only when it is non-empty and contains the separator, so a
            // value with no comma at all, such as "a", leaves the deque empty.
            if (!TextUtils.isEmpty(string) && string.contains((String) requestHandler.extra)) {
                String[] split = string.split((String) requestHandler.extra, -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) {
                        ((ArrayDeque) requestHandler.owner).add(str);
                    }
                }
            }
        }
        return requestHandler;
    }

    /**
     * Closes out one side or both sides of an exchange: a non-null exception is first reported to
     * the planner and the connection.
     */
    public final IOException release(boolean z, boolean z2, IOException iOException) {
        if (iOException != null) {
            streamFailed(iOException);
        }
        if (z2) {
            if (iOException != null) {
                ((CallListener) this.state).getClass();
            } else {
                ((CallListener) this.state).getClass();
            }
        }
        if (z) {
            if (iOException != null) {
                ((CallListener) this.state).getClass();
            } else {
                ((CallListener) this.state).getClass();
            }
        }
        // The tracker receives the second flag before the first, followed by the exception, and
        // its return value is passed back to the caller.
        return ((CallTracker) this.source).messageDone(this, z2, z, iOException);
    }

    public final PooledConnection getConnection() {
        return ((StreamCodec) this.owner).connection();
    }

    /**
     * Does not handle the result on the calling thread; it posts an ArgRunnable of kind 9 to the
     * manager's handler.
     */
    @Override
    public final void reportResult(ConnectionResult connectionResult) {
        ((ApiManager) this.owner).handler.post(new ArgRunnable(this, 9, connectionResult));
    }

    /**
     * Finds this client's connection by key and passes the failure on; when no client is
     * registered for the key, the result is ignored.
     */
    public final void onConnectionResult(ConnectionResult connectionResult) {
        ApiConnection apiConnection = (ApiConnection) ((ApiManager) this.owner).clients.get((ClientKey) this.target);
        if (apiConnection != null) {
            apiConnection.onConnectionFailed(connectionResult);
        }
    }

    /**
     * A non-null builder is linked back to this exchange before being returned, so the response
     * can reach it later; a null builder is returned as is.
     */
    public final ResponseBuilder readResponseHeaders(boolean z) throws ProtocolException {
        try {
            ResponseBuilder responseBuilder = ((StreamCodec) this.owner).readHeaders(z);
            if (responseBuilder != null) {
                StartupHook.INSTANCE.getClass();
                responseBuilder.requestHandler = this;
            }
            return responseBuilder;
        } catch (IOException e) {
            ((CallListener) this.state).getClass();
            // A header-read failure marks the planner and the connection through streamFailed
            // before the same exception is rethrown to the caller.
            streamFailed(e);
            throw e;
        }
    }

    /**
     * Removes one item under the deque's lock and, only if something was removed and the queue is
     * not closed, schedules a QueueTask of kind 10 on the executor.
     */
    public final boolean removeFromQueue(Object obj) {
        boolean remove;
        synchronized (((ArrayDeque) this.owner)) {
            remove = ((ArrayDeque) this.owner).remove(obj);
            if (remove && !this.closed) {
                ((Executor) this.state).execute(new QueueTask(10, this));
            }
        }
        return remove;
    }

    /**
     * Records a stream failure in two steps, each under its own lock: the planner is marked
     * failed, then the pooled connection's counters are updated under the pool lock.
     */
    public final void streamFailed(IOException iOException) {
        ConnectionPlanner connectionPlanner = (ConnectionPlanner) this.extra;
        synchronized (connectionPlanner.lock) {
            connectionPlanner.failed = true;
        }
        PooledConnection connection = ((StreamCodec) this.owner).connection();
        synchronized (connection.pool) {
            // A stream reset with REFUSED_STREAM is allowed once. The first refusal brings
            // refusedStreams to 1 and changes nothing else; the second brings it to 2, which stops
            // new streams and counts a failure.
            if (iOException instanceof StreamResetException) {
                ErrorCode errorCode = ((StreamResetException) iOException).errorCode;
                if (errorCode == ErrorCode.REFUSED_STREAM) {
                    connection.refusedStreams++;
                    if (connection.refusedStreams > 1) {
                        connection.noNewStreams = true;
                        connection.failureCount++;
                    }
                } else if (errorCode != ErrorCode.CANCEL) {
                    connection.noNewStreams = true;
                    connection.failureCount++;
                }
            } else if (connection.multiplexer != null && !(iOException instanceof ConnectionShutdownException)) {
                // On a multiplexed connection, an IOException that is neither a stream reset nor a
                // ConnectionShutdownException leaves the connection fully usable.
                return;
            } else {
                connection.noNewStreams = true;
                // The route failure and the failure count are recorded only while the connection
                // has never succeeded, that is, while successCount is 0.
                if (connection.successCount == 0) {
                    if (iOException != null) {
                        connection.pool.recordFailure(connection.route, iOException);
                    }
                    connection.failureCount++;
                }
            }
        }
    }

    /**
     * Compares and stores the new state under this object's lock, then logs and passes it to the
     * live data's i outside the lock, and only when it differs from the stored state.
     */
    public final void updateStreamState(PreviewView$StreamState previewView$StreamState) {
        boolean equals;
        synchronized (this) {
            equals = ((PreviewView$StreamState) this.state).equals(previewView$StreamState);
            if (!equals) {
                this.state = previewView$StreamState;
            }
        }
        if (!equals) {
            CameraLog.debug("StreamStateObserver", "Update Preview stream state to " + previewView$StreamState);
            ((androidx.lifecycle.N_2) this.target).i(previewView$StreamState);
        }
    }
}
