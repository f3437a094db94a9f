package com.evsatro.cloudikecontacts.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per ContactComponent.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ContactScope {
}
