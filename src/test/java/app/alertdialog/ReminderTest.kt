package app.alertdialog

import androidx.fragment.app.FragmentActivity
import `in`.drarovia.quickinsure.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** Job Q3: a reminder set on a quotation from the quotation lists. */
class ReminderTest : AppTest() {

    @Test
    fun aReminderIsSetForTheChosenDayAndCustomer() {
        signIn()
        val quotation = rows("quotations").first { it["user_id"].asString == "1" }["id"].asString
        val before = rows("alerts").size
        val host = launch(FragmentActivity::class.java)
        val dialog = AlertDialogFragment.Builder(quotation, "Quotation", null).build()
        dialog.show(host.supportFragmentManager, "alert")
        await { dialog.isResumed }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        dialog.binding.run {
            datePicker.updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
            doneBtn.performClick()
            doneBtn.performClick()
            editNewTag.setText("Sunil Patil")
            doneBtn.performClick()
        }
        await { rows("alerts").size > before }
        val alert = rows("alerts").last()
        assertEquals("quotation", alert["alert_type"].asString)
        assertEquals(quotation, alert["resource_id"].asString)
        assertTrue(alert["message"].asString.contains("Sunil Patil"))
        val due = Calendar.getInstance().apply { timeInMillis = alert["due_at"].asLong }
        assertEquals(tomorrow[Calendar.DAY_OF_YEAR], due[Calendar.DAY_OF_YEAR])
    }
}
