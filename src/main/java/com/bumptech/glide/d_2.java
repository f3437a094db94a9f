// Forwards to CameraXExecutors.directExecutor() and com.google.android.gms.tasks.Tasks.forResult / forException.
// f..k: the app's date formats, built on first use with the current locale and cached here; the
// application drops them (null) when the configuration or the app language changes.
package com.bumptech.glide;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public final class d_2 {
    public static java.text.DateFormat f, g, h, i, j, k;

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
