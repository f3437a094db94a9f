/*
 * Checks a list of Android permission names against what the app holds and throws
 * PermissionsNotGrantedException listing every name that fails. Each name goes through a string
 * switch. The storage-manager, internet, read-storage, network-state and write-storage names get a
 * version-aware test, and any other name counts as not granted. Missing names are collected in
 * input order. If any remain, the message supplier is called once and its text goes into the
 * exception. Otherwise Unit is returned without suspending.
 */
package com.evsatro.sdk.cleaner.impl.utils.permission;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope;
import com.evsatro.sdk.core.exceptions.PermissionsNotGrantedException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@CleanerScope
public final class PermissionInspectorImpl implements PermissionInspector {
    private final Context context;

    @Inject
    public PermissionInspectorImpl(Context context) {
        this.context = context;
    }

    private final boolean isGranted(String permission) {
        // checkCallingOrSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when
        // the permission is held, and PERMISSION_DENIED, which is -1, otherwise.
        return this.context.checkCallingOrSelfPermission(permission) == 0;
    }

    @Override // com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspector
    public Object check(List<String> list, Function0<? extends Object> function0, Continuation<? super Unit> continuation) {
        ArrayList notGrantedList = new ArrayList();
        for (Object element : list) {
            String permission = (String) element;
            // Starts as true, so an unrecognised name, or one that breaks out early, is reported
            // as missing.
            boolean isNotGranted = true;
            // Dispatches on the string's hash, then confirms with equals. A different string that
            // shares a hash therefore falls to break with isNotGranted still true.
            switch (permission.hashCode()) {
                case -1813079487:
                    if (permission.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        // Below API 30 this breaks with isNotGranted still true, so the name is
                        // reported. From API 30 on, Environment.isExternalStorageManager decides
                        // instead of a permission check.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            break;
                        } else {
                            isNotGranted = !Environment.isExternalStorageManager();
                            break;
                        }
                    } else {
                        break;
                    }
                case -625726847:
                    if (permission.equals("android.permission.INTERNET")) {
                        isNotGranted = !isGranted(permission);
                        break;
                    } else {
                        break;
                    }
                case -406040016:
                    if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                        isNotGranted = !isGranted(permission);
                        break;
                    } else {
                        break;
                    }
                case 393388709:
                    if (permission.equals("android.permission.ACCESS_NETWORK_STATE")) {
                        isNotGranted = !isGranted(permission);
                        break;
                    } else {
                        break;
                    }
                case 1365911975:
                    if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // Below API 29 the ordinary permission check decides.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            isNotGranted = !isGranted(permission);
                            break;
                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && Environment.isExternalStorageLegacy()) {
                            isNotGranted = !isGranted(permission);
                            break;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
            }
            if (isNotGranted) {
                notGrantedList.add(element);
            }
        }
        List ifNotGranted = (List) notGrantedList;
        // An empty input list yields no missing names and returns Unit.
        if (!ifNotGranted.isEmpty()) {
            // The message supplier runs only on this failure path, so building the text costs
            // nothing when every name is granted.
            throw sneakyThrow(new PermissionsNotGrantedException(ifNotGranted, function0.invoke().toString()));
        }
        return Unit.INSTANCE;
    }

    // Rethrows the exception without declaring it in the method signature
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write throw, which marks the branch as ending.
        throw (T) thrown;
    }
}
