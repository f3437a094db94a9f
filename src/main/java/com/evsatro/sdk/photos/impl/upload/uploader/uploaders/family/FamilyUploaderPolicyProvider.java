package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family;

import P7.d_2;

import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicy;
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider;

import javax.inject.Inject;

@PhotosScope
public final class FamilyUploaderPolicyProvider implements UploaderPolicyProvider {

    @Inject
    public FamilyUploaderPolicyProvider() {
    }

    @Override
    public UploaderPolicy registerAndGetPolicy(String id) {
        d_2.l("id", id);
        return UploaderPolicy.ALL_MEDIA;
    }

    @Override
    public void unregisterPolicy(String id) {
        d_2.l("id", id);
    }
}
