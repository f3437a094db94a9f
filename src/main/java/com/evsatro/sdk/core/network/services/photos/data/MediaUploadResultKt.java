/*
 * A holder class that declares no members, so it offers nothing callable.
 */
package com.evsatro.sdk.core.network.services.photos.data;

public final class MediaUploadResultKt {
}
