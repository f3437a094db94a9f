/*
 * Qualifier annotation with CLASS retention: it is recorded in class files but cannot be read by
 * runtime reflection.
 */
package com.evsatro.sdk.photos.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface IoDispatcher {
}
