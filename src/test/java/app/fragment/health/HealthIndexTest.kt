package app.fragment.health

import `in`.drarovia.quickinsure.activity.health.HealthJobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import support.PlanType

/** G1: the health index, as HealthQuotationFragment loads it for the plan type chosen, and its archive action. */
class HealthIndexTest : HealthJobs() {

    @Test
    fun listsTheQuotationsOfThePlanType() {
        signIn()
        createQuotation("basic")
        val topUp = createQuotation("top_up")
        health.getHealthQuotationList(PlanType.TOP_UP.toString(), health.quotationState.value)
        assertEquals(listOf(topUp), health.callListData.answer()!!.data.map { it.quotation_id })
    }

    @Test
    fun anArchivedQuotationLeavesTheList() {
        signIn()
        val archived = createQuotation()
        val kept = createQuotation()
        health.deleteQuotation(archived, "health").answer()
        health.getHealthQuotationList(PlanType.BASIC.toString(), health.quotationState.value)
        val listed = health.callListData.answer()!!.data.map { it.quotation_id }
        assertTrue(listed.toString(), kept in listed && archived !in listed)
    }
}
