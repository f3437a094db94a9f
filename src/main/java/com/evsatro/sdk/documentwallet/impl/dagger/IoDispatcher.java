/*
 * Qualifier distinguishing same-typed bindings; retained in class files, not at runtime.
 */
package com.evsatro.sdk.documentwallet.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface IoDispatcher {
}
