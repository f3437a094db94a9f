/*
 * Wraps a bound function reference as a no-argument callback that runs onAlbumDeleted on its
 * receiver fragment.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnBackPressedFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * Throws ClassCastException unless the bound receiver is an AlbumContentFragment.
     */
    override fun invoke() {
        (this.receiver as AlbumContentFragment).onAlbumDeleted()
    }
}
