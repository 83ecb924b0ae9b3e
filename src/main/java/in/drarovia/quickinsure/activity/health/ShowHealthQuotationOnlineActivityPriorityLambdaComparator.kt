/*
 * Orders flat quotation lists by the priority of each list's first VendorQuotation, highest first;
 * empty lists and null priorities go last.
 */
package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import java.util.ArrayList
import java.util.Comparator

class ShowHealthQuotationOnlineActivityPriorityLambdaComparator : Comparator<Any> {

    override fun compare(objl: Any, obj2: Any): Int {
        val firstPriority = ((obj2 as ArrayList<*>).firstOrNull() as VendorQuotation?)?.priority
        val secondPriority = ((objl as ArrayList<*>).firstOrNull() as VendorQuotation?)?.priority
        return compareValues(firstPriority, secondPriority)
    }
}
