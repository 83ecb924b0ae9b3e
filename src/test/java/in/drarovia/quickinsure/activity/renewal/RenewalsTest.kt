package `in`.drarovia.quickinsure.activity.renewal

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.QuotationListAdapter
import app.binding.QuotationRowBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job C6: the policies due for renewal, and the renewal screen that one opens. */
class RenewalsTest : AppTest() {

    @Test
    fun aCarPolicyDueForRenewalIsListedAndOpens() {
        signIn()
        val screen = tapInto(home().views.appBar.content.renewalsCard, GenericRenewalList::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.list)
        val renewals = { ((list.adapter as? ConcatAdapter)?.adapters?.first() as? QuotationListAdapter)?.snapshot()?.items.orEmpty() }
        await { renewals().isNotEmpty() }
        // The seeded car policy ends in 12 days: pending, in the window.
        val policy = rows("proposals").single { it["product"].asString == "motor" && it["user_id"].asString == userId }
        assertEquals(listOf(policy["id"].asString), renewals().map { it.resourceId })
        val details = tapInto((list.row(0).field("binding") as QuotationRowBinding).contentLayout, RenewCallDetailsActivity::class.java)
        assertEquals(policy["quotation_id"].asString, details.intent.getStringExtra("QUOTATION_ID"))
    }
}
