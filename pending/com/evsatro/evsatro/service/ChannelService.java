/*
 * Android service that runs cloud-storage work on single-thread executors, driven by action
 * intents and by blocking calls from clients bound through its binder. onStartCommand passes each
 * action to handleAction, which first makes sure initialization has been scheduled. initService
 * starts the cloud API, waits on apiReadyLatch, then swaps in fresh client and background
 * executors and restores saved state. Blocking client calls go through call(), which submits to
 * clientExecutor or backgroundExecutor, waits for the result and rethrows the wrapped checked
 * exception. The static executors, the latch and the prepared and waitingForApi flags are shared
 * across threads.
 */
package com.evsatro.evsatro.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.FEATURE;
import com.evsatro.evsatro.Analytics;
import com.evsatro.evsatro.LoginActivity;
import com.evsatro.evsatro.MediaUris;
import com.evsatro.evsatro.common.AppLog;
import com.evsatro.evsatro.common.DownloadItem;
import com.evsatro.evsatro.common.MediaItem;
import com.evsatro.evsatro.common.NetworkException;
import com.evsatro.evsatro.common.ProgressListener;
import com.evsatro.evsatro.common.SyncException;
import com.evsatro.evsatro.common.TransferException;
import com.evsatro.evsatro.common.errors.DownloadException;
import com.evsatro.evsatro.gcm.PushMessageHandler;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.App;
import com.evsatro.evsatro.work.DownloadManager;
import com.evsatro.evsatro.work.FileCleaner;
import com.evsatro.evsatro.work.UploadCallback;
import com.evsatro.evsatro.work.media.LocalMediaProvider;
import com.evsatro.cloudikecleaner.core.MemoryCleaner;
import com.evsatro.vodafone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.security.auth.login.LoginException;

public class ChannelService extends Service {
    /**
     * Intent actions matched in handleAction; an action string not listed there still triggers the
     * preparation check but otherwise does nothing.
     */
    public static final String ACTION_SCAN_LOCAL = "com.evsatro.evsatro.action.SCAN_LOCAL";
    public static final String ACTION_SCAN_CHANNEL = "com.evsatro.evsatro.action.SCAN_CHANNEL";
    public static final String ACTION_SCAN_ALL = "com.evsatro.evsatro.action.SCAN_ALL";
    public static final String ACTION_SCAN = "com.evsatro.evsatro.action.SCAN";
    public static final String ACTION_AUTO_SCAN_ALL = "com.evsatro.evsatro.action.AUTO_SCAN_ALL";
    public static final String ACTION_STOP = "com.evsatro.evsatro.action.ACTION_STOP";
    public static final String ACTION_UPDATE_META = "com.evsatro.evsatro.action.UPDATE_META";
    public static final String ACTION_CREATE_FOLDER = "com.evsatro.evsatro.action.CREATE_FOLDER";
    public static final String ACTION_UPLOAD_FILES = "com.evsatro.evsatro.action.UPLOAD_FILES";
    public static final String ACTION_UPLOAD_CANCEL = "com.evsatro.evsatro.action.UPLOAD_CANCEL";
    public static final String ACTION_UPDATE_STATUS_SMS_ALERT = "com.evsatro.evsatro.action.UPDATE_STATUS_SMS_ALERT";
    public static final String ACTION_SILENT_START = "com.evsatro.evsatro.action.SILENT_START";

    public static final String EXTRA_FOLDER = "EXTRA_FOLDER";
    public static final String EXTRA_PATH = "EXTRA_PATH";
    private static final String TAG = ChannelService.class.getSimpleName();
    public static final String EXTRA_RECURSIVE = "EXTRA_RECURSIVE";
    public static final String NO_VALUE = null;
    private static final String EXTRA_URI = "EXTRA_URI";
    public static final String EXTRA_ID = "EXTRA_ID";

