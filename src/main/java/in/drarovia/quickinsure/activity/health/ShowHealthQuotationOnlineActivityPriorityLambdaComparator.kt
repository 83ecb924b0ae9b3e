package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import java.util.ArrayList
import java.util.Comparator
import app.util4.s_2

class ShowHealthQuotationOnlineActivityPriorityLambdaComparator : Comparator<Any> {

    /**
     * Swapped arguments give descending priority, and null priorities sort last. Both arguments
     * must be ArrayList.
     */
    override fun compare(objl: Any, obj2: Any): Int {
        val firstPriority = (s_2.W(obj2 as ArrayList<*>) as VendorQuotation?)?.priority
        val secondPriority = (s_2.W(objl as ArrayList<*>) as VendorQuotation?)?.priority
        return compareValues(firstPriority, secondPriority)
    }
}
