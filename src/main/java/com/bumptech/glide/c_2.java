// Forwards to androidx.core.util.Preconditions (checkArgument, checkState), android.view.LayoutInflater (R = inflate a list row into parent, not attached), CameraX Threads.checkMainThread, androidx.core.view.ViewGroupKt.getChildren and androidx.biometric (T = BiometricManager.canAuthenticate(BIOMETRIC_WEAK) == BIOMETRIC_SUCCESS, j0 = BiometricPrompt.PromptInfo.Builder with title and negative button).
package com.bumptech.glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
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

    public static boolean T(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static BiometricPrompt.PromptInfo j0(String title, String negativeButtonText) {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeButtonText)
                .build();
    }

    public static View R(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }
}