    /**
     * Single-thread pool for fire-and-forget work from intents: scans, uploads, metadata and
     * folder creation. It is static, so every instance of the service shares it, and nothing in
     * this class reassigns or shuts it down.
     */
    private static volatile ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Starts as the very same pool as executor, so blocking client calls made before initService
     * queue behind intent work; initService gives it a pool of its own once the API is connected.
     */
    static volatile ExecutorService clientExecutor = executor;
    /**
     * Pool for executeSilently calls, separate from the start; initService replaces it with a
     * fresh single-thread pool and shuts the old one down.
     */
    static volatile ExecutorService backgroundExecutor = Executors.newFixedThreadPool(1);
    /**
     * Counts consecutive postponements of scanLocal while external storage is unmounted; it never
     * goes above 2.
     */
    private int retryCount = 0;

    public static final String EXTRA_ID_ARRAY = "EXTRA_ID_ARRAY";
    private final IBinder binder = new LocalBinder(this);
    private MediaObserver mediaObserver = null;
    /**
     * Count of one; isApiReady reports it open once counted down, and waitForApi blocks on it with
     * no time limit.
     */
    CountDownLatch apiReadyLatch = new CountDownLatch(1);
    /**
     * Carries the delayed scanLocal retries and the ten-minute watcher stop; onDestroy clears
     * everything queued on it.
     */
    Handler handler = new Handler();
    private FileObserver fileWatcher = null;
    private Runnable stopWatchingTask = null;
    /**
     * waitingForApi and waitStartTime are set only while a thread is blocked in waitForApi, and
     * waitStartTime is -1 otherwise; checkPrepared and prepareSilently read them to report how
     * long the wait has lasted.
     */
    private boolean waitingForApi = false;
    private long waitStartTime = -1;

    /**
     * Set at the very start of initService, before the API is ready, and stays true even if
     * initialization then fails.
     */
    volatile boolean prepared = false;


    private void cancelPending() {

    }


    private void updateSmsAlertStatus(){
        executor.submit(new SubscriptionWebViewClient(this));
    }



    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Never blocks and does not check the connection, unlike waitForApi.
     */
    public boolean isApiReady() {

        return apiReadyLatch.getCount() == 0;
    }


    /**
     * Runs on clientExecutor and blocks the caller until the task finishes; failures surface as
     * the three checked exceptions through call().
     */
    public void runTask() throws SyncException, NetworkException, TransferException {
        execute(new RunTask(this));
    }

    /**
     * timeout is in milliseconds. If it elapses, call() logs the TimeoutException and returns
     * normally without cancelling the task, so the caller sees the same result as on success.
     */
    public void runWithTimeout(long timeout) throws SyncException, NetworkException, TransferException {
        executeWithTimeout(new RunWithTimeoutTask(this), true, timeout);
    }

    /**
     * RunAndWaitTask goes to call() directly rather than through ExecuteTask, and a timeout of 0
     * means an unbounded wait.
     */
    public void runAndWait(long id, boolean includeFolder) throws SyncException, NetworkException, TransferException {
        callWithTimeout(new RunAndWaitTask(this, id, includeFolder), true, 0);
    }


    public void removeFiles(long[] files) throws SyncException, NetworkException, TransferException {
        execute(new RemoveFilesTask(this, files));
    }

    /**
     * Builds the same bundle shape that ACTION_UPDATE_META carries, then queues it without
     * waiting.
     */
    public void updateFileMeta(MediaItem item) {
        Bundle data = new Bundle();
        data.putString(EXTRA_PATH, item.path);
        data.putLong(EXTRA_ID, item.id);
        updateMeta(data);
    }

    public void updateMeta(Bundle data) {
        // The Future is dropped, so the caller never learns whether the task failed.
        executor.submit(new UpdateMetaTask(this, data));
    }

    public Uri createFileUri(String name) throws SyncException, NetworkException, TransferException {
        // The one-element array lets the task hand back its result. It is read only after execute
        // has waited, and stays null if that wait was interrupted, because call() then returns
        // normally.
        final Uri[] uriResult = {null};
        execute(new CreateFileUriTask(this, name, uriResult));
        return uriResult[0];
    }


