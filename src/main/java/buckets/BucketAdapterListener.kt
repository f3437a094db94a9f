package buckets

import com.evsatro.evsatro.ui.more.settings.bucket.BucketFragment

/** Lets the folder list reach its screen (the "upload all" switch follows the rows). */
class BucketAdapterListener(val fragment: BucketFragment)
