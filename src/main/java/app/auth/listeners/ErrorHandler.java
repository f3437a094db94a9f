/*
 * Consumer whose kind picks its job: kind 0 treats the value as a Throwable from RxJava, unwraps
 * wrapper exceptions and, by type, logs it, warns or passes it to the thread's uncaught exception
 * handler; any other kind stores the value as the remote backup date through BackupProcessor.
 */
package app.auth.listeners;

import io.reactivex.functions.Consumer;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.cloudikecontacts.core.backup.BackupProcessor;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.net.SocketException;

public final class ErrorHandler implements Consumer<Object> {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                Throwable error = (Throwable) value;
                AppHelpers helpers = AppHelpers.INSTANCE;
                // UndeliverableException is unwrapped first, then OnErrorNotImplementedException
                // only if it has a cause, so the checks below see the underlying error.
                if (error instanceof UndeliverableException) {
                    error = error.getCause();
                }
                if ((error instanceof OnErrorNotImplementedException) && error.getCause() != null) {
                    error = error.getCause();
                }
                // SocketException is an IOException, so both network and other I/O errors are only
                // logged, as are InterruptedExceptions.
                if (!(error instanceof SocketException) && !(error instanceof IOException)) {
                    if (error instanceof InterruptedException) {
                        AppUtils.logError("RxErrorHandler", "Exception caught", error);
                    } else if ((error instanceof NullPointerException) || (error instanceof IllegalArgumentException) || (error instanceof UnsupportedOperationException)) {
                        Thread currentThread = Thread.currentThread();
                        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
                    } else if (error instanceof IllegalStateException) {
                        Thread currentThread2 = Thread.currentThread();
                        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, error);
                    } else {
                        // Any other type is logged as a warning and otherwise dropped.
                        AppUtils.logWarning("RxErrorHandler", "Undeliverable exception received, not sure what to do", error);
                    }
                } else {
                    AppUtils.logError("RxErrorHandler", "Exception caught", error);
                }
                return;
            default:
                // The value is cast to Long, so any other type throws ClassCastException here.
                BackupProcessor.storeRemoteBackupDate((Long) value);
        }
    }
}
