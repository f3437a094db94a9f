/*
 * Declares an empty interface with no members in this package.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.albums;

public interface AlbumsModule {

}
