/*
 * A javax.inject scope annotation, kept at run time, for scoped bindings.
 */
package com.evsatro.sdk.files.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface FilesScope {
}
