package com.evsatro.evsatro.ui.docs.utils;

import kotlin.Lazy;

import W1.h_2;

import ea.w0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class DocsFileUtils {

    public static final Lazy tmpDirPath = kotlin.a_2.c(DocsFileUtils$tmpDirPath$2.INSTANCE);

    /**
     * Copies the stream into the temp directory, reusing an already cached readable copy.
     * The stream is always closed.
     */
    public static File cacheDocument(InputStream is, long documentId) {
        File outputBin = new File((String) tmpDirPath.getValue());
        // A freshly created temp directory cannot hold a cached copy, so the cache lookup is
        // skipped.
        if (!outputBin.exists()) {
            outputBin.mkdir();
        } else {
            File file = new File(tmpDirPath.getValue() + "/documentId" + documentId);
            // An empty or unreadable file counts as a miss and is overwritten below.
            if (file.exists() && file.length() > 0 && file.canRead()) {
                return file;
            }
        }
        outputBin = new File((String) tmpDirPath.getValue() + "/documentId" + documentId);
        try {
            FileOutputStream out = new FileOutputStream(outputBin);
            try {
                w0_2.j(is, out, 8192);
            } catch (Throwable copyError) {
                h_2.n(out, copyError);
                throw copyError;
            }
            // The output is closed, with the copy error attached when one occurred, before the
            // input stream is closed.
            h_2.n(out, null);
        } catch (Throwable error) {
            h_2.n(is, error);
            // The rethrow keeps the original exception type without a throws clause.
            throw sneakyThrow(error);
        }
        h_2.n(is, null);
        // The copy is removed only when the JVM exits normally.
        outputBin.deleteOnExit();

        return outputBin;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
