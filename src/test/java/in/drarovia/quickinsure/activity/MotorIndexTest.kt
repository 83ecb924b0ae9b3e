package `in`.drarovia.quickinsure.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ComprehensiveQuotationAdapter
import app.benefits.ComprehensiveQuotationFragment
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** D1: the motor index of one vehicle type (MainActivityV2 with its quotation tab) lists and deletes quotations. */
class MotorIndexTest : AppTest() {

    @Test
    fun privateCarIndexListsThePartnersQuotationsAndDeletesOne() {
        signIn()
        val screen = launch(MainActivityV2::class.java, Intent().putExtra("FROM", "Private Car"))
        lateinit var index: ComprehensiveQuotationFragment
        await { screen.supportFragmentManager.fragments.filterIsInstance<ComprehensiveQuotationFragment>().firstOrNull()?.also { index = it } != null }
        val list = index.requireView().findViewById<RecyclerView>(R.id.list)
        await { list.adapter is ComprehensiveQuotationAdapter }
        val shown = (list.adapter as ComprehensiveQuotationAdapter).quotations.map { (it as ComprehensiveQuotationIndexList).quotation_id }
        val held = rows("quotations").filter {
            it["product"].asString == "motor" && it["user_id"].asString == userId && !it["archived"].asBoolean &&
                it.getAsJsonObject("inputs").getAsJsonObject("quotation")["car_type"].asString == "private_car"
        }.map { it["id"].asString }.reversed()
        assertEquals(held, shown)

        index.onIndexSelected(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { rows("quotations").single { it["id"].asString == shown[0] }["archived"].asBoolean }
        // The list is fetched again: with its only quotation gone it shows the empty message.
        await { list.visibility == View.INVISIBLE }
    }
}
