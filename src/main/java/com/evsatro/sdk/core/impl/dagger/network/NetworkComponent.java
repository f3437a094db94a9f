/*
 * Defines a Dagger qualifier annotation named NetworkComponent that is retained at runtime.
 */
package com.evsatro.sdk.core.impl.dagger.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * As a qualifier, it separates bindings of the same type; RUNTIME retention keeps it visible to
 * reflection.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkComponent {
}
