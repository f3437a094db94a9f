/*
 * Computes checksum strings for content given as an Android Uri or a File, either whole or over a
 * byte range, and tests whether a checksum string is valid.
 */
package com.evsatro.sdk.core.crypto;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.Continuation;

public interface ChecksumCalculator {
    /**
     * Each calculate is a compiled Kotlin suspend function: the String result goes through the
     * Continuation, and the returned Object is either that String or the suspension marker.
     */
    Object calculate(Uri uri, Continuation<? super String> continuation);
    Object calculate(File file, Continuation<? super String> continuation);
    Object calculate(File file, long offset, long length, Continuation<? super String> continuation)
            throws FileNotFoundException, NoSuchAlgorithmException;
    Object calculate(Uri uri, long offset, long length, Continuation<? super String> continuation)
            throws FileNotFoundException, NoSuchAlgorithmException;
    boolean isChecksumValid(String checksum);
}
