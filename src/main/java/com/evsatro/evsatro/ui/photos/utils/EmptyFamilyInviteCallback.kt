/*
 * A no-argument callback that does nothing and returns Unit.
 */
package com.evsatro.evsatro.ui.photos.utils

internal val EmptyFamilyInviteCallback = {}
