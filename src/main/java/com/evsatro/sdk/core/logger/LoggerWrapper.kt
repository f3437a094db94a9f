/*
 * Declares a leveled logging contract (verbose, debug, info, warn, error) in which every call
 * returns a LoggerWrapper, so calls can be chained; warn and error also accept a nullable
 * Throwable.
 */
package com.evsatro.sdk.core.logger

interface LoggerWrapper {
    /**
     * Accepts any number of names, including none; how they are combined is up to implementations.
     */
    fun createChild(vararg names: String): LoggerWrapper

    fun logV(tag: String, message: String, initialize: Boolean = false): LoggerWrapper
    fun logD(tag: String, message: String, initialize: Boolean = false): LoggerWrapper
    fun logI(tag: String, message: String, initialize: Boolean = false): LoggerWrapper
    fun logW(tag: String, message: String, initialize: Boolean = false): LoggerWrapper
    fun logW(
        tag: String, message: String, throwable: Throwable?,
        initialize: Boolean = false
    ): LoggerWrapper

    fun logE(tag: String, message: String, initialize: Boolean = false): LoggerWrapper
    fun logE(
        tag: String,
        message: String,
        throwable: Throwable?,
        initialize: Boolean = false
    ): LoggerWrapper

}
