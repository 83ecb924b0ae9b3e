package `in`.drarovia.quickinsure.activity.health

// The first item gets its own content type since it also hosts the promotion banner
class ItemsIndexedContentType(private val items: List<*>) : (Int) -> Any {
    /**
     * Yields 1 for index 0 and 0 otherwise. An out-of-range index throws.
     */
    override fun invoke(p1: Int) = items[p1].let {
        if (p1 == 0) 1
        else 0
    }
}
