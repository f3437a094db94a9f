/*
 * Receives activity results for a documents fragment, and index chooses how each result is read.
 * Indexes 0 and 1 take a list of URIs. That list goes to B3.d_2.l when the fragment is a
 * DocsCreateTypeFragment; otherwise it goes, with the fragment's document type, to an upload task
 * through w0_2.x. Any other index takes a single folder Uri.
 */
package com.evsatro.evsatro.ui.docs;

import H9.r_2;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.evsatro.evsatro.ui.docs.types.create.DocsCreateTypeFragment;
import com.evsatro.sdk.documentwallet.document.data.DocumentType;

import ea.w0_2;

import java.util.Collection;
import java.util.List;

import lc.U_2;

public final class DocsResultCallback implements ActivityResultCallback {
    /**
     * 0 and 1 expect a List result and behave the same; every other value expects one Uri.
     */
    public final int index;
    public final DocsOpBaseFragment fragment;

    public DocsResultCallback(DocsOpBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        U_2 dispatcher = U_2.X;

        switch (index) {
            case 0: {
                List uris = (List) result;
                // An empty list skips all work.
                if (!((Collection) uris).isEmpty()) {
                    if (fragment instanceof DocsCreateTypeFragment) {
                        B3.d_2.l(uris);
                    } else {
                        DocumentType type = fragment.getDocumentType();
                        w0_2.x(dispatcher, null, null, new DocsOpBaseFragment$uploadDocuments$1(fragment, uris, type, null), 3);
                    }
                }
                break;
            }
            case 1: {
                List uris = (List) result;
                if (!((Collection) uris).isEmpty()) {
                    if (fragment instanceof DocsCreateTypeFragment) {
                        B3.d_2.l(uris);
                    } else {
                        DocumentType type = fragment.getDocumentType();
                        w0_2.x(dispatcher, null, null, new DocsOpBaseFragment$uploadDocuments$1(fragment, uris, type, null), 3);
                    }
                }
                break;
            }
            default: {
                Uri uri = (Uri) result;
                // A null Uri skips both the grant and the folder step.
                if (uri != null) {
                    // Flag 2 is Intent.FLAG_GRANT_WRITE_URI_PERMISSION, so write access to the
                    // chosen folder is kept beyond this session before the folder task is handed
                    // to r_2.m of the fragment.
                    fragment.Y().getContentResolver().takePersistableUriPermission(uri, 2);
                    r_2.m(fragment).a(new DocsOpBaseFragment$selectLocalFolderToDownload$1$1(fragment, uri, null));
                }
                break;
            }
        }
    }
}
