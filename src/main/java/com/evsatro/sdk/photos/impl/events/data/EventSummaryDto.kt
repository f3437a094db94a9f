/*
 * Groups one instance of each of five internal event kinds into a single immutable value.
 */
package com.evsatro.sdk.photos.impl.events.data

/**
 * All five fields are required and non-null.
 */
data class EventSummaryDto(
  val tokenExpiredEvent: InternalEvent.TokenExpiredEvent,
  val certificatePiningFailedEvent: InternalEvent.CertificatePiningFailedEvent,
  val mediaStorePermissionGranted: InternalEvent.MediaStorePermissionGrantedEvent,
  val lowCloudStorageEvent: InternalEvent.LowCloudStorageEvent,
  val permanentErroneousPhotoReloadedEvent: InternalEvent.PermanentErroneousPhotoReloadedEvent
)
