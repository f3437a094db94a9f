/*
 * Runtime-retained javax.inject scope annotation, applied to DocumentWalletComponent to mark its
 * component-scoped bindings.
 */
package com.evsatro.sdk.documentwallet.impl.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface DocumentWalletScope {
}
