/*
 * Signs in, opens the Private Car motor index, taps the first quotation row's reminder button and
 * walks the reminder dialog through its date, time and tag steps. It then checks that the
 * backend's alerts table gained a row for that quotation, due on the chosen day at 10:30, with the
 * tag in its message.
 */
package app.alertdialog

import `in`.drarovia.quickinsure.fill
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ComprehensiveQuotationAdapter
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.openMotorIndex
import `in`.drarovia.quickinsure.custom.PositionedViewHolder
import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** A reminder set on a quotation from the quotation lists. */
class ReminderTest : AppTest() {

    @Test
    fun aReminderIsSetFromAQuotationRowForTheChosenDayTimeAndCustomer() {
        signIn()
        val index = openMotorIndex("Private Car")
        lateinit var list: RecyclerView
        // Loops until some fragment's list uses the comprehensive adapter with more than one item,
        // then keeps that list.
        await {
            index.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.list) }
                ?.takeIf { it.adapter is ComprehensiveQuotationAdapter && it.adapter!!.itemCount > 1 }?.also { list = it } != null
        }
        val quotation = ((list.adapter as ComprehensiveQuotationAdapter).quotations[0] as ComprehensiveQuotationIndexList).quotation_id
        // Counting first lets the later wait spot the new alert even when the seed already holds
        // some.
        val before = rows("alerts").size
        (list.row(0) as PositionedViewHolder).callback.firstActionButton.tap() // the row's reminder button
        lateinit var dialog: AlertDialogFragment
        // The dialog sits in a child fragment manager of one of the index's fragments, and being
        // resumed means its binding is ready to use.
        await {
            index.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<AlertDialogFragment>()
                .firstOrNull()?.also { dialog = it }?.isResumed == true
        }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Each Done tap moves the dialog on one step: date, then time, then tag.
        dialog.binding.run {
            datePicker.updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
            doneBtn.tap()
            timePicker.hour = 10
            timePicker.minute = 30
            doneBtn.tap()
            editNewTag.fill("Sunil Patil")
            doneBtn.tap()
        }
        // The new alert is taken to be the last row once the count grows.
        await { rows("alerts").size > before }
        val alert = rows("alerts").last()
        assertEquals("quotation", alert["alert_type"].asString)
        assertEquals(quotation, alert["resource_id"].asString)
        assertTrue(alert["message"].asString.contains("Sunil Patil"))
        val due = Calendar.getInstance().apply { timeInMillis = alert["due_at"].asLong }
        // Only the day of year, hour and minute are compared, so the seconds and milliseconds in
        // due_at don't matter.
        assertEquals(listOf(tomorrow[Calendar.DAY_OF_YEAR], 10, 30), listOf(due[Calendar.DAY_OF_YEAR], due[Calendar.HOUR_OF_DAY], due[Calendar.MINUTE]))
    }
}