    public Uri createFolderUri(String path) throws SyncException, NetworkException, TransferException {
        final Uri[] uriResult = {null};
        execute(new CreateFolderUriTask(this, uriResult, path));
        return uriResult[0];
    }


    public String getPathById(long id) throws SyncException, NetworkException, TransferException {
        // Same result-array pattern as createFileUri: null comes back if the task set nothing or
        // the wait was interrupted.
        final String[] pathResult = {null};
        execute(new GetPathByIdTask(this, pathResult, id));
        return pathResult[0];
    }

    public Object queryRemote(long id, String name) throws SyncException, NetworkException, TransferException {
        // Returns whatever the RestoreController call yields, or null if the wait was interrupted.
        return callWithTimeout(new RestoreController(this, id, name), true, 0);
    }


    public void createFolder(String path) throws SyncException, NetworkException, TransferException {
        execute(new CreateFolderTask(this, path));
    }


    public void syncFiles(long[] fileIds, boolean onTheFly, final ProgressListener progressListener) throws SyncException, NetworkException, TransferException {
        // Without onTheFly the work runs on the caller's thread. It blocks until the API latch
        // opens, then cancels any running sync of these ids before starting a new one, so a
        // repeated request restarts the sync. If waitForApi returns false, nothing is synced and
        // no exception is thrown. In the else branch the wait argument is onTheFly, which is
        // always true there.
        if (!onTheFly) {
            if (waitForApi()) {
                App.getSyncManager().cancel(fileIds);
                App.getSyncManager().sync(fileIds, progressListener);
            }
        } else
            executeWithTimeout(new SyncFilesTask(this, fileIds, progressListener), onTheFly, 0);
    }

    public void processFiles(boolean mark, long[] files, long flag) throws SyncException, NetworkException, TransferException {

        // Runs on backgroundExecutor through ExecuteSilentlyTask, so it does not queue behind
        // client calls on clientExecutor.
        executeSilently(new ProcessFilesTask(this, mark, files, flag));
    }


    /**
     * downloadFile and downloadFileTo turn the check on, while downloadFileCheck lets the caller
     * choose; a null path leaves the target location to DownloadFileTask.
     */
    public File downloadFile(MediaItem item) throws DownloadException, SyncException, NetworkException, TransferException {
        return downloadFileInto(item, null, true);
    }

    public File downloadFileTo(MediaItem item, File path) throws DownloadException, SyncException, NetworkException, TransferException {
        return downloadFileInto(item, path, true);
    }

    public File downloadFileCheck(MediaItem item, boolean check) throws DownloadException, SyncException, NetworkException, TransferException{
        return downloadFileInto(item, null, check);
    }

    public File downloadFileInto(MediaItem item, File path, boolean check) throws DownloadException, SyncException, NetworkException, TransferException {
        final File[] result = {null};
        try {
            execute(new DownloadFileTask(this, item, path, check, result));
        } catch (TransferException xError) {
            // TransferExceptions carrying the low-storage messages become DownloadException codes,
            // matched ignoring case: "LowStorageSpace" gives 1 and "LowStorageSpacePre" gives 2.
            // Any other TransferException is rethrown unchanged.
            if (xError.getMessage().equalsIgnoreCase("LowStorageSpace")) {
                throw new DownloadException(1);
            } else if (xError.getMessage().equalsIgnoreCase("LowStorageSpacePre")) {
                throw new DownloadException(2);
            }
            throw xError;
        }
        return result[0];
    }

    /**
     * Same error mapping as downloadFileInto; execute still blocks until DownloadInBackgroundTask
     * itself returns.
     */
    public void downloadInBackground(MediaItem item, File path, UploadCallback onSuccess, DownloadManager.BackgroundDownloadInfo backgroundDownloadInfo) throws DownloadException, SyncException, NetworkException, TransferException {
        try {
            execute(new DownloadInBackgroundTask(this, item, path, onSuccess, backgroundDownloadInfo));
        } catch (TransferException xError) {
            if (xError.getMessage().equalsIgnoreCase("LowStorageSpace")) {
                throw new DownloadException(1);
            } else if (xError.getMessage().equalsIgnoreCase("LowStorageSpacePre")) {
                throw new DownloadException(2);
            }
            throw xError;
        }
    }

