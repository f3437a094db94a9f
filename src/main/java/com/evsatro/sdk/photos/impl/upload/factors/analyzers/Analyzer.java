package com.evsatro.sdk.photos.impl.upload.factors.analyzers;

import kotlinx.coroutines.flow.Flow;

public interface Analyzer {
    /**
     * Returns a raw Flow, so this interface gives callers no element type.
     */
    Flow analyze();
}
