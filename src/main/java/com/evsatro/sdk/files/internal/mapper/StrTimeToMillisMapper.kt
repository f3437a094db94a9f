/*
 * Turns a time string into milliseconds as a Long, the direction opposite to
 * MillisToIsoTimeMapper.
 */
package com.evsatro.sdk.files.internal.mapper

interface StrTimeToMillisMapper : Mapper<String, Long>
