/*
 * Horizontal padding in pixels, read from app resources on first use.
 */
package com.evsatro.evsatro.ui.photos.albums

import com.evsatro.evsatro.App

val AlbumsAdapterHorizontalPadding by lazy { App.instance.resources.getDimensionPixelSize(2131165272) }
