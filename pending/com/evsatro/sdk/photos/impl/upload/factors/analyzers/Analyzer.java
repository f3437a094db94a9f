package com.evsatro.sdk.photos.impl.upload.factors.analyzers;

import flow.Flow;

public interface Analyzer {
    /**
     * Returns a raw Flow, so this interface gives callers no element type.
     */
    Flow analyze();
}
