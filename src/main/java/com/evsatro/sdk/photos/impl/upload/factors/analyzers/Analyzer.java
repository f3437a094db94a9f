package com.evsatro.sdk.photos.impl.upload.factors.analyzers;

import com.evsatro.sdk.photos.upload.data.UploadFactor;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface Analyzer {
    /**
     * Each emission is the set of upload factors the analyzer currently sees.
     */
    Flow<List<UploadFactor>> analyze();
}
