package buckets

import com.evsatro.sdk.photos.features.buckets.data.BucketItem
import io.reactivex.disposables.Disposable

/**
 * A device folder on the auto-upload folders screen: the bucket, whether it is to be uploaded
 * (the switch's own copy of the flag) and the request that sends a changed flag, while one runs.
 */
class BucketEntry {
    lateinit var item: BucketItem
    var enabled: Boolean = false
    var job: Disposable? = null
}
