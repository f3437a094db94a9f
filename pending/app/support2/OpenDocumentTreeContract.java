package app.support2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.evsatro.evsatro.App;

/**
 * Opens the folder picker with a persistable grant (flag 64) and write access (flag 2).
 */
public final class OpenDocumentTreeContract extends X7.k_2 {
    @Override
    public final Intent h(androidx.activity.a_2 context, Object obj) {
        Uri uri = (Uri) obj;
        P7.d_2.l("context", context);
        Intent putExtra = new Intent("android.intent.action.OPEN_DOCUMENT_TREE").putExtra("android.content.extra.SHOW_ADVANCED", true).putExtra("android.content.extra.FANCY", true).addFlags(64).addFlags(2);
        P7.d_2.k("addFlags(...)", putExtra);
        // The initial-location extra only exists from API 26, so older versions start wherever the
        // picker chooses.
        if (Build.VERSION.SDK_INT >= 26) {
            if (uri == null) {
                // A null input opens the Download folder of primary storage.
                uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:Download");
            }
            putExtra.putExtra("android.provider.extra.INITIAL_URI", uri);
        }
        App.isPlaybackPaused = true;
        return putExtra;
    }

    @Override
    public final l4.f_2 q(androidx.activity.a_2 context, Object obj) {
        Uri uri = (Uri) obj;
        P7.d_2.l("context", context);
        return null;
    }

    @Override
    public final Object w(int resultCode, Intent intent) {
        // A cancel or a missing intent gives null; otherwise the result is the chosen tree URI.
        if (intent == null || resultCode != -1) {
            return null;
        }
        return intent.getData();
    }
}
