/*
 * Empty interface with no members, so it declares nothing for other code to call.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module.generic;

public interface GenericCleanerModule {
}
