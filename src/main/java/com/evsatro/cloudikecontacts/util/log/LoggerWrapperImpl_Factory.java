/*
 * Dagger factory for LoggerWrapperImpl. create returns one shared factory, which the holder class
 * initialises lazily on first use, while get builds a new LoggerWrapperImpl on every call.
 */
package com.evsatro.cloudikecontacts.util.log;

import dagger.internal.Factory;

public final class LoggerWrapperImpl_Factory implements Factory {

    public static final class InstanceHolder {

        private static final LoggerWrapperImpl_Factory INSTANCE = new LoggerWrapperImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static LoggerWrapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LoggerWrapperImpl newInstance() {
        return new LoggerWrapperImpl();
    }

    @Override
    public LoggerWrapperImpl get() {
        return newInstance();
    }
}
