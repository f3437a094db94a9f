// Forwards to androidx.documentfile.provider.DocumentFile: e(context, uri) = DocumentFile.fromTreeUri(context, uri).
package e2;

import android.content.Context;
import android.net.Uri;
import androidx.documentfile.provider.DocumentFile;

public final class a_2 {
    private a_2() {
    }

    public static DocumentFile e(Context context, Uri treeUri) {
        return DocumentFile.fromTreeUri(context, treeUri);
    }
}
