/*
 * Runtime-retained Dagger qualifier that separates this binding from other injected values of the
 * same type.
 */
package com.evsatro.sdk.core.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface IoDispatcher {
}
