package com.evsatro.cloudikecontacts.core;

import com.evsatro.cloudikecontacts.core.backup.BackupProcessor.BackupState;
import com.evsatro.cloudikecontacts.core.restore.RestoreProcessor.RestoreState;
import com.evsatro.cloudikelog.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One job of the service, run by the contacts engine. Its states go out through the service's
 * sendProgress: STATE_RUNNING with progress of max 100 (max 0 while the engine gives no fraction),
 * then one of STATE_DONE, STATE_FAILED or STATE_CANCELLED, after which the service is free again.
 */
abstract class BackupTask {
    static final int STATE_RUNNING = 104;
    static final int STATE_DONE = 105;
    static final int STATE_FAILED = 106;
    static final int STATE_CANCELLED = 107;
    private static final float NONE = Float.NaN;
    private static final float SUCCEEDED = 2f;

    protected final BackupRestoreService service;
    private final int taskType;
    private Disposable disposable;
    private boolean processing;
    private boolean finished;

    BackupTask(BackupRestoreService service, int taskType) {
        this.service = service;
        this.taskType = taskType;
    }

    int getTaskType() {
        return taskType;
    }

    /**
     * Starts the work; the stream gives the engine's BackupState/RestoreState values or plain
     * progress fractions, and may end by completing.
     */
    protected abstract Observable<?> start();

    /**
     * Tells the engine to stop the work.
     */
    protected abstract void cancel();

    /**
     * Called once, before the final state is sent.
     */
    protected void onFinished(int state) {
    }

    final void execute() {
        if (!service.getTaskManager().isReady()) {
            Logger.error("BackupTask", "contacts engine is not set up or not signed in");
            finish(STATE_FAILED);
            return;
        }
        service.sendProgress(STATE_RUNNING, 0, 0);
        disposable = start().map(BackupTask::progressOf)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgress, e -> {
                    Logger.logException("BackupTask", e);
                    finish(STATE_FAILED);
                }, () -> finish(STATE_DONE));
    }

    final void stopTask() {
        cancel();
        finish(STATE_CANCELLED);
    }

    private void onProgress(float progress) {
        if (Float.isNaN(progress)) {
            // The engine starts from None and goes back to None when its work is cancelled.
            if (processing) finish(STATE_CANCELLED);
        } else if (progress == SUCCEEDED) {
            finish(STATE_DONE);
        } else {
            processing = true;
            if (progress < 0) service.sendProgress(STATE_RUNNING, 0, 0);
            else service.sendProgress(STATE_RUNNING, Math.round(progress * 100), 100);
        }
    }

    private void finish(int state) {
        if (finished) return;
        finished = true;
        if (disposable != null) disposable.dispose();
        onFinished(state);
        if (service.currentTask == this) service.currentTask = null;
        service.sendProgress(state, 0, 0);
    }

    private static float progressOf(Object state) throws Exception {
        if (state instanceof Float) return (Float) state;
        if (state instanceof BackupState.Processing) return ((BackupState.Processing) state).getProgress();
        if (state instanceof RestoreState.Processing) return ((RestoreState.Processing) state).getProgress();
        if (state instanceof BackupState.Succeeded || state instanceof RestoreState.Succeeded) return SUCCEEDED;
        Throwable error = state instanceof BackupState.Failed ? ((BackupState.Failed) state).getThrowable()
                : state instanceof RestoreState.Failed ? ((RestoreState.Failed) state).getThrowable() : null;
        if (error == null) return NONE;
        throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
    }
}
