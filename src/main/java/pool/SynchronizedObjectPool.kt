/*
 * Serializes each acquire and release on one private lock, so concurrent callers cannot
 * interleave.
 */
package pool

/**
 * A synchronized version of ObjectPool.
 */
class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {
    private val lock = Any()

    override fun release(instance: Any): Boolean = synchronized(lock) { super.release(instance) }
    override fun acquire(): Any? = synchronized(lock) { super.acquire() }
}
