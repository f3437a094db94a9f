/*
 * A javax.inject qualifier, class-retained, choosing between bindings that share one type.
 */
package com.evsatro.sdk.files.internal.di.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.CLASS)
@Qualifier
public @interface Rfc1123DateTimeMapper {
}
