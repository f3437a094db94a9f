package com.evsatro.sdk.photos.features.timeline.operations.download;

import P7.d_2;

import java.io.IOException;

/**
 * IOException that wraps either a cause or a message.
 */
public final class SaveFileException extends IOException {
    public SaveFileException(Throwable th) {
        super(th);
        d_2.l("cause", th);
    }

    public SaveFileException(String str) {
        super(str);
        d_2.l("message", str);
    }
}
