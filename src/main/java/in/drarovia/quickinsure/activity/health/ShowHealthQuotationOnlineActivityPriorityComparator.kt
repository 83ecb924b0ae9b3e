/*
 * Orders nested quotation lists by the priority of the first VendorQuotation inside each outer
 * list's first inner list.
 */
package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import java.util.ArrayList
import java.util.Comparator

class ShowHealthQuotationOnlineActivityPriorityComparator : Comparator<Any> {

    override fun compare(objl: Any, obj2: Any): Int {
        val firstQuotationsList = (obj2 as ArrayList<*>).firstOrNull() as ArrayList<*>?
        val firstPriority =
            if (firstQuotationsList != null) {
                (firstQuotationsList.firstOrNull() as VendorQuotation?)?.priority
            } else null
        val secondQuotationsList = (objl as ArrayList<*>).firstOrNull() as ArrayList<*>?
        val secondPriority =
            if (secondQuotationsList != null) {
                (secondQuotationsList.firstOrNull() as VendorQuotation?)?.priority
            } else null
        // The arguments are swapped, so the order is descending: priorities 3 and 7 give
        // compareValues(7, 3) > 0, putting 7 first. A missing list or quotation counts as null,
        // which sorts last.
        return compareValues(firstPriority, secondPriority)
    }
}
