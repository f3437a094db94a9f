/*
 * Assigns each registered uploader id a policy of photos only, photos then videos, or all media.
 * It stores the last choice per id, so later calls can count how many uploaders already take all
 * media.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto

import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator
import com.evsatro.sdk.photos.impl.upload.ExtensionsKt.isVideoUploadEnabled
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicy
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider
import com.evsatro.sdk.photos.impl.upload.ExtensionsKt.videoUploadPriority
import javax.inject.Inject
import kotlin.random.Random

@PhotosScope
internal class AutoUploaderPolicyProvider @Inject constructor(
    private val configurator: UploaderConfigurator,
) : UploaderPolicyProvider {

    private val random by lazy { Random(System.currentTimeMillis()) }
    private val policyBuffer = mutableMapOf<String, UploaderPolicy>()

    // Picks a policy for the uploader, weighting video uploads by the configured priority.
    @Synchronized
    override fun registerAndGetPolicy(id: String): UploaderPolicy {
        val currentPolicy = policyBuffer[id]
        // Includes this id's own earlier entry, so an id already holding ALL_MEDIA sees at least
        // 1.
        val videoRunners = policyBuffer.values.count { it == UploaderPolicy.ALL_MEDIA }
        val isVideoEnable = isVideoUploadEnabled(configurator)
        val videoPriority = videoUploadPriority(configurator)
        val policy = when {
            !isVideoEnable -> UploaderPolicy.PHOTOS_ONLY
            // Keeps ALL_MEDIA only while this id is its sole holder; with two holders it rerolls.
            videoRunners <= 1 && currentPolicy == UploaderPolicy.ALL_MEDIA -> UploaderPolicy.ALL_MEDIA
            videoPriority == 0f && videoRunners == 1 && currentPolicy != UploaderPolicy.ALL_MEDIA -> {
                UploaderPolicy.PHOTOS_THEN_VIDEOS
            }
            // nextFloat is in [0, 1): with priority 0.3, a roll of 0.25 gives ALL_MEDIA and 0.6
            // gives PHOTOS_THEN_VIDEOS.
            random.nextFloat() <= videoPriority -> UploaderPolicy.ALL_MEDIA
            else -> UploaderPolicy.PHOTOS_THEN_VIDEOS
        }
        policyBuffer[id] = policy
        return policy
    }

    @Synchronized
    override fun unregisterPolicy(id: String) {
        // Removing the entry lowers the ALL_MEDIA count that later registrations see.
        policyBuffer.remove(id)
    }
}
