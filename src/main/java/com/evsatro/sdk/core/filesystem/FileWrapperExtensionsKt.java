/*
 * Copies an input stream into a FileWrapper's output stream and then closes both streams.
 */
package com.evsatro.sdk.core.filesystem;

import java.io.InputStream;
import java.io.OutputStream;

public final class FileWrapperExtensionsKt {
    public static final void writeData(FileWrapper fileWrapper, InputStream inputStream) {
        try {
            OutputStream outputStream = fileWrapper.outputStream();
            // Copies in 1024-byte chunks, so a 2500-byte input takes three writes of 1024, 1024
            // and 452 bytes.
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 only at end of stream, so the output is flushed only after
                    // the whole input has been copied.
                    if (read == -1) {
                        outputStream.flush();
                        return;
                    }
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                // Both streams are closed whether the copy finishes or throws, so the caller must
                // not reuse inputStream afterwards.
                inputStream.close();
                outputStream.close();
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, propagates as the original throwable without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
