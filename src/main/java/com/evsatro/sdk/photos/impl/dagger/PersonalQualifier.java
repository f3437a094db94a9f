/*
 * Qualifier annotation with SOURCE retention, so the compiler discards it and it never reaches
 * class files.
 */
package com.evsatro.sdk.photos.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.SOURCE)
public @interface PersonalQualifier {
}
