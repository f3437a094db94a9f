/*
 * Binds LoggerWrapper to LoggerWrapperImpl, keeping one logger instance per ContactScope
 * component.
 */
package com.evsatro.cloudikecontacts.di.modules;

import com.evsatro.cloudikecontacts.di.ContactScope;
import com.evsatro.cloudikecontacts.util.log.LoggerWrapper;
import com.evsatro.cloudikecontacts.util.log.LoggerWrapperImpl;

public interface UtilModule {
    @ContactScope
    LoggerWrapper bindLogger(final LoggerWrapperImpl p0);
}