    /**
     * Cancels first, then removes the entries from the download manager; cancelUploads does the
     * same for uploads, while cancelUpload below only cancels.
     */
    public void cancelDownloads(long[] files) {
        App.getDownloadManager().cancel(files);
        App.getDownloadManager().remove(files);
    }

    public void cancelUploads(long[] files) {
        App.getUploadManager().cancel(files);
        App.getUploadManager().remove(files);
    }

    public void cleanupFiles(MediaItem[] items) {
        if (items != null) {
            for (MediaItem item : items) {
                // Items still downloading are skipped, so their cache file is left alone. The
                // cache name is built from id and revision, so only the cached copy of that exact
                // revision is deleted.
                if (!App.getDownloadManager().isDownloading(item.id)) {
                    String file = new File(item.path).getName();
                    String fileCache = DownloadItem.getCacheName(item.id, item.revision);
                    FileCleaner.delete(new File(App.getDownloadCacheDir(), fileCache));
                }
            }
        }
    }

    public void uploadFile(long folder, String name, MediaItem item) throws SyncException, NetworkException, TransferException {
        execute(new UploadFileTask(this, folder, name, item));
    }

    public Object scanFolders(long folder, ArrayList<String> path, ArrayList<String> include, boolean flag) throws SyncException, NetworkException, TransferException {
        return callWithTimeout(new ScanFoldersTask(this, path, folder, flag, include), true, 0);
    }


    /**
     * Default route: clientExecutor, with an unbounded wait.
     */
    private void execute(Runnable runnable) throws SyncException, NetworkException, TransferException {
        executeWithTimeout(runnable, true, 0);
    }

    private void executeSilently(Runnable runnable) throws SyncException, NetworkException, TransferException {
        executeSilentlyWithTimeout(runnable, true, 0);
    }

    /**
     * ExecuteTask adapts the Runnable to an ApiCall so it can pass through call().
     */
    private void executeWithTimeout(final Runnable runnable, boolean wait, long timeout) throws SyncException, NetworkException, TransferException {
        callWithTimeout(new ExecuteTask(this, runnable), wait, timeout);
    }

    private void executeSilentlyWithTimeout(final Runnable runnable, boolean wait, long timeout) throws SyncException, NetworkException, TransferException {
        callOnBackground(new ExecuteSilentlyTask(this, runnable), wait, timeout);
    }


    private Object callWithTimeout(ApiCall callback, boolean wait, long timeout) throws SyncException, NetworkException, TransferException {
        return call(callback, wait, timeout, clientExecutor);
    }

    private Object callOnBackground(ApiCall callback, boolean wait, long timeout) throws SyncException, NetworkException, TransferException {
        return call(callback, wait, timeout, backgroundExecutor);
    }

