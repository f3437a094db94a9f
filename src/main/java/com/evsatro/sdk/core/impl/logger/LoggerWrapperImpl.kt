/*
 * Formats log messages with a prefix of bracketed chips and hands each one, in list order, to
 * every interceptor. All level methods funnel into log under one lock shared by every instance, so
 * no two messages from any of these loggers are delivered at the same time; createChild makes a
 * new instance that keeps the interceptors and adds chips.
 */
package com.evsatro.sdk.core.impl.logger

import com.evsatro.sdk.core.logger.LogInterceptor
import com.evsatro.sdk.core.logger.LogLevel
import com.evsatro.sdk.core.logger.LoggerWrapper

internal class LoggerWrapperImpl(
    private val interceptors: List<LogInterceptor>,
    private val chipsList: List<String>,
) : LoggerWrapper {

    override fun createChild(vararg chips: String): LoggerWrapper {
        // New chips go in front of the inherited ones: a child made with "net" from a logger
        // holding ["core"] gets ["net", "core"], so its messages read "[net] [core] text".
        val list = chips.toList() + chipsList
        // The same interceptor list is passed on, so parent and child deliver to the same
        // interceptors.
        return LoggerWrapperImpl(interceptors, list)
    }

    /**
     * The lock is held for the whole delivery, so an interceptor that blocks stalls logging from
     * every instance.
     */
    override fun logD(tag: String, message: String, secure: Boolean) = synchronized(lock) {
        log(
            level = LogLevel.Debug,
            secure = secure,
            tag = tag,
            message = message,
            tr = null,
        )
    }

    override fun logE(tag: String, message: String, secure: Boolean) = synchronized(lock) {
        log(
            level = LogLevel.Error,
            secure = secure,
            tag = tag,
            message = message,
            tr = null,
        )
    }

    override fun logI(tag: String, message: String, secure: Boolean) = synchronized(lock) {
        log(
            level = LogLevel.Info,
            secure = secure,
            tag = tag,
            message = message,
            tr = null,
        )
    }

    override fun logV(tag: String, message: String, secure: Boolean) = synchronized(lock) {
        log(
            level = LogLevel.Verbose,
            secure = secure,
            tag = tag,
            message = message,
            tr = null,
        )
    }

    override fun logW(tag: String, message: String, secure: Boolean) = synchronized(lock) {
        log(
            level = LogLevel.Warn,
            secure = secure,
            tag = tag,
            message = message,
            tr = null,
        )
    }

    /**
     * The throwable, null included, reaches the interceptors unchanged as tr.
     */
    override fun logE(tag: String, message: String, throwable: Throwable?, secure: Boolean) =
        synchronized(lock) {
            log(
                level = LogLevel.Error,
                secure = secure,
                tag = tag,
                message = message,
                tr = throwable,
            )
        }

    override fun logW(tag: String, message: String, throwable: Throwable?, secure: Boolean) =
        synchronized(lock) {
            log(
                level = LogLevel.Warn,
                secure = secure,
                tag = tag,
                message = message,
                tr = throwable,
            )
        }

    private fun createMessage(message: String): String {
        return buildString {
            chipsList.forEach {
                // Empty or whitespace-only chips add nothing; with no chips the message comes out
                // unchanged.
                if (!it.isBlank()) {
                    append("[$it] ")
                }
            }
            append(message)
        }
    }

    private fun log(level: LogLevel, secure: Boolean, tag: String, message: String, tr: Throwable?) =
        apply {
            // Formatted once before the loop so every interceptor receives the same text; the
            // secure flag is passed on untouched for the interceptors to act on.
            val msg = createMessage(message)
            interceptors.forEach {
                it.intercept(level, secure, tag, msg, tr)
            }
        }

    companion object {
        /**
         * Kept in the companion object so one lock serves all instances, children included.
         */
        private val lock = Any()
    }
}
