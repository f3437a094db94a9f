/*
 * Qualifier annotation, kept in class files but not at runtime, that tags FAMILY uploader
 * bindings.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface FamilyUploader {
}
