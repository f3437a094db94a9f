/*
 * Builds a multi-select document picker from a GetFilesInfo, pauses app playback before it opens,
 * and turns the result into a list of URIs. createIntent uses the info's main MIME type and, when
 * given, its list of accepted types, while parseResult merges the single data URI with the clip
 * items.
 */
package app.support2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.evsatro.evsatro.App;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class OpenMultipleDocumentsContract extends ActivityResultContract<GetFilesInfo, List<Uri>> {
    @Override
    public final Intent createIntent(Context context, GetFilesInfo getFilesInfo) {
        Intent putExtra = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType(getFilesInfo.getMimeType()).putExtra("android.intent.extra.ALLOW_MULTIPLE", true).putExtra("android.content.extra.SHOW_ADVANCED", true).putExtra("android.content.extra.FANCY", true).putExtra("android.content.extra.SHOW_FILESIZE", true).addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String[] mimeTypes = getFilesInfo.getMimeTypes();
        // An absent or empty type list adds no extra, which leaves the main type as the only
        // filter.
        if (!(mimeTypes == null || mimeTypes.length == 0)) {
            putExtra.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        }
        App.Companion.setPlaybackPaused(true);
        return putExtra;
    }

    @Override
    public final SynchronousResult<List<Uri>> getSynchronousResult(Context context, GetFilesInfo getFilesInfo) {
        // Null means there is no shortcut result, so the picker is always launched.
        return null;
    }

    @Override
    public final List<Uri> parseResult(int resultCode, Intent intent) {
        // A cancel or a missing intent gives an empty list, never null. Otherwise the single
        // result and every clip item are returned once each, in order.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return new ArrayList<>();
        }
        // Insertion-ordered set, so data A with clip items A and B gives [A, B].
        LinkedHashSet<Uri> uris = new LinkedHashSet<>();
        if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        if (intent.getClipData() != null) {
            for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                Uri uri = intent.getClipData().getItemAt(i).getUri();
                // Clip items without a URI are skipped.
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        // Copied into a new mutable list.
        return new ArrayList<>(uris);
    }
}
