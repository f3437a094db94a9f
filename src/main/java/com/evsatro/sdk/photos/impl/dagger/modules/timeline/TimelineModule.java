/*
 * Declares an empty interface that carries no methods or bindings.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

public interface TimelineModule {

}
