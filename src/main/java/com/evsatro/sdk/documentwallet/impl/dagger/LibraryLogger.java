/*
 * Qualifier annotation with CLASS retention, so runtime reflection cannot see it.
 */
package com.evsatro.sdk.documentwallet.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface LibraryLogger {
}
