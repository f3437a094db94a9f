// Forwards to androidx.core.util.Preconditions (checkArgument, checkState), CameraX Threads.checkMainThread and androidx.core.view.ViewGroupKt.getChildren.
package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;
import androidx.camera.core.impl.utils.Threads;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewGroupKt;
import kotlin.sequences.Sequence;

public final class c_2 {
    private c_2() {
    }

    public static void u(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    public static void B(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }

    public static void z() {
        Threads.checkMainThread();
    }

    public static Sequence<View> L(ViewGroup viewGroup) {
        return ViewGroupKt.getChildren(viewGroup);
    }
}
