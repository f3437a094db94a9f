package com.evsatro.sdk.core.exceptions

/**
 * This exception will be thrown if required permissions were not granted
 * @param[permissions] list of permissions that were not granted
 * @param[message] additional message
 */
class PermissionsNotGrantedException(
    val permissions: List<String> = emptyList(), message: String? = null
) : Exception(
    message?.let { "$it; + $permissions" } ?: "$permissions"
)
