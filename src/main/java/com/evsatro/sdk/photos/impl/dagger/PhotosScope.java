/*
 * Dagger scope annotation kept at runtime. PhotosComponent carries it, so bindings with this scope
 * share one instance per component.
 */
package com.evsatro.sdk.photos.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PhotosScope {
}
