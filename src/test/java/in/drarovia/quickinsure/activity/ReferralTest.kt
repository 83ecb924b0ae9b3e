package `in`.drarovia.quickinsure.activity

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.activity.referGame.GenerateLeadActivity
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs P5-P6: referring a health-insurance lead; Refer & Raffle referral leads. */
class ReferralTest : AppTest() {

    private fun fillHealthReferral(screen: ReferHealthQuoteActivity, mobile: String) = screen.viewBinding.run {
        thirdInput.setText("Kiran Rao")
        firstInput.setText(mobile)
        endText.text = "411001"
        secondInput.setText("34")
        noteInput.setText("Asha Verma")
        actionButton.performClick()
    }

    @Test
    fun aHealthLeadIsReferred() {
        signIn()
        val screen = launch(ReferHealthQuoteActivity::class.java)
        fillHealthReferral(screen, "9811122233")
        await { screen.isFinishing }
        val referral = rows("referrals").single()
        assertEquals("health_insurance", referral["kind"].asString)
        assertEquals("9811122233", referral["mobile"].asString)
        assertEquals("Kiran Rao", referral["name"].asString)
    }

    @Test
    fun anInvalidMobileNumberBlocksTheReferral() {
        signIn()
        val screen = launch(ReferHealthQuoteActivity::class.java)
        fillHealthReferral(screen, "5811122233")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rows("referrals").isEmpty())
        assertTrue(!screen.isFinishing)
    }

}
