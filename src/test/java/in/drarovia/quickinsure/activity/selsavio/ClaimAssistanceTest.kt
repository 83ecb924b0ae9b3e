/*
 * Robolectric tests of the claim-assistance screens, run for a partner signed in before each test.
 * One path goes from the drawer's "My Claims" list through its header row to the create screen,
 * searches and picks a city in a bottom sheet, fills and submits the form, then checks the stored
 * row in "claim_leads". Other tests create a lead through the API first, then check the list and
 * the activities sheet. The rest switch the orientation qualifier and recreate the activity to see
 * which bottom sheets come back.
 */
package `in`.drarovia.quickinsure.activity.selsavio

import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.pick
import android.os.Looper
import `in`.drarovia.quickinsure.assertTitleBarAbove
import api.ApiClient
import app.binding.FormLayoutBinding3
import app.binding.ScreenBinding
import app.binding.SearchPanelBinding2
import app.selsavio.picker.BottomSheetActionDialog
import app.selsavio.picker.CityPickerDialog
import app.selsavio.picker.GaragePickerDialog
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.drawerInto
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.model.gomechanic.SubmitCustomerDetails
import `in`.drarovia.quickinsure.model.selsavio.AMLeadActivityEntity
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Claim-assistance leads ("My Claims"): register one through the city picker, list them, see a claim's activities. */
class ClaimAssistanceTest : AppTest() {

    /**
     * Runs before every test, so each screen below opens for a signed-in partner.
     */
    @Before
    fun partner() = signIn()

    @Test
    fun registersClaimWithCityPickedFromTheIntegrationService() {
        val claims = drawerInto(home(), "My Claims", SelsavioLeadListingActivity::class.java)
        claims.assertTitleBarAbove("MY CLAIMS", (claims.field("binding") as ScreenBinding).headerBinding.root)
        val screen = tapInto((claims.field("binding") as ScreenBinding).headerBinding.rowLayout, SelsavioCreateLeadActivity::class.java)
        val form = screen.field("binding") as FormLayoutBinding3
        form.titleLabel.tap()
        // The fragment is cast as nullable because findFragmentByTag gives null until the sheet
        // has been added, and its dialog is also null until it is created.
        await { (screen.supportFragmentManager.findFragmentByTag("city_bottom_sheet") as CityPickerDialog?)?.dialog != null }
        val picker = (screen.supportFragmentManager.findFragmentByTag("city_bottom_sheet") as CityPickerDialog).field("binding") as SearchPanelBinding2
        picker.searchInput.fill("pune")
        // Idling the main looper for 300 ms runs the delayed work that the typed text posts, so
        // the search can reach the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the picker's search delay
        await { picker.recyclerView.adapter!!.itemCount == 1 }
        picker.recyclerView.row(0).itemView.tap()
        await { form.titleLabel.text.toString() == "Pune" }
        await { form.rowOne.isShown } // the loading ends as the garages of the city arrive, and the form takes taps again

        form.spinnerTwo.pick(1) // Mr
        form.inputThree.fill("Sunil Patil")
        form.inputTwo.fill("9822000011")
        form.inputOne.fill("sunil.patil@example.com")
        // The four fields are stored joined, as asserted below: "MH" + "12" + "AB" + "1234" gives
        // "MH12AB1234".
        form.regA.fill("MH"); form.regB.fill("12"); form.regC.fill("AB"); form.inputSeven.fill("1234")
        form.spinnerOne.pick(3) // GoDigit
        form.header.submitButton.assertOnScreen()
        form.header.submitButton.tap()

        // The stored row is read only once the screen is finishing, which the submission leads to.
        await { screen.isFinishing }
        val lead = rows("claim_leads").single()
        assertEquals("selsavio", lead["resource_type"].asString)
        assertEquals("MH12AB1234", lead["registration_number"].asString)
        assertEquals("Pune", lead["customer_city"].asString)
        // The city id is looked up by name in "claim_cities", so the check holds whatever id the
        // data gives Pune.
        assertEquals(rows("claim_cities").first { it["name"].asString == "Pune" }["id"].asString, lead["city_id"].asString)
        // The insurer picked at spinner position 3 is stored as the id "3".
        assertEquals("3", lead["insurance_id"].asString)
        assertEquals("POSP1001", lead["pos_number"].asString)
    }

