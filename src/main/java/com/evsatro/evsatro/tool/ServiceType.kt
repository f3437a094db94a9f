package com.evsatro.evsatro.tool

/** Which mobile services the device has; the push token is registered for that platform. */
enum class ServiceType {
    GOOGLE_SERVICES,
    HUAWEI_SERVICES,
    UNDEFINED_SERVICES,
}
