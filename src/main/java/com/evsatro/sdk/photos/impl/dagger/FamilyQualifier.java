/*
 * Dagger qualifier that separates family bindings from unqualified bindings of the same type; it
 * is kept at runtime.
 */
package com.evsatro.sdk.photos.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FamilyQualifier {
}