    @Test
    fun listsClaimsAndShowsTheActivitiesOfOne() {
        val (screen, list) = oneClaimListed()
        assertTrue(list.recyclerView.row(0).itemView.findViewById<android.view.View>(`in`.drarovia.quickinsure.R.id.price_text).isShown) // the time under the date

        list.recyclerView.row(0).itemView.tap()
        await { screen.supportFragmentManager.findFragmentByTag("lead_details_bottom_sheet") != null }
        // The sheet's actionList field is read by reflection. Both single() calls fail unless the
        // sheet and the stored log each hold exactly one activity.
        val shown = screen.supportFragmentManager.findFragmentByTag("lead_details_bottom_sheet")!!.field("actionList") as List<AMLeadActivityEntity>
        val log = rows("claim_leads").single().getAsJsonArray("activities")
        assertEquals(log.single().asJsonObject["title"].asString, shown.single().title)
    }

    /** A picker open when the device is turned: the city picker comes back and still picks; the garage picker, whose list
     *  came from the screen, closes. */
    @Test
    fun thePickersSurviveTheDeviceBeingTurned() {
        val claims = drawerInto(home(), "My Claims", SelsavioLeadListingActivity::class.java)
        (claims.field("binding") as ScreenBinding).headerBinding.rowLayout.tap()
        // A fresh controller around the started activity's intent gives a handle whose recreate()
        // the test can drive.
        val screen = Robolectric.buildActivity(SelsavioCreateLeadActivity::class.java, awaitStarted(SelsavioCreateLeadActivity::class.java)).setup()
        (screen.get().field("binding") as FormLayoutBinding3).titleLabel.tap()
        shownDialog<CityPickerDialog>(screen.get(), "city_bottom_sheet")
        // Switching the qualifier to landscape before recreate() makes the restart a real
        // configuration change. The activity and its fragments are rebuilt from saved state.
        RuntimeEnvironment.setQualifiers("+land")
        screen.recreate()
        // After the restart the picker is looked up again by its tag, because the earlier instance
        // and its binding belong to the destroyed activity.
        val picker = shownDialog<CityPickerDialog>(screen.get(), "city_bottom_sheet").field("binding") as SearchPanelBinding2
        picker.searchInput.fill("pune")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the picker's search delay
        await { picker.recyclerView.adapter!!.itemCount == 1 }
        picker.recyclerView.row(0).itemView.tap()
        val form = screen.get().field("binding") as FormLayoutBinding3
        await { form.titleLabel.text.toString() == "Pune" && form.rowOne.isShown }
        form.labelFour.tap()
        shownDialog<GaragePickerDialog>(screen.get(), "address_bottom_sheet")
        RuntimeEnvironment.setQualifiers("+port")
        screen.recreate()
        // The garage sheet's list came from the screen, so after the restart the test waits for no
        // fragment to remain under its tag.
        await { screen.get().supportFragmentManager.findFragmentByTag("address_bottom_sheet") == null }
    }

    /** The activities of a claim open when the device is turned: the sheet closes, as it has no list to show. */
    @Test
    fun theActivitiesOfAClaimCloseWhenTheDeviceIsTurned() {
        val (screen, list) = oneClaimListed()
        list.recyclerView.row(0).itemView.tap()
        shownDialog<BottomSheetActionDialog>(screen, "lead_details_bottom_sheet")
        RuntimeEnvironment.setQualifiers("+land")
        screen.recreate()
        // Idling lets any pending dismissal run. The assertion then passes when there is no dialog
        // at all or the latest one is not showing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    /** A claim lead registered for Sunil Patil, listed under "My Claims". */
    private fun oneClaimListed(): Pair<SelsavioLeadListingActivity, ScreenBinding> {
        // The lead is created straight through the API before the list opens, so the listing finds
        // it on its first load.
        runBlocking {
            ApiClient.api.createClaimLead(ClaimLeadRequest(SubmitCustomerDetails().apply {
                customer_name = "Sunil Patil"; customer_number = "9822000011"; registration_no = "MH12AB1234"; resourceType = "selsavio"
            }))
        }
        val screen = drawerInto(home(), "My Claims", SelsavioLeadListingActivity::class.java)
        val list = screen.field("binding") as ScreenBinding
        // Waits for exactly one row, the lead created above, before any row is read.
        await { list.recyclerView.adapter?.itemCount == 1 }
        return screen to list
    }
}
