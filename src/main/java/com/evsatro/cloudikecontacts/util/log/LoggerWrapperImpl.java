/*
 * Implements LoggerWrapper by forwarding each call to the matching level of Logger.main(). Kotlin
 * null checks run first and throw before anything is logged if the tag, the message or, for
 * errors, the throwable is null.
 */
package com.evsatro.cloudikecontacts.util.log;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.cloudikelog.Logger;

import javax.inject.Inject;

public final class LoggerWrapperImpl implements LoggerWrapper {
    /**
     * Has no dependencies, so Dagger can build it directly through LoggerWrapperImpl_Factory.
     */
    @Inject
    public LoggerWrapperImpl() {
    }

    @Override
    public void logV(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.main().v(tag, message);
    }

    @Override
    public void logI(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.main().i(tag, message);
    }

    @Override
    public void logW(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.main().w(tag, message);
    }

    @Override
    public void logE(String tag, String message, Throwable e) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(e, "e");
        Logger.main().e(tag, message, e);
    }
}
