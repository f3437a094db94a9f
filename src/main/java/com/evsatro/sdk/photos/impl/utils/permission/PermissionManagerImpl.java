/*
 * Answers and enforces Android permission checks for the photos feature. isGranted is the single
 * decision point: it handles storage-related permissions by platform version, defers to the
 * context's permission check for the other names it lists, and answers false for any name it does
 * not list. check, atLeastOne and checkMediaStorePermissionGranted build on it; on denial they
 * invoke an optional callback and then throw PermissionsNotGrantedException, carrying the denied
 * names and the callback's result as text. checkMediaStorePermissionGranted also keeps the event
 * manager's media-store permission state in step by pushing an event whenever its answer changes.
 */
package com.evsatro.sdk.photos.impl.utils.permission;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.evsatro.sdk.core.exceptions.PermissionsNotGrantedException;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.events.EventManager;
import com.evsatro.sdk.photos.impl.events.data.InternalEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

@PhotosScope
public final class PermissionManagerImpl implements PermissionManager {

    private final Context context;
    private final EventManager eventManager;

    @Inject
    public PermissionManagerImpl(Context context, EventManager eventManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventManager, "eventManager");
        this.context = context;
        this.eventManager = eventManager;
    }

    /**
     * Uses checkCallingOrSelfPermission, which also counts a permission held by the process making
     * an incoming IPC call, not only this app.
     */
    private static final boolean isPermissionGranted(PermissionManagerImpl kd_this, String kd_perm) {
        int result = kd_this.context.checkCallingOrSelfPermission(kd_perm);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Passes as soon as one listed permission is granted; when none is granted, including when the
     * list is empty, it throws with the full input list.
     */
    @Override // com.evsatro.sdk.photos.impl.utils.permission.PermissionManager
    public void atLeastOne(List<String> permissions, Function0<Unit> onPermissionDenied) throws PermissionsNotGrantedException {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        List atLeastOneGranted = new ArrayList<String>();
        Iterator<String> it = permissions.iterator();
        while (it.hasNext()) {
            String permission = it.next();
            boolean granted = isGranted(permission);
            if (granted) atLeastOneGranted.add(permission);
        }
        if (atLeastOneGranted.isEmpty()) {
            Object result;
            // The callback runs before the throw, so its side effects happen even though the
            // caller then sees an exception; String.valueOf turns a missing callback into the text
            // null.
            if (onPermissionDenied != null) {
                result = onPermissionDenied.invoke();
            } else {
                result = null;
            }
            throw new PermissionsNotGrantedException(permissions, String.valueOf(result));
        }
    }

    /**
     * Single-name form of check: it wraps the name in a one-element list so that both forms share
     * the same denial handling.
     */
    @Override // com.evsatro.sdk.photos.impl.utils.permission.PermissionManager
    public void check(String permission, Function0 onPermissionDenied) throws PermissionsNotGrantedException {
        Intrinsics.checkNotNullParameter(permission, "permission");
        check(CollectionsKt.listOf(permission), onPermissionDenied);
    }

    /**
     * Treats media access as a set of groups, each a permission list paired with whether it counts
     * as granted; access holds if any one group does.
     */
    @Override // com.evsatro.sdk.photos.impl.utils.permission.PermissionManager
    public void checkMediaStorePermissionGranted(Function0 onPermissionDenied) throws PermissionsNotGrantedException {
        // READ_EXTERNAL_STORAGE is checked on every version, as the first group.
        ArrayList kd_permList = CollectionsKt.arrayListOf(
                new Pair(
                        CollectionsKt.listOf("android.permission.READ_EXTERNAL_STORAGE"),
                        Boolean.valueOf(isGranted("android.permission.READ_EXTERNAL_STORAGE"))
                )
        );

        // From Android 13 the image and video permissions form one group, which counts as granted
        // if either of them is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            List kd_permListType33 = CollectionsKt.listOf(new String[]{
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO"
            });
            // granted if any of the media permissions is granted
            boolean kd_any33 = false;
            for (Object m : kd_permListType33) {
                if (isGranted((String) m)) {
                    kd_any33 = true;
                    break;
                }
            }

            kd_permList.add(new Pair<List<String>, Boolean>(kd_permListType33, kd_any33));
        }

        // From Android 14 the partial-selection permission forms its own group; with one member,
        // the all-granted loop equals a single check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            List kd_permListType34 = CollectionsKt.listOf("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
            boolean kd_all34 = true;
            for (Object m : kd_permListType34) {
                if (!isGranted((String) m)) {
                    kd_all34 = false;
                    break;
                }
            }

            kd_permList.add(new Pair<List<String>, Boolean>(kd_permListType34, kd_all34));
        }

        // From Android 11 all-files access is a group of its own, answered through
        // Environment.isExternalStorageManager inside isGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List kd_permListType30 = CollectionsKt.listOf("android.permission.MANAGE_EXTERNAL_STORAGE");
            boolean kd_all30 = isGranted("android.permission.MANAGE_EXTERNAL_STORAGE");
            kd_permList.add(new Pair<List<String>, Boolean>(kd_permListType30, kd_all30));
        }

        // media store access is granted if any permission group is granted
        boolean anyGranted = false;
        for (Object m : kd_permList) {
            if ((Boolean) ((Pair<List<String>, Boolean>) m).getSecond()) {
                anyGranted = true;
                break;
            }
        }

        // The event is pushed only when the answer differs from the current summary, so repeated
        // calls with an unchanged state push nothing. It happens before any throw, so a denial is
        // recorded even when the caller gets an exception.
        boolean curGltg = eventManager.getCurrentEventSummary().getMediaStorePermissionGranted().getValue();
        if (curGltg != anyGranted) {
            eventManager.pushEvent(new InternalEvent.MediaStorePermissionGrantedEvent(anyGranted));
        }

        if (!anyGranted) {
            List<String> kd_deniedPerms = new ArrayList<>();
            // Here no group is granted, so every group is collected; for example, on Android 14
            // the denied list is READ_EXTERNAL_STORAGE, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO,
            // READ_MEDIA_VISUAL_USER_SELECTED, MANAGE_EXTERNAL_STORAGE, in group insertion order.
            List kd_deniedPermListTypes = new ArrayList<>();
            for (Object m : kd_permList) {
                if (!((Boolean) ((Pair<List<String>, Boolean>) m).getSecond())) {
                    kd_deniedPermListTypes.add(m);
                }
            }

            Iterator it = kd_deniedPermListTypes.iterator();
            while (it.hasNext()) {
                // toCollection appends each group's names to the same flat list.
                CollectionsKt.toCollection(
                        (Iterable<? extends String>) ((Pair<List<String>, Boolean>) it.next()).getFirst(),
                        kd_deniedPerms
                );
            }

            Object result;
            if (onPermissionDenied != null) {
                result = onPermissionDenied.invoke();
            } else {
                result = null;
            }
            throw new PermissionsNotGrantedException(kd_deniedPerms, String.valueOf(result));
        }
    }

    /**
     * Unlisted permission names always answer false, so check and atLeastOne treat them as denied.
     */
    @Override // com.evsatro.sdk.photos.impl.utils.permission.PermissionManager
    public boolean isGranted(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        switch (permission) {
            // All-files access is not a runtime grant; it is read from
            // Environment.isExternalStorageManager on Android 11 and later, and is false on
            // earlier versions.
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                boolean check_mes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager() : false;
                return check_mes;

            // Write access counts below Android 10, and on Android 10 itself only while the app
            // runs with legacy external storage; from Android 11 it is always false.
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                boolean check_wes;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    check_wes = isPermissionGranted(this, permission);
                } else check_wes = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                        && Environment.isExternalStorageLegacy()
                        && isPermissionGranted(this, permission);
                return check_wes;

            // Media location access is a runtime permission only from Android 10, so earlier
            // versions answer false.
            case "android.permission.ACCESS_MEDIA_LOCATION":
                boolean check_aml;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    check_aml = false;
                } else check_aml = isPermissionGranted(this, permission);
                return check_aml;

            case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED":
            case "android.permission.INTERNET":
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.READ_MEDIA_IMAGES":
            case "android.permission.ACCESS_NETWORK_STATE":
            case "android.permission.READ_MEDIA_VIDEO":
                return isPermissionGranted(this, permission);

            default: return false;
        }
    }

    /**
     * True only on Android 14 or later when the user granted access to selected media alone,
     * holding the partial-selection permission without full image or video access.
     */
    @Override // com.evsatro.sdk.photos.impl.utils.permission.PermissionManager
    public boolean isReadMediaVisualUserSelectedOnly() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                && !isGranted("android.permission.READ_MEDIA_IMAGES")
                && !isGranted("android.permission.READ_MEDIA_VIDEO");
    }

    /**
     * Collects every denied name in input order, keeping duplicates; an empty list or a fully
     * granted one returns normally.
     */
    @Override // com.evsatro.sdk.photos.impl.utils.permission.PermissionManager
    public void check(List<String> permissions, Function0<Unit> onPermissionsDenied) throws PermissionsNotGrantedException {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        List deniedPermissions = new ArrayList<String>();
        Iterator<String> it = permissions.iterator();
        while (it.hasNext()) {
            String permission = it.next();
            boolean granted = isGranted(permission);
            if (granted) continue;
            deniedPermissions.add(permission);
        }
        if (!deniedPermissions.isEmpty()) {
            Object result;
            if (onPermissionsDenied != null) {
                result = onPermissionsDenied.invoke();
            } else {
                result = null;
            }
            throw new PermissionsNotGrantedException(deniedPermissions, String.valueOf(result));
        }
    }
}
