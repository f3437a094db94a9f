/*
 * Wraps a matcher as a CacheCheck that tests the referenced element, cast to CacheEntry, at a
 * fixed index.
 */
package app.cache.match

import app.cache.check.CacheCheck
import kotlin.jvm.internal.Ref

class CacheMatchCheck(
    val owner: CacheMatcher,
    val valueRef: Ref.ObjectRef<*>,
    val index: Int,
) : CacheCheck {

    override fun test(): Boolean = owner.matches(valueRef.element as CacheEntry, index)
}
