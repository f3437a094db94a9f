// Forwards to CameraXExecutors.directExecutor() and com.google.android.gms.tasks.Tasks.forResult / forException.
package com.bumptech.glide;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public final class d_2 {
    private d_2() {
    }

    public static Executor u() {
        return CameraXExecutors.directExecutor();
    }

    public static <T> Task<T> y(T result) {
        return Tasks.forResult(result);
    }

    public static <T> Task<T> x(Exception exception) {
        return Tasks.forException(exception);
    }
}
