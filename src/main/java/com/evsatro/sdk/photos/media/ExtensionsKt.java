/*
 * Empty class in the media package that declares no members.
 */
package com.evsatro.sdk.photos.media;

public final class ExtensionsKt {
}
