/*
 * Qualifier annotation separating bindings of one type; not kept for runtime.
 */
package com.evsatro.sdk.documentwallet.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface UploadDocument {
}
