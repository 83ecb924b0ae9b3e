package `in`.drarovia.quickinsure.activity.index

import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.activity.health.HealthCallDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity

/** Job C5: the to-do list across products and the screen that an item opens. */
class TodoTest : AppTest() {

    @Test
    fun theToDoListShowsThePartnersPoliciesDueAndOneOpensItsDetails() {
        signIn()
        val screen = launch(SingleTodoActivity::class.java)
        val adapter = { screen.field("adapter") as todo.BaseListAdapter? }
        await { (adapter()?.snapshot()?.items?.size ?: 0) > 0 }
        val shown = adapter()!!.snapshot().items.map { it as SingleTodoEntity }
        // The seeded policies are in their renewal window: one due, one lately expired.
        assertEquals(rows("proposals").filter { it["user_id"].asString == userId }.map { it["quotation_id"].asString }.toSet(),
            shown.map { it.quotationId }.toSet())
        val health = shown.single { it is SingleTodoEntity.Health }
        screen.onItemClicked(health)
        val next = nextStarted()!!
        assertEquals(HealthCallDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(health.quotationId, next.getStringExtra("quotationId"))
    }
}
