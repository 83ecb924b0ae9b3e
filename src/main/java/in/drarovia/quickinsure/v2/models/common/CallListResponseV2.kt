/*
 * Holds one page of call list entries with count totals. add merges two pages into a new object
 * and leaves both inputs unchanged.
 */
package `in`.drarovia.quickinsure.v2.models.common

import `in`.drarovia.quickinsure.model.index.CallListResponse

import java.io.Serializable
import java.util.ArrayList

data class CallListResponseV2(val data: ArrayList<CallListResponse>,
                              val quotations: Int? = 0,
                              val conversions: Int? = 0,
                              val all: Int? = 0,
                              val lead: Int? = 0,
                              val pending: Int? = 0,
                              val failed: Int? = 0) : Serializable {

    fun add(v: CallListResponseV2?): CallListResponseV2 {
        val array = ArrayList<CallListResponse>()
        array.addAll(data)
        v?.data?.let { array.addAll(it) }

        // Uses CallListResponse's natural ordering, highest first, so merged entries do not keep
        // page order.
        array.sortDescending()

        // quotations and conversions come from this unless null, and are not summed. The other
        // four counts add, with null treated as 0; for example, all 5 plus null gives 5.
        val quotations = this.quotations ?: v?.quotations
        val conversions = this.conversions ?: v?.conversions
        val all =  (this.all ?: 0) + (v?.all ?: 0)
        val lead =  (this.lead ?: 0) + (v?.lead ?: 0)
        val pending =  (this.pending ?: 0) + (v?.pending ?: 0)
        val failed =  (this.failed ?: 0) + (v?.failed ?: 0)
        return CallListResponseV2(array, quotations, conversions,all,lead,pending,failed)
    }
}
