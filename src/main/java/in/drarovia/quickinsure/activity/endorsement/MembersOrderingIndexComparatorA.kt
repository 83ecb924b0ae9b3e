/*
 * Orders members by ascending orderingIndex, so a member with index 1 sorts before one with 2.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.MembersAttribute

class MembersOrderingIndexComparatorA : Comparator<MembersAttribute> {
    /**
     * Equal indices give 0, so a stable sort keeps their existing order.
     */
    override fun compare(o1: MembersAttribute, o2: MembersAttribute): Int =
        compareValues(o1.orderingIndex, o2.orderingIndex)
}
