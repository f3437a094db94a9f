/*
 * Builds MediaUploader instances from seven providers: an Android Context, the network component
 * provider, a parameters builder, and four helpers for balancing keys, operation ids, upload ids
 * and upload URLs. Each get call resolves all seven providers in the fixed order used by the
 * constructor. It passes the results to newInstance, which forwards them positionally to the
 * MediaUploader constructor. The static create method only stores the providers, so no dependency
 * is requested until get runs.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media;

import android.content.Context;

import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.BalancingKeyGenerator;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.OperationIdGenerator;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.ParametersBuilder;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.UploadIdGenerator;
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.UploadUrlBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MediaUploader_Factory implements Factory<MediaUploader> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkComponentProvider> componentProvider;

  private final Provider<ParametersBuilder> parametersBuilderProvider;

  private final Provider<BalancingKeyGenerator> balancingKeyGeneratorProvider;

  private final Provider<OperationIdGenerator> operationIdGeneratorProvider;

  private final Provider<UploadIdGenerator> uploadIdGeneratorProvider;

  private final Provider<UploadUrlBuilder> uploadUrlBuilderProvider;

  /**
   * Keeps the providers without calling them, so building the factory never triggers the creation
   * of any dependency.
   */
  public MediaUploader_Factory(Provider<Context> contextProvider,
      Provider<NetworkComponentProvider> componentProvider,
      Provider<ParametersBuilder> parametersBuilderProvider,
      Provider<BalancingKeyGenerator> balancingKeyGeneratorProvider,
      Provider<OperationIdGenerator> operationIdGeneratorProvider,
      Provider<UploadIdGenerator> uploadIdGeneratorProvider,
      Provider<UploadUrlBuilder> uploadUrlBuilderProvider) {
    this.contextProvider = contextProvider;
    this.componentProvider = componentProvider;
    this.parametersBuilderProvider = parametersBuilderProvider;
    this.balancingKeyGeneratorProvider = balancingKeyGeneratorProvider;
    this.operationIdGeneratorProvider = operationIdGeneratorProvider;
    this.uploadIdGeneratorProvider = uploadIdGeneratorProvider;
    this.uploadUrlBuilderProvider = uploadUrlBuilderProvider;
  }

  /**
   * Every call yields a new MediaUploader with freshly resolved dependencies. The helpers are new
   * instances each time only if their bindings are unscoped.
   */
  @Override
  public MediaUploader get() {
    return newInstance(contextProvider.get(), componentProvider.get(), parametersBuilderProvider.get(), balancingKeyGeneratorProvider.get(), operationIdGeneratorProvider.get(), uploadIdGeneratorProvider.get(), uploadUrlBuilderProvider.get());
  }

  public static MediaUploader_Factory create(Provider<Context> contextProvider,
      Provider<NetworkComponentProvider> componentProvider,
      Provider<ParametersBuilder> parametersBuilderProvider,
      Provider<BalancingKeyGenerator> balancingKeyGeneratorProvider,
      Provider<OperationIdGenerator> operationIdGeneratorProvider,
      Provider<UploadIdGenerator> uploadIdGeneratorProvider,
      Provider<UploadUrlBuilder> uploadUrlBuilderProvider) {
    return new MediaUploader_Factory(contextProvider, componentProvider, parametersBuilderProvider, balancingKeyGeneratorProvider, operationIdGeneratorProvider, uploadIdGeneratorProvider, uploadUrlBuilderProvider);
  }

  /**
   * Arguments are passed by position, so adding or reordering a dependency means updating this
   * signature, get, create and the constructor together. The seven parameter types are all
   * distinct, so mixing two of them up fails to compile.
   */
  public static MediaUploader newInstance(Context context,
      NetworkComponentProvider componentProvider, ParametersBuilder parametersBuilder,
      BalancingKeyGenerator balancingKeyGenerator, OperationIdGenerator operationIdGenerator,
      UploadIdGenerator uploadIdGenerator, UploadUrlBuilder uploadUrlBuilder) {
    return new MediaUploader(context, componentProvider, parametersBuilder, balancingKeyGenerator, operationIdGenerator, uploadIdGenerator, uploadUrlBuilder);
  }
}
