/*
 * Keeps up to maxSize released objects in a fixed array used as a stack, so acquire returns the
 * most recently released one, or null when empty.
 */
package pool

import androidx.core.util.Pools.Pool

open class ObjectPool(maxSize: Int) : Pool<Any> {
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    private val items = arrayOfNulls<Any>(maxSize)
    private var count = 0

    private fun contains(o: Any?): Boolean {
        for (i in 0 until count) {
            if (items[i] === o) return true
        }
        return false
    }

    override fun release(instance: Any): Boolean {
        // The identity scan covers every stored item, so releasing the same instance twice throws
        // IllegalStateException; a full pool returns false instead.
        check(!contains(instance)) { "Already in the pool!" }
        if (count < items.size) {
            items[count++] = instance
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (count > 0) {
            val item = items[count - 1]
            items[--count] = null
            return item
        }
        return null
    }
}
