/*
 * Opens a URI in an external viewer, with a MIME type derived from the URI and with read and write
 * grants, and reads one URI back from the result.
 */
package app.support2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import androidx.activity.result.contract.ActivityResultContract;

import i6.c_2;

public final class OpenUriContract extends ActivityResultContract<Uri, Uri> {
    @Override
    public final Intent createIntent(Context context, Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "input");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, UiExtensionsKt.getMimeType(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    @Override
    public final Uri parseResult(int resultCode, Intent intent) {
        Uri uri = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            try {
                // Takes the first element of what c_2.f gives for the intent; an empty result or
                // any throwable leaves null, as a cancel does.
                uri = kotlin.collections.CollectionsKt.firstOrNull(c_2.f(intent));
            } catch (Throwable unused) {
            }
        }
        return uri;
    }
}
