/*
 * Turns a time in milliseconds, given as a Long, into an ISO time string.
 */
package com.evsatro.sdk.files.internal.mapper

interface MillisToIsoTimeMapper : Mapper<Long, String>
