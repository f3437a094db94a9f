/*
 * Defines a closed set of internal events, four of which carry a Boolean flag.
 */
package com.evsatro.sdk.photos.impl.events.data

sealed interface InternalEvent {
  
  /**
   * Has no payload, so one shared instance serves every use.
   */
  data object PermanentErroneousPhotoReloadedEvent : InternalEvent
  data class LowCloudStorageEvent(val value: Boolean) : InternalEvent
  data class CertificatePiningFailedEvent(val value: Boolean) : InternalEvent
  data class TokenExpiredEvent(val value: Boolean) : InternalEvent
  data class MediaStorePermissionGrantedEvent(val value: Boolean) : InternalEvent
}
