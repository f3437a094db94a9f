/*
 * Declares the photo library repository as Kotlin suspend functions: fetch loads media nodes, and
 * delete removes one local media file and reports a DeleteStatus.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.repository;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.cleaner.impl.data.DeleteStatus;
import com.evsatro.sdk.cleaner.impl.data.LocalMediaFileDto;
import com.evsatro.sdk.cleaner.impl.data.MediaNodeDto;

import java.util.List;

public interface LibraryPhotoRepository {

    Object fetch(Continuation<? super List<MediaNodeDto>> continuation);

    Object delete(LocalMediaFileDto localMediaFileDto, Continuation<? super DeleteStatus> continuation);
}
