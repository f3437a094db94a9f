/*
 * Caches a document's stream as a file named after its id, inside a temp directory that is
 * resolved lazily. If a non-empty, readable copy already exists, it is returned instead of copying
 * again.
 */
package com.evsatro.evsatro.ui.docs.utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class DocsFileUtils {

    /**
     * Resolved on first use only, so every call shares one path.
     */
    public static final Lazy tmpDirPath = LazyKt.lazy(() -> DocsTmpDirPathKt.getTmpDirPath());

    /**
     * Copies the stream into the temp directory, reusing an already cached readable copy.
     * The stream is always closed.
     */
    public static File cacheDocument(InputStream is, long documentId) {
        File outputBin = new File((String) tmpDirPath.getValue());
        // When the directory is missing, it is created and no cache lookup is done, because
        // nothing can be cached yet.
        if (!outputBin.exists()) {
            outputBin.mkdir();
        } else {
            File file = new File(tmpDirPath.getValue() + "/documentId" + documentId);
            // A zero-length or unreadable file counts as absent and is overwritten below.
            if (file.exists() && file.length() > 0 && file.canRead()) {
                CloseableKt.closeFinally(is, null);
                return file;
            }
        }
        outputBin = new File((String) tmpDirPath.getValue() + "/documentId" + documentId);
        try {
            FileOutputStream out = new FileOutputStream(outputBin);
            try {
                ByteStreamsKt.copyTo(is, out, 8192);
            } catch (Throwable copyError) {
                CloseableKt.closeFinally(out, copyError);
                throw copyError;
            }
            CloseableKt.closeFinally(out, null);
        } catch (Throwable error) {
            // The partial file is removed so that the length check above cannot return it later.
            outputBin.delete();
            CloseableKt.closeFinally(is, error);
            // Rethrows the original throwable unchanged, whether checked or not. The throw keyword
            // only satisfies the compiler.
            throw sneakyThrow(error);
        }
        CloseableKt.closeFinally(is, null);
        // The copy is kept for the life of the JVM and registered for deletion at normal exit.
        outputBin.deleteOnExit();

        return outputBin;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
