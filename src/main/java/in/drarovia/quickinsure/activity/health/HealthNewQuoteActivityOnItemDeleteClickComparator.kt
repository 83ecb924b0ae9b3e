/*
 * Sorts HealthMember items by ascending priority; an argument that is not a HealthMember makes the
 * cast throw ClassCastException.
 */
package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.HealthMember
import java.util.Comparator

class HealthNewQuoteActivityOnItemDeleteClickComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as HealthMember).priority, (b as HealthMember).priority)
}
