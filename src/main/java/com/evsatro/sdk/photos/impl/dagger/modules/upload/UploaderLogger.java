/*
 * Qualifier that keeps the upload logger apart from other LoggerWrapper bindings; CLASS retention
 * hides it from runtime reflection.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface UploaderLogger {
}
