/*
 * Provides a fixed-capacity stack pool. acquire pops the most recently released instance and
 * release pushes one while there is room. Mode 0 accepts any instance, and other modes first scan
 * the stored instances and throw if the same object is already there. The class holds no lock.
 */
package util.pool

import androidx.core.util.Pools

class SimplePool<T : Any>(maxPoolSize: Int, @JvmField val mode: Int) : Pools.Pool<T> {
    @JvmField
    val pool: Array<Any?>

    @JvmField
    var size: Int = 0

    init {
        // A zero or negative capacity throws before the array is allocated.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls<Any>(maxPoolSize)
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        when (mode) {
            0 -> {
                if (size > 0) {
                    // The top of the stack is at size - 1; for example, with size 3 this returns
                    // pool[2] and leaves size 2.
                    val lastPooledIndex = size - 1
                    val instance = pool[lastPooledIndex] as T?
                    pool[lastPooledIndex] = null
                    size = lastPooledIndex
                    return instance
                }
                return null
            }

            else -> {
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    val instance = pool[lastPooledIndex] as T
                    pool[lastPooledIndex] = null
                    size--
                    return instance
                }
                return null
            }
        }
    }

    override fun release(instance: T): Boolean {
        when (mode) {
            0 -> {
                // A full pool returns false and keeps nothing; with capacity 2 and size 2, the
                // instance is not stored.
                val isPooled: Boolean = if (size < pool.size) {
                    pool[size] = instance
                    size++
                    true
                } else {
                    false
                }
                return isPooled
            }

            else -> {
                // This mode refuses to pool the same instance twice
                for (i in 0 until size) {
                    // The check compares by identity, so equal but distinct objects can both be
                    // pooled; it costs one pass over the stored instances.
                    if (pool[i] === instance) {
                        throw IllegalStateException("Already in the pool!")
                    }
                }

                val isPooled: Boolean = if (size < pool.size) {
                    pool[size] = instance
                    size++
                    true
                } else {
                    false
                }
                return isPooled
            }
        }
    }

}
