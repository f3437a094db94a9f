/*
 * Dagger scope annotation: a binding annotated with it gets one instance per CoreScope component.
 */
package com.evsatro.sdk.core.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface CoreScope {
}
