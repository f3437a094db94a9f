/*
 * Qualifier that marks the photos-wide LoggerWrapper. CLASS retention keeps it in class files, but
 * runtime reflection cannot see it.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface PhotosLogger {
}