    /**
     * The executor argument picks the pool. With wait false, the uncompleted Future itself is
     * returned. With wait true, the result is returned: a positive timeout bounds the wait in
     * milliseconds, and zero or a negative value waits forever.
     */
    private Object call(ApiCall callback, boolean wait, long timeout, ExecutorService executor) throws SyncException, NetworkException, TransferException {


        // Whenever the app has a FileCleaner, it is touched on each call before the task is
        // submitted.
        FileCleaner cleaner = App.getFileCleaner();
        if (cleaner != null) {
            cleaner.touch();
        }

        try {
            if (wait) {
                if (timeout > 0)
                    return executor.submit(callback).get(timeout, TimeUnit.MILLISECONDS);
                else
                    return executor.submit(callback).get();
            } else
                return executor.submit(callback);
        } catch (InterruptedException ie) {
            // Interruption is only logged; the method falls through to return null.
            ie.printStackTrace();
        } catch (ExecutionException ee) {
            // unwrap the checked exception carried inside the task's RuntimeException
            Class<? extends Throwable> clazz = RuntimeException.class;
            // A cause is rethrown as its own type only when the task threw a RuntimeException
            // wrapping it. Example: a task throwing new RuntimeException(networkException) makes
            // the caller receive that NetworkException. A wrapped DownloadException is rewrapped
            // as a TransferException with the same message, which downloadFileInto then maps to
            // codes.
            Throwable cause1 = ee.getCause();
            if (clazz.isInstance(cause1)) {
                Throwable cause2 = cause1.getCause();
                if (null != cause2) {
                    if (SyncException.class.isInstance(cause2))
                        throw (SyncException) cause2;
                    else if (NetworkException.class.isInstance(cause2))
                        throw (NetworkException) cause2;
                    else if (TransferException.class.isInstance(cause2))
                        throw (TransferException) cause2;
                    else if (LoginException.class.isInstance(cause2)) {
                        // A LoginException broadcasts the login-failed event, logs out and opens
                        // LoginActivity as a new task. Nothing specific is thrown for it, so
                        // execution still reaches the generic TransferException below.
                        ChannelService.this.sendBroadcast(new Intent("com.evsatro.evsatro.event.EVENT_LOGIN_FAILED"));
                        App.logout();
                        Intent intent = new Intent(App.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        App.getContext().startActivity(intent);
                    } else if (DownloadException.class.isInstance(cause2))
                        throw new TransferException(cause2.getMessage(), cause2);
                }
            }

            // Reached for every other cause, including a checked exception thrown without a
            // RuntimeException wrapper or a RuntimeException with no cause.
            throw new TransferException("Unknown error", ee);

        } catch (TimeoutException e) {
            // A timeout is only logged and null returned; the submitted task is not cancelled and
            // keeps its executor busy until it ends.
            e.printStackTrace();
        }

        return null;
    }

    public void watchFile(String path, String file, long parentId) {

        // The file's last-modified time, which File returns as 0 for a missing file, is handed to
        // WatchFileTask in a mutable one-element array; only MODIFY events are requested.
        long[] counterComp = {new File(path).lastModified()};
        FileObserver watcher = new WatchFileTask(this,path, FileObserver.MODIFY, path, counterComp, parentId, file);
        // The previous watcher and its stop timer are cancelled first, so at most one file is
        // watched at a time.
        stopWatching();
        startWatching(watcher);
    }

    private void startWatching(FileObserver watcher) {
        watcher.startWatching();
        fileWatcher = watcher;
        stopWatchingTask = new StopWatchingTask(this);
        // 10 * 60 * 1000 = 600000 ms: the watch ends after ten minutes unless stopWatching runs
        // first.
        handler.postDelayed(stopWatchingTask, 10 * 60 * 1000);
    }

    final void stopWatching() {
        // Does nothing when no watch is active; both references are cleared, so a second call is a
        // no-op.
        if (stopWatchingTask != null) {
            handler.removeCallbacks(stopWatchingTask);
            stopWatchingTask = null;
        }
        if (fileWatcher != null) {
            fileWatcher.stopWatching();
            fileWatcher = null;
        }
    }

    @Override
    public void onCreate() {
        AppLog.debug("ChannelService", "onCreate()");

        mediaObserver = new MediaObserver(this,handler);
        // One observer covers both the image and the video external content URIs, with descendants
        // included, so changes to individual media rows also notify it; onDestroy unregisters it.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
    }

    /**
     * Blocks the calling thread with no time limit until apiReadyLatch opens, then returns true
     * only if the API reports it is connected. If it is not connected, or the wait is interrupted,
     * an alarm is set to start the service again with the START action, and the service stops
     * itself. Any other exception returns false without setting the alarm.
     */
    final boolean waitForApi() {
        try {
            waitingForApi = true;
            waitStartTime = System.currentTimeMillis();
            apiReadyLatch.await();
            waitingForApi = false;
            waitStartTime = -1;
            if (App.getApi().isConnected()) {
                return true;
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
            waitingForApi = false;
            waitStartTime = -1;
            AppLog.exception("ChannelService", "waitForApi> interrupted: ", ie);
        } catch (Exception e) {
            e.printStackTrace();
            waitingForApi = false;
            waitStartTime = -1;
            AppLog.exception("ChannelService", "waitForApi> error: ", e);
            return false;
        }
        Intent startIntent = new Intent();

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        startIntent.setAction("com.evsatro.evsatro.action.START");
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // restart the service in five minutes
        long timeout = 5 * 60 * 1000;
        // ELAPSED_REALTIME does not wake the device, so the restart can come later than 300000 ms
        // if the device sleeps. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent,
        // so a later failure replaces the earlier alarm.
        am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + timeout, pendingIntent);
        ChannelService.this.stopSelf();
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.debug("ChannelService", "onStartCommand(). With intent: " + (intent != null));
        // A null intent comes from the system recreating the sticky service after its process was
        // killed; it goes to the superclass and no action runs.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        } else {

            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            if (null != action) {
                handleAction(action, extras);
            }
            AppLog.error("QWE>S    ", "Run  "+action);
        }

        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        AppLog.debug("ChannelService", "onDestroy()");
        if (mediaObserver != null) {
            getContentResolver().unregisterContentObserver(mediaObserver);
        }
        stopWatching();
        // Removes every pending callback on handler, including queued scanLocal retries; the
        // static executors are left running.
        handler.removeCallbacksAndMessages(null);
    }

