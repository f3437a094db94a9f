/*
 * Answers every forced uploader policy request with ALL_MEDIA, whatever the id. It keeps no record
 * of registrations, so unregisterPolicy has nothing to release.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicy;
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider;

import javax.inject.Inject;

@PhotosScope
public final class ForcedUploaderPolicyProvider implements UploaderPolicyProvider {

    @Inject
    public ForcedUploaderPolicyProvider() {
    }

    @Override
    public UploaderPolicy registerAndGetPolicy(String id) {
        // A null id throws here before any policy is returned; unregisterPolicy checks its id the
        // same way.
        Intrinsics.checkNotNullParameter(id, "id");
        return UploaderPolicy.ALL_MEDIA;
    }

    @Override
    public void unregisterPolicy(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }
}
