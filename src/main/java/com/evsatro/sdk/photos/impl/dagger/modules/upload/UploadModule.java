/*
 * Declares the type bindings for the upload part of photos: UploadManager serves requests for
 * Uploader, and three analyzer implementations are each bound to the Analyzer type under
 * PhotosScope. Unlike the analyzers, the Uploader binding has no scope annotation.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.upload.UploadManager;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.Analyzer;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.ConnectAnalyzer;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.LibraryEventsAnalyzer;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.battery.BatteryAnalyzer;
import com.evsatro.sdk.photos.upload.Uploader;

public interface UploadModule {
    Uploader bind_UploadManager_To_Upload(UploadManager impl);

    @PhotosScope
    Analyzer bind_BatteryAnalyzer_To_Analyzer(BatteryAnalyzer impl);

    @PhotosScope
    Analyzer bind_ConnectAnalyzer_To_Analyzer(ConnectAnalyzer impl);

    @PhotosScope
    Analyzer bind_LibraryEventsAnalyzer_To_Analyzer(LibraryEventsAnalyzer impl);
}