    private void handleAction(String action, Bundle bundle) {
        assert action != null;
        // Silent start returns before checkPrepared and before any other action is matched.
        if (handleSilentStart(action, bundle)) {
            return;
        }
        // Every other action first makes sure initialization has been scheduled. When that
        // preparation goes to executor, the tasks the action queues there below run after it.
        checkPrepared();
        AppLog.debug(TAG, "Action : "+action+"/"+bundle);

        if (ACTION_UPLOAD_CANCEL.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_UPLOAD_CANCEL");
            cancelUpload(bundle);
        } else if (ACTION_UPLOAD_FILES.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_UPLOAD_FILES");
            uploadFiles(bundle);
        } else if (ACTION_CREATE_FOLDER.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_CREATE_FOLDER");

            createFolderAction(bundle);
        } else if (ACTION_SCAN.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_SCAN");
            // ACTION_SCAN picks the scan from EXTRA_URI: the cloud files URI starts a recursive
            // scan from folder 0, and the local provider URI starts a local scan. A missing or
            // unknown URI does nothing.
            if (bundle != null && bundle.getString(EXTRA_URI) != null) {
                Uri uri = Uri.parse(bundle.getString(EXTRA_URI));
                if (MediaUris.FILES_URI.equals(uri)) {
                   scanChannel((Bundle) null);
                } else {
                    if (LocalMediaProvider.FILES_URI.equals(uri)) {
                        scanLocal();
                    }
                }
            }
        } else if (ACTION_SCAN_LOCAL.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_SCAN_LOCAL");
            scanLocal();
        } else if (ACTION_SCAN_CHANNEL.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_SCAN_CHANNEL");
            scanChannel(bundle);
        } else if (ACTION_SCAN_ALL.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_SCAN_ALL");
            scanLocal();
            scanChannel((Bundle) null);
        } else if (ACTION_AUTO_SCAN_ALL.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_AUTO_SCAN_ALL");
            scanLocal();
            scanChannel((Bundle) null);
            cancelPending();
        } else if (ACTION_STOP.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_STOP");
            // stopSelf does not shut down the executors, so tasks already queued still run.
            stopSelf();
        } else if (ACTION_UPDATE_STATUS_SMS_ALERT.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_UPDATE_STATUS_SMS_ALERT");
            updateSmsAlertStatus();
        } else if (ACTION_UPDATE_META.equals(action)) {
            AppLog.debug("ChannelService", "ACTION_UPDATE_META");
            updateMeta(bundle);
        }
    }

    private boolean handleSilentStart(String action, Bundle bundle) {
        if (ACTION_SILENT_START.equals(action)) {
            silentStart();
            return true;
        }
        return false;
    }


    private void createFolderAction(Bundle bundle) {
        executor.submit(new CreateFolderActionTask(this,bundle));
    }

