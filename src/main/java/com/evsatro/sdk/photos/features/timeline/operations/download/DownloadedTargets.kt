/*
 * Sealed base that lets DownloadStatus handle paths and URIs exhaustively.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download

sealed class DownloadedTargets
