package app.support2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.evsatro.evsatro.tool.PermissionUtils;

/**
 * Opens the all-files-access settings screen for a fixed package name.
 */
public final class ManageAllFilesContract extends X7.k_2 {

    @Override
    public final Intent h(androidx.activity.a_2 context, Object obj) {
        kotlin.Unit unit = (kotlin.Unit) obj;
        P7.d_2.l("context", context);
        // That settings action only exists from API 30; on lower versions this throws
        // IllegalStateException.
        if (Build.VERSION.SDK_INT >= 30) {
            return new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:com.evsatro.vodafone"));
        }
        throw new IllegalStateException("Check failed.");
    }

    @Override
    public final Object w(int resultCode, Intent intent) {
        // The result code and intent are ignored; the result comes from checking the permission
        // again.
        return PermissionUtils.hasStoragePermission(false);
    }
}
