package com.evsatro.cloudikecontacts.core.tools;

/**
 * Thrown inside InternalDownloader when its InterruptedController reports a cancel. It is not an
 * IOException, so the read retry loop lets it through and the download stops.
 */
public final class DownloadCancelledException extends Exception {
    public DownloadCancelledException() {
        super("Download cancelled");
    }
}