    private void scanChannel(Bundle bundle) {
        // Defaults are folder 0 and recursive true, used for a null bundle or missing keys, so
        // scanChannel(null) means a recursive scan from folder 0.
        long folder = 0;
        boolean recursive = true;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_FOLDER))
                folder = bundle.getLong(EXTRA_FOLDER);
            if (bundle.containsKey(EXTRA_RECURSIVE))
                recursive = bundle.getBoolean(EXTRA_RECURSIVE);
        }
        scanFolderById(folder, recursive);
    }

    private void scanFolderById(long folder, boolean recursive) {
        executor.submit(new ScanFolderByIdTask(this,folder, recursive));
    }


    private void uploadFiles(Bundle bundle) {
        executor.submit(new UploadFilesTask(this, bundle));
    }


    private void cancelUpload(Bundle bundle) {
        if (bundle != null) {
            try {
                // Only cancels, without the removal that cancelUploads does; any exception from
                // reading the array or cancelling is printed and ignored.
                long[] fileIds = bundle.getLongArray(EXTRA_ID_ARRAY);
                App.getUploadManager().cancel(fileIds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Checks storage at most once per seven days, and only while the memory-cleaner feature is on.
     * The check time is saved only when storage is low, so while space is sufficient the check
     * repeats on every call.
     */
    final void checkStorageDepletion(){
        if(FEATURE.MEMORY_CLEANER){
            AccountSession session = App.getPrefs();
            long lastCheckTime = session.getLastStorageCheck();
            long now = System.currentTimeMillis();
            // 7 * 86400000 = 604800000 ms, which still fits in int before it is widened to long.
            long sevenDays = 7 * (24 * 60 * 60 * 1000);

            if(now-lastCheckTime >= sevenDays){
                boolean lowStorage = true;
                // API 18 and above use isStorageLow, and older versions use the compat variant;
                // either way the initial true is overwritten.
                if (Build.VERSION.SDK_INT >= 18) {
                    lowStorage = MemoryCleaner.isStorageLow();
                }else{
                    lowStorage = MemoryCleaner.isStorageLowCompat();
                }
                if(lowStorage){
                    Analytics.trackEvent("push",
                            "show",
                            "memory_cleaning.storage_depletion");
                    PushMessageHandler.showStorageDepletion();
                    session.setLastStorageCheck(now);
                }
            }
        }
    }


    /**
     * Scan local media storage, retrying while it is not mounted
     */

    final void scanLocal() {
        // When external storage is neither mounted nor mounted read-only, the scan is postponed by
        // 10000 ms through ScanLocalRetryTask, at most twice in a row. retryCount goes from 0 to 1
        // to 2; on the next unmounted call it is reset and the scan is submitted anyway. A mounted
        // call also resets the count.
        String status = Environment.getExternalStorageState();

        if (!status.equals(Environment.MEDIA_MOUNTED) && !status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            if (retryCount < 2) {
                handler.postDelayed(new ScanLocalRetryTask(this), 10 * 1000);
                retryCount++;
                return;
            } else {
                retryCount = 0;
            }
        }
        retryCount = 0;

        // Queued on executor, so it runs after any preparation task already waiting there.
        executor.submit(new ScanLocalTask(this));
    }

    private void silentStart() {
        prepareSilently();
    }

    /**
     * When already prepared, it only logs if prefs or profile are still missing. Otherwise it
     * schedules preparation but does not set prepared, so until that flag turns true each action
     * submits another task. If a thread is blocked in waitForApi and that thread is the
     * executor's, a task queued there would not start, so NewThreadTask runs on a new thread
     * instead.
     */
    private void checkPrepared() {
        if (prepared) {
            if (App.getPrefs() == null || App.getProfile() == null) {
                AppLog.error("App", "Service really not Prepared!!!" + "(prefs=" + (App.getPrefs() == null) + " -- profile=" + (App.getProfile() == null) + ")");
            }
        } else {
            AppLog.info("ChannelService", "Submit prepareService task.");
            if (waitingForApi) {
                if (waitStartTime > 0) {
                    AppLog.error("ChannelService", "Potential deadlock found!!! WaitTime: " + (System.currentTimeMillis() - waitStartTime) + " ms");
                }
                new Thread(new NewThreadTask(this)).start();
            } else {

                executor.submit(new CheckPreparedTask(this));
            }
        }
    }

    /**
     * Renames the thread that runs it and lowers its priority, then sets prepared before any step
     * that can fail.
     */
    final void initService() {
        Thread.currentThread().setName(ChannelService.class.getSimpleName());
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 1);

        try {
            prepared = true;
            AppLog.info("ChannelService", "Init> start CloudApi init");
            // Starts CloudApiInitTask, then blocks this thread in waitForApi. If that returns
            // false, the remaining setup is skipped, and the service may already have scheduled
            // its restart and stopped.
            new CloudApiInitTask(this).start();
            AppLog.error("QWE>S    ", "Create service");
            AppLog.info("ChannelService", "Init> wait for CloudApi");
            if (!waitForApi()) {
                AppLog.error("ChannelService", "Init> wait for CloudApi error!");
            } else {
                AppLog.error("QWE>S    ", "Create service: the connection has been created");
                AppLog.info("ChannelService", "Init> create ClientExecutor");
                // The old client pool is shut down only when it is a separate pool. On the first
                // init it is still executor, which must keep serving intent tasks. shutdown lets
                // calls already queued on the old pool finish.
                ExecutorService oldClientExecutor = clientExecutor;
                clientExecutor = Executors.newFixedThreadPool(1);
                if (oldClientExecutor != executor) {
                    oldClientExecutor.shutdown();
                }


                // ClientExecutorTask is the first task on the new pool, so client calls submitted
                // from here on run after it.
                clientExecutor.submit(new ClientExecutorTask(this));

                ExecutorService oldBackgroundExecutor = backgroundExecutor;
                backgroundExecutor = Executors.newFixedThreadPool(1);
                // The old background pool is always shut down, since nothing here ever shares it
                // with executor.
                oldBackgroundExecutor.shutdown();
                backgroundExecutor.submit(new BackgroundTask(this));

                //refresh user profile
                AppLog.info("ChannelService", "Init> update profile");
                try {
                    // A failed language set or profile refresh is logged and does not stop
                    // initialization.
                    App.getApi().setLanguage(getResources().getString(R.string.str_user_lang));
                    App.getProfile().refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.exception("ChannelService", "Init> update profile error: ", e);
                }

                //no sync marker stored - reset both sync values
                AccountSession session = App.getPrefs();
                if (session.getSyncMarker() == null) {
                    session.setSyncVersion(0);
                    session.setSyncTimestamp(0);
                }

                AppLog.info("ChannelService", "Init> scanLocal");
                scanLocal();

                ContentValues values = new ContentValues();
                values.put("status", 0L);
                // Rows with status 10 or 11 are set back to status 0 before restoreUploads runs.
                App.getDatabase().update(MediaUris.FILES_URI, values, "status = 10 OR status = 11", null);

                //restore waiting uploads
                AppLog.info("ChannelService", "Init> restoreUploads");
                App.getUploadManager().restoreUploads();
            }
        } catch (Exception e) {
            // Any exception after this point is only logged; prepared stays true, so checkPrepared
            // will not schedule initialization again.
            AppLog.exception("ChannelService", "Init> prepareService error: ", e);
        }

    }

     /**
      * Acts only while not prepared. The deadlock warning is logged, but SilentPrepareTask is
      * still queued on executor, unlike checkPrepared, which uses a new thread in that case.
      */
     final void prepareSilently() {
        if (!prepared) {

            if (waitingForApi && waitStartTime > 0) {
                AppLog.error("ChannelService", "Potential deadlock found!!! WaitTime: " + (System.currentTimeMillis() - waitStartTime) + " ms");
            }

            AppLog.info("ChannelService", "Submit prepareService Silent-task.");
            executor.submit(new SilentPrepareTask(this));
        }
    }

}
