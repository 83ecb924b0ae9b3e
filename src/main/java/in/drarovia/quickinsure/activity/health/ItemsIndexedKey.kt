/*
 * Builds grid item keys by passing each index and its item to key.
 */
package `in`.drarovia.quickinsure.activity.health

class ItemsIndexedKey(private val key: (Int, Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(p1: Int) = key(p1, items[p1])
}
