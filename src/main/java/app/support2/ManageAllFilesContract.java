/*
 * Opens the system screen for granting all-files access to a fixed package, then reports whether
 * storage permission is held, whatever the result code.
 */
package app.support2;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import android.net.Uri;
import android.os.Build;

import com.evsatro.evsatro.tool.PermissionUtils;

public final class ManageAllFilesContract extends ActivityResultContract<kotlin.Unit, Boolean> {

    @Override
    public final Intent createIntent(Context context, kotlin.Unit unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:com.evsatro.vodafone"));
        }
        // Below Android R no intent is built, so callers must check the version before launching.
        throw new IllegalStateException("Check failed.");
    }

    @Override
    public final Boolean parseResult(int resultCode, Intent intent) {
        return PermissionUtils.hasStoragePermission(false);
    }
}
