/*
 * Creates ServicePhotoUploadImpl from one MediaUploader provider. get resolves the provider and
 * passes the uploader to newInstance, while create only wraps the provider.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload;

import com.evsatro.sdk.core.impl.network.services.photos.upload.media.MediaUploader;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServicePhotoUploadImpl_Factory implements Factory<ServicePhotoUploadImpl> {
  private final Provider<MediaUploader> mediaUploaderProvider;

  public ServicePhotoUploadImpl_Factory(Provider<MediaUploader> mediaUploaderProvider) {
    this.mediaUploaderProvider = mediaUploaderProvider;
  }

  @Override
  public ServicePhotoUploadImpl get() {
    return newInstance(mediaUploaderProvider.get());
  }

  public static ServicePhotoUploadImpl_Factory create(Provider<MediaUploader> mediaUploaderProvider) {
    return new ServicePhotoUploadImpl_Factory(mediaUploaderProvider);
  }

  /**
   * Builds the service from an uploader that is already in hand, skipping the provider.
   */
  public static ServicePhotoUploadImpl newInstance(MediaUploader mediaUploader) {
    return new ServicePhotoUploadImpl(mediaUploader);
  }
}
