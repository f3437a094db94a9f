/*
 * Launches the system folder picker with advanced storage shown and persistable write grants
 * requested, pauses app playback before the picker opens, and returns the chosen tree URI or null.
 */
package app.support2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import android.net.Uri;
import android.os.Build;

import com.evsatro.evsatro.App;

public final class OpenDocumentTreeContract extends ActivityResultContract<Uri, Uri> {
    @Override
    public final Intent createIntent(Context context, Uri uri) {
        Intent putExtra = new Intent("android.intent.action.OPEN_DOCUMENT_TREE").putExtra("android.content.extra.SHOW_ADVANCED", true).putExtra("android.content.extra.FANCY", true).addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The starting-folder extra is only added from Android O, and a null input falls back to
        // the primary Download folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (uri == null) {
                uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:Download");
            }
            putExtra.putExtra("android.provider.extra.INITIAL_URI", uri);
        }
        App.Companion.setPlaybackPaused(true);
        return putExtra;
    }


    @Override
    public final Uri parseResult(int resultCode, Intent intent) {
        // A cancel, or no intent, yields null rather than a URI.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return null;
        }
        return intent.getData();
    }
}
