package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import java.util.ArrayList
import java.util.Comparator
import app.util4.s_2

class ShowHealthQuotationOnlineActivityPriorityComparator : Comparator<Any> {

    /**
     * The arguments are swapped, with obj2's priority first, so the order is by descending
     * priority. Null priorities count as smallest and therefore sort last.
     */
    override fun compare(objl: Any, obj2: Any): Int {
        val firstQuotationsList = s_2.W(obj2 as ArrayList<*>) as ArrayList<*>?
        val firstPriority =
            if (firstQuotationsList != null) {
                (s_2.W(firstQuotationsList) as VendorQuotation?)?.priority
            } else null
        val secondQuotationsList = s_2.W(objl as ArrayList<*>) as ArrayList<*>?
        val secondPriority =
            if (secondQuotationsList != null) {
                (s_2.W(secondQuotationsList) as VendorQuotation?)?.priority
            } else null
        return compareValues(firstPriority, secondPriority)
    }
}
