/*
 * Maps one String to another String: its input is a String, not a LocalNodeEntity.
 */
package com.evsatro.sdk.files.internal.mapper

interface NodeEntityToUrlMapper : Mapper<String, String>
