package app.fragment.health

import android.widget.RadioButton
import android.widget.TextView
import app.alertdialog.AlertDialogFragment
import app.binding.RadioFilterBinding
import app.calllist.CallListAdapter
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.field
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The health index from the home grid, its list following the plan type tapped. */
class HealthIndexTest : HealthJobs() {

    @Test
    fun theIndexListsTheQuotationsOfThePlanTypeTapped() {
        signIn()
        val basic = createQuotation("basic")
        val topUp = createQuotation("top_up")
        val page = openIndex("Health").page(HealthQuotationFragment::class.java)
        val binding = page.field("binding") as RadioFilterBinding
        val list = binding.tabOne.list
        binding.root.findViewById<RadioButton>(R.id.rbTopUp)!!.tap()
        await { (list.adapter as CallListAdapter).getResultList().map { it.quotation_id } == listOf(topUp) }
        // Its row's status icon tells the app's words for a quotation not yet proposed
        (list.row(0) as CallListAdapter.CallViewHolder).binding.detailOne.tap()
        assertEquals("Policy status unclear. Contact your RM", (shadowOf(app).latestPopupWindow.contentView as TextView).text.toString())
        // Its "Set reminder" opens the reminder's dialog (its date first), which Cancel closes
        (list.row(0) as CallListAdapter.CallViewHolder).binding.firstButton.run { assertEquals("Set reminder", text.toString()); tap() }
        val reminder = { page.childFragmentManager.findFragmentByTag("QuotationAlertFragment") as AlertDialogFragment? }
        await { reminder()?.dialog?.isShowing == true }
        reminder()!!.binding.cancelButton.tap()
        await { reminder() == null }
        binding.root.findViewById<RadioButton>(R.id.rbHealth)!!.tap()
        await { (list.adapter as CallListAdapter).getResultList().map { it.quotation_id }.let { basic in it && topUp !in it } }
    }
}
