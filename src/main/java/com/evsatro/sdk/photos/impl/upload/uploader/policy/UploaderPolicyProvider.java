/*
 * Looks up an UploaderPolicy by string key, with a matching unregister call.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.policy;

public interface UploaderPolicyProvider {
    UploaderPolicy registerAndGetPolicy(String key);

    void unregisterPolicy(String key);
}
